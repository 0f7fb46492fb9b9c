/*
 * Shows a grid of custom print-frame templates for one card type, in a mode the caller picks:
 * creating, selecting, viewing, or managing trashed templates. The caller's TemplateType extra
 * decides what the first tile does, what the header shows, and whether trashed or live templates
 * are loaded from the database. The card switch and saved preferences decide which card type is
 * shown. Every reload goes through listTemplateDesign, which refills arrFrameModels and builds a
 * new adapter, while updateUI redraws the header and the trash action bar from templateType,
 * currentScreenMode and selectedTemplateList. Phone and tablet inflate separate view bindings, and
 * the lifecycle, click-wiring and updateUI code branches on ViewUtil.isTablet so that it reaches
 * only the inflated one.
 */
package com.elsadex.instaxb2b.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.adapter.AdapterCallback
import com.elsadex.instaxb2b.adapter.FrameListAdapter
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.databinding.ActivityCaptureSettingsBinding
import com.elsadex.instaxb2b.databinding.ActivityCaptureSettingsTabBinding
import com.elsadex.instaxb2b.databinding.InstaxCardSwitchLayoutBinding
import com.elsadex.instaxb2b.databinding.InstaxCardSwitchLayoutTabBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.event.EventBus
import com.elsadex.instaxb2b.event.TemplatesDeletedEvent
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.TermsOfUseBaseActivity
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity
import com.elsadex.instaxb2b.ui.frame.TemplateCreationActivity
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import com.elsadex.instaxb2b.util.qrCode.QRScanActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as its own click listener for the three card-type switches, while the other buttons get
 * lambdas that call the phone or tablet handler. Each such pair of handlers has the same logic and
 * differs only in which binding it reads.
 */
class CaptureSettingsActivity : TermsOfUseBaseActivity(), View.OnClickListener {

    companion object {
        private val TAG = "CaptureSettingsActivity"
        /**
         * Key for the Serializable TemplateType extra. It is read back in onCreate, where a
         * missing value falls back to CREATE.
         */
        const val PARAM_IS_FOR_TEMPLATE_CREATE = "param_is_for_template_create"
        private const val IS_FROM_IMAGE_PICKER = "IS_FROM_IMAGE_PICKER"
        private const val IS_GALLERY_PREVIEW = "IS_GALLERY_PREVIEW"
        /**
         * Request code under which the caller of startForResult gets this screen's result.
         */
        const val REQ_CODE_FOR_TEMPLATE_SELECTION = 1002
        /**
         * Process-wide flag that this class only reads and clears, in onResume. It is public, so
         * code outside this class can set it. When it is true and the saved card type differs from
         * currentCardType, onResume switches to the saved type.
         */
        var isCardTypeChanged : Boolean = false
        // This function is responsible for displaying this activity.
        fun startForResult(activity: Activity, templateType: TemplateType, isFromImagePicker: Boolean = false, isGalleryPreview: Boolean = false) {
            // Puts the TemplateType and both booleans into the intent as extras. onCreate reads
            // them back, using CREATE and false as defaults when they are missing.
            val intent = Intent(activity, CaptureSettingsActivity::class.java)
            intent.putExtra(PARAM_IS_FOR_TEMPLATE_CREATE, templateType)
            intent.putExtra(IS_FROM_IMAGE_PICKER, isFromImagePicker)
            intent.putExtra(IS_GALLERY_PREVIEW, isGalleryPreview)
            activity.startActivityForResult(intent, REQ_CODE_FOR_TEMPLATE_SELECTION)
        }
    }

    private var isFromImagePicker: Boolean = false
    /**
     * Passed unchanged to every FramePreviewActivity.start call made from this screen.
     */
    private var isGalleryPreview = false
    /**
     * Only one binding of each phone/tablet pair is assigned in onCreate. Touching the other one
     * throws UninitializedPropertyAccessException, so each access must sit behind the matching
     * isTablet check.
     */
    private lateinit var cardSwitchLayoutBinding: InstaxCardSwitchLayoutBinding
    private lateinit var cardSwitchLayoutTabBinding: InstaxCardSwitchLayoutTabBinding
    /**
     * Points at the frameList of whichever layout was inflated. listTemplateDesign sets its layout
     * manager and adapter.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Replaced by a new instance on every listTemplateDesign call.
     */
    private lateinit var adapter: FrameListAdapter
    private lateinit var captureSettingsLayoutBinding: ActivityCaptureSettingsBinding
    private lateinit var captureSettingsLayoutTabBinding: ActivityCaptureSettingsTabBinding
    /**
     * Backing list handed to the adapter. In every mode except TRASH, index 0 is a placeholder
     * entity, so real templates start at index 1.
     */
    private val arrFrameModels: ArrayList<CustomFrameEntity> = arrayListOf()
    /**
     * Decides what tile taps do, which title and buttons the header shows, and whether trashed or
     * live templates are loaded.
     */
    private var templateType: TemplateType = TemplateType.CREATE
    /**
     * Only DEFAULT versus any other value changes behaviour in this class. Any non-DEFAULT value
     * means multi-select is active.
     */
    private var currentScreenMode = ScreenMode.DEFAULT
    /**
     * Entities picked during trash multi-select. Delete and restore act on their templateIds, and
     * updateUI uses the list's size to enable those buttons.
     */
    var selectedTemplateList: ArrayList<CustomFrameEntity> = arrayListOf()
    /**
     * Card type whose templates are shown. It is set from preferences in onCreate and onResume,
     * and from the card switch in onClick.
     */
    var currentCardType: CardType = CardType.MINI

    /**
     * Activity lifecycles
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated before the click wiring below, which reads it. The template
        // list is not loaded here: onResume, which always follows onCreate, calls
        // listTemplateDesign and updateUI.
        super.onCreate(savedInstanceState)
        if(ViewUtil.isTablet(this)) {
            captureSettingsLayoutTabBinding = ActivityCaptureSettingsTabBinding.inflate(layoutInflater)
            cardSwitchLayoutTabBinding = captureSettingsLayoutTabBinding.cardSwitchLayout
            setContentView(captureSettingsLayoutTabBinding.root)
            // The settings icon starts out visible; updateUI hides it in trash mode.
            ViewExtension.show(captureSettingsLayoutTabBinding.layoutStatusBar.imgSettings)
        } else{
            captureSettingsLayoutBinding = ActivityCaptureSettingsBinding.inflate(layoutInflater)
            cardSwitchLayoutBinding = captureSettingsLayoutBinding.cardSwitchLayout
            setContentView(captureSettingsLayoutBinding.root)
            ViewExtension.show(captureSettingsLayoutBinding.layoutStatusBar.imgSettings)
        }

        // A missing extra falls back to CREATE. Any Serializable that is not a TemplateType would
        // fail this cast.
        templateType = (intent.getSerializableExtra(PARAM_IS_FOR_TEMPLATE_CREATE) ?: TemplateType.CREATE) as TemplateType
        isFromImagePicker = intent.getBooleanExtra(IS_FROM_IMAGE_PICKER, false)
        isGalleryPreview = intent.getBooleanExtra(IS_GALLERY_PREVIEW, false)

        if (ViewUtil.isTablet(this)) {
            cardSwitchLayoutTabBinding.printHistorySwitchMini.setOnClickListener(this)
            cardSwitchLayoutTabBinding.printHistorySwitchSquare.setOnClickListener(this)
            cardSwitchLayoutTabBinding.printHistorySwitchWide.setOnClickListener(this)
            recyclerView = captureSettingsLayoutTabBinding.frameList
            // The QR reader row is offered only in CREATE mode.
            if (templateType == TemplateType.CREATE) {
                ViewExtension.show(captureSettingsLayoutTabBinding.qrCodeReadLayout)
            } else {
                ViewExtension.gone(captureSettingsLayoutTabBinding.qrCodeReadLayout)
            }
            captureSettingsLayoutTabBinding.qrCodeReadLayout.setOnClickListener { onQrCodeClick(it) }
        } else {
            cardSwitchLayoutBinding.printHistorySwitchMini.setOnClickListener(this)
            cardSwitchLayoutBinding.printHistorySwitchSquare.setOnClickListener(this)
            cardSwitchLayoutBinding.printHistorySwitchWide.setOnClickListener(this)
            recyclerView = captureSettingsLayoutBinding.frameList
            if (templateType == TemplateType.CREATE) {
                ViewExtension.show(captureSettingsLayoutBinding.qrCodeReadLayout)
            } else {
                ViewExtension.gone(captureSettingsLayoutBinding.qrCodeReadLayout)
            }
            // Phone and tablet call separate QR handlers that run the same permission and network
            // checks.
            captureSettingsLayoutBinding.qrCodeReadLayout.setOnClickListener { onQrCodeReadClick(it) }
        }

        handleClickEvents()
        // The saved card type is the starting selection. onResume may replace it if
        // isCardTypeChanged was set.
        currentCardType = InstaxPreferences.shared.selectedCardType

        if (ViewUtil.isTablet(this)) {
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutTabBinding, currentCardType)
        } else {
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutBinding, currentCardType)
        }
        showBackButton()
    }

    /**
     * check template is expired or not by comparing with current date
     */
    private fun checkTemplateIsExpired(mExpiryDateValue: String): Boolean {
        // The current time is formatted with the same pattern and then parsed back, so both sides
        // lose their milliseconds before the strict comparison. The result is true only when now
        // is after the expiry. Example: an expiry ending in 10:00:00.500Z is read as 10:00:00 UTC,
        // and a current time of 10:00:00.900 becomes 10:00:00. The two are then equal, so the
        // template counts as not yet expired. An expiry string whose start does not match the
        // pattern makes parse throw a ParseException.
        val calendar = Calendar.getInstance()
        // The expiry is read as UTC to whole seconds; the fraction and 'Z' after them are ignored.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val currentDateValue = sdf.format(calendar.time)
        val dateTobeCompared: Date? = sdf.parse(mExpiryDateValue)
        return sdf.parse(currentDateValue) > dateTobeCompared
    }

    // this function is responsible to handle the button click
    private fun handleClickEvents() {
        // Must run after onCreate has inflated the binding. It wires the status-bar Select and
        // Cancel buttons and the trash Delete and Restore buttons to the handler set for the
        // current form factor.
        if (ViewUtil.isTablet(this)) {
            captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect.setOnClickListener { onTabSelectClick(it) }
            captureSettingsLayoutTabBinding.layoutStatusBar.btnCancel.setOnClickListener { onTabCancelClick(it) }
            captureSettingsLayoutTabBinding.btnDelete.setOnClickListener { onTabDeleteClick(it) }
            captureSettingsLayoutTabBinding.btnRestore.setOnClickListener { onTabRestoreClick(it) }
        } else {
            captureSettingsLayoutBinding.layoutStatusBar.btnSelect.setOnClickListener { onSelectClick(it) }
            captureSettingsLayoutBinding.layoutStatusBar.btnCancel.setOnClickListener { onCancelClick(it) }
            captureSettingsLayoutBinding.btnDelete.setOnClickListener { onDeleteClick(it) }
            captureSettingsLayoutBinding.btnRestore.setOnClickListener { onRestoreClick(it) }
        }
    }

    // Check user already accepted the terms of use or not
    private fun isTemplateAdded(cardType: CardType): Boolean {
        // Returns the per-card-type preference flag that the terms dialog's accept callback sets
        // to true. Any card type other than the three handled yields false, and the accept
        // callback stores nothing for it, so creation for such a type always goes through the
        // terms dialog.
        return when (cardType) {
            CardType.MINI -> {
                val isTemplateAddMini = InstaxPreferences.shared.isTemplateAddMini
                isTemplateAddMini
            }
            CardType.SQUARE -> {
                val isTemplateAddSquare = InstaxPreferences.shared.isTemplateAddSquare
                isTemplateAddSquare
            }
            CardType.WIDE -> {
                val isTemplateAddWide = InstaxPreferences.shared.isTemplateAddWide
                isTemplateAddWide
            }
            else -> false
        }
    }

    // This function is responsible to display the template list based on card type
    private fun listTemplateDesign() {
        // Refills arrFrameModels first, then builds a fresh adapter that captures the current card
        // type, template type and screen mode. Callers must therefore set currentScreenMode and
        // currentCardType before calling it. The grid uses 3 columns for MINI and 2 for every
        // other card type.
        loadCustomFrameData()
        val adapterCallback: AdapterCallback = object : AdapterCallback {
            override fun onItemClickedAt(position: Int) {
                // Index 0 is the placeholder tile in every mode except TRASH, which has no
                // placeholder; the branches below split on that.
                if (position == 0 && templateType != TemplateType.TRASH) {
                    if (templateType != TemplateType.CREATE) {
                        // This is to check the screen is displayed for template selection or not.
                        if (templateType == TemplateType.SELECT) {
                            // In SELECT mode, tapping the placeholder opens the preview on the
                            // placeholder entity itself.
                            FramePreviewActivity.start(this@CaptureSettingsActivity, arrFrameModels[position],
                                false, TemplateType.SELECT, false, null, null, isGalleryPreview)
                        } else {
                            // In any other mode, tapping the placeholder only reloads the list and
                            // hands the same list object back to the adapter.
                            loadCustomFrameData()
                            adapter.setData(arrFrameModels)
                        }
                    } else {
                        // Check user already agreed with term of use. If agreed then create new template
                        if (isTemplateAdded(currentCardType)) {
                            // If template count is already 10 then it won't create further
                            if ((arrFrameModels.size - 1) < 10) {
                                TemplateCreationActivity.startTemp(this@CaptureSettingsActivity, TemplateType.CREATE, currentCardType, true)
                            } else {
                                val strMessage = getString(R.string.template_settings_limit)
                                displayTemplateLimitExceedDialog(strMessage, false)
                            }
                        } else {
                            // Display Template use of term dialog
                            DialogFactory.showTermsOfUseDialog(this@CaptureSettingsActivity, "",
                                { recyclerView ->
                                    val jsonFileString =
                                        getJsonDataFromAssetsFile("template_guidance/" +
                                                "${getString(R.string.template_guidance_content)}.json")
                                    // The guidance list is built only when the asset JSON named by
                                    // the template_guidance_content string loads. A null result
                                    // leaves the dialog's list empty.
                                    if (jsonFileString != null)
                                        parseJsonData(jsonFileString) { setupRecyclerView(recyclerView) }
                                }, {
                                    // Accepting records acceptance for the current card type only.
                                    // Each card type therefore shows the terms dialog until it has
                                    // been accepted once, and accepting opens template creation
                                    // straight away.
                                    when (currentCardType) {
                                        CardType.MINI -> InstaxPreferences.shared.isTemplateAddMini = true
                                        CardType.SQUARE -> InstaxPreferences.shared.isTemplateAddSquare = true
                                        CardType.WIDE -> InstaxPreferences.shared.isTemplateAddWide = true
                                        else -> {}
                                    }
                                    TemplateCreationActivity.startTemp(this@CaptureSettingsActivity,
                                        TemplateType.CREATE, currentCardType, true)
                                }
                            )
                        }
                    }
                } else if (templateType == TemplateType.TRASH) {
                    // In trash DEFAULT mode a tap opens the preview. In any other mode it toggles
                    // the entity's membership in selectedTemplateList.
                    when (currentScreenMode) {
                        ScreenMode.DEFAULT -> FramePreviewActivity.start(this@CaptureSettingsActivity,
                            arrFrameModels[position], false, templateType, false,
                            null, null, isGalleryPreview)
                        else -> {
                            // The entity's isSelected value at callback time decides whether it is
                            // added or removed. updateUI then redraws the bottom bar and the
                            // Select button text from the new list size.
                            if (arrFrameModels[position].isSelected) {
                                selectedTemplateList.add(arrFrameModels[position])
                            } else {
                                selectedTemplateList.remove(arrFrameModels[position])
                            }
                            updateUI()
                        }
                    }
                } else {
                    // Real template tiles outside the trash open a preview in SELECT mode when
                    // selecting, and in VIEW mode otherwise, CREATE included.
                    FramePreviewActivity.start(this@CaptureSettingsActivity, arrFrameModels[position],
                        false, if (templateType == TemplateType.SELECT) TemplateType.SELECT else TemplateType.VIEW,
                        false, null, null, isGalleryPreview)
                }
            }

            override fun onCheckBoxClickedAt(position: Int, item: ImageView) {
                TODO()
            }
        }
        // arrFrameModels itself is passed here, with no copy made by this class, and
        // currentScreenMode is read at this moment.
        adapter = FrameListAdapter(arrFrameModels, this, currentCardType, templateType, currentScreenMode, adapterCallback)
        recyclerView.run {
            layoutManager = GridLayoutManager(this@CaptureSettingsActivity,
                if (CardType.MINI == currentCardType) 3 else 2)
            adapter = this@CaptureSettingsActivity.adapter
        }
    }

    // This function is used to load a template
    private fun loadCustomFrameData() {
        // The placeholder uses the current card type, zero QR and date positions, and the saved
        // date format. It is added only outside the trash, so it always lands at index 0.
        val customFrameEntity = CustomFrameEntity(0, "",
            currentCardType.rawValue, Date(), qrPosition = 0, datePosition = 0,
            isFrameDeleted = false, dateFormat = InstaxPreferences.shared.dateFormat.value)

        // The list is cleared and refilled in place rather than replaced, because this same object
        // is what gets handed to FrameListAdapter.
        arrFrameModels.clear()
        if (templateType != TemplateType.TRASH) {
            arrFrameModels.add(customFrameEntity)
        }

        val customFrameList =
            if (templateType == TemplateType.TRASH) {
                InstaxDatabaseClient.shared.getCustomFramesForTrash(currentCardType.rawValue, true)
            } else {
                InstaxDatabaseClient.shared.getCustomFrames(currentCardType.rawValue, false)
            }

        // Each template that has an expiry date gets isExpired recomputed on every load. The new
        // flag is written back to the database only when templateId is non-null. Templates without
        // an expiry keep the isExpired they were loaded with. Every fetched item is appended after
        // the placeholder, expired or not.
        customFrameList.forEach { currentItem ->
            currentItem.expiryDate?.let {
                currentItem.isExpired = checkTemplateIsExpired(it)
                currentItem.templateId?.let { it1 ->
                    InstaxDatabaseClient.shared.updateIsExpiredFlagInDB(
                        it1, currentItem.isExpired
                    )
                }
            }
            arrFrameModels.add(currentItem)
        }
    }

    // This function is responsible to set selected card type
    private fun setSelected(cardType: CardType) {
        // Resets all three switch backgrounds to the light box first. It then darkens the chosen
        // switch, tints its icon and label white, and greys the other two labels. It reads only
        // the phone binding.
        with(cardSwitchLayoutBinding) {
            printHistorySwitchMini.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
            printHistorySwitchSquare.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
            printHistorySwitchWide.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
            when (cardType) {
                CardType.MINI -> {
                    printHistorySwitchMini.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                    miniCard.backgroundTintList = getColorStateList(R.color.white)
                    miniCardText.setTextColor(getColor(R.color.white))
                    squareCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                    wideCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                }
                CardType.SQUARE -> {
                    printHistorySwitchSquare.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                    squareCard.backgroundTintList = getColorStateList(R.color.white)
                    squareCardText.setTextColor(getColor(R.color.white))
                    miniCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                    wideCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                }
                CardType.WIDE -> {
                    printHistorySwitchWide.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                    wideCard.backgroundTintList = getColorStateList(R.color.white)
                    wideCardText.setTextColor(getColor(R.color.white))
                    miniCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                    squareCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                }
                else -> {
                    //ignore
                }
            }
        }
    }

    // This function is responsible for displaying no internet error.
    // It is common for android and tablet. that's why is common.
    private fun showNetworkNotAvailableAlertDialog(context: Context) {
        // The message is the offline string followed by the no-internet error code in parentheses.
        // The OK callback body is empty.
        val alertMessage = context.getString(R.string.scan_offline_error) +
                " (${AppErrorCodes.APP_NO_INTERNET_ERROR.value})"
        DialogFactory.createCustomWarningDialog(this, alertMessage,
            getString(R.string.alert_action_ok), false) {
        }.show()
    }

    // Update all the required values for the common functionality for delete, restore,
    // when exiting from the trash it actually updates the list and go to the default state.
    fun updateLayoutToDefault() {
        // Clearing the selection before updateUI makes the trash bar and Select text reflect an
        // empty selection. listTemplateDesign then rebuilds the adapter in DEFAULT mode. This is
        // called after delete, restore, cancel and card switching.
        selectedTemplateList.clear()
        currentScreenMode = ScreenMode.DEFAULT
        updateUI()
        listTemplateDesign()
    }

    // This updates the view wrt template type and card type.
    private fun updateUI() {

        // Chooses the header content by templateType. TRASH gets the trash title, a visible Select
        // button enabled only when the list is non-empty, and no home button. SELECT only changes
        // the title. Any other type shows the settings title with home and back buttons. Within
        // TRASH, DEFAULT mode shows Back and hides Cancel and the bottom bar, while any select
        // mode swaps Back for Cancel and shows the bottom bar.
        if (ViewUtil.isTablet(this)) {
            if (templateType == TemplateType.TRASH) {
                // The trash list has no placeholder, so a size of 0 means there are no trashed
                // templates for this card type.
                captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect.isEnabled = arrFrameModels.size != 0
                captureSettingsLayoutTabBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_trash_screen_title)
                ViewExtension.show(captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect)
                hideHomeButton()
                ViewExtension.hide(captureSettingsLayoutTabBinding.layoutStatusBar.imgSettings)

                if (currentScreenMode == ScreenMode.DEFAULT) {
                    showBackButton()
                    ViewExtension.hide(captureSettingsLayoutTabBinding.layoutStatusBar.imgSettings)
                    ViewExtension.hide(captureSettingsLayoutTabBinding.layoutStatusBar.btnCancel)
                    captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect.text = getString(R.string.button_selection)
                    ViewExtension.hide(captureSettingsLayoutTabBinding.bottomTrashView)

                } else {
                    ViewExtension.show(captureSettingsLayoutTabBinding.layoutStatusBar.btnCancel)
                    hideBackButton()
                    ViewExtension.show(captureSettingsLayoutTabBinding.bottomTrashView)
                    captureSettingsLayoutTabBinding.bottomTrashView.background = null
                    // The Select button text also serves as the state that onTabSelectClick reads.
                    // With one or more selected, it reads deselect-all and Delete/Restore are
                    // enabled at full opacity. With none selected, it reads select-all and
                    // Delete/Restore are disabled at half opacity.
                    if (selectedTemplateList.size >= 1) {
                        captureSettingsLayoutTabBinding.bottomTrashView.background = getDrawable(R.drawable.back_button)
                        ViewUtil.setEnableOrDisableViews(
                            arrayOf<View>(captureSettingsLayoutTabBinding.btnDelete, captureSettingsLayoutTabBinding.btnRestore),
                            true, 1f)

                        captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect.text = getString(R.string.button_deselect_all)

                    } else {
                        captureSettingsLayoutTabBinding.bottomTrashView.background = getDrawable(R.drawable.back_button_semi_transparent)
                        ViewUtil.setEnableOrDisableViews(
                            arrayOf<View>(captureSettingsLayoutTabBinding.btnDelete, captureSettingsLayoutTabBinding.btnRestore),
                            false, 0.5f)

                        captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect.text = getString(R.string.button_select_all)
                    }
                }
            } else if (templateType == TemplateType.SELECT) {
                captureSettingsLayoutTabBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_selection_screen_title)
            } else {
                captureSettingsLayoutTabBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_settings)
                showHomeButton()
                showBackButton()
            }
        } else {
            if (templateType == TemplateType.TRASH) {
                captureSettingsLayoutBinding.layoutStatusBar.btnSelect.isEnabled = arrFrameModels.size != 0
                captureSettingsLayoutBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_trash_screen_title)
                ViewExtension.show(captureSettingsLayoutBinding.layoutStatusBar.btnSelect)
                hideHomeButton()
                ViewExtension.hide(captureSettingsLayoutBinding.layoutStatusBar.imgSettings)

                if (currentScreenMode == ScreenMode.DEFAULT) {
                    showBackButton()
                    ViewExtension.hide(captureSettingsLayoutBinding.layoutStatusBar.imgSettings)
                    ViewExtension.hide(captureSettingsLayoutBinding.layoutStatusBar.btnCancel)
                    captureSettingsLayoutBinding.layoutStatusBar.btnSelect.text = getString(R.string.button_selection)
                    ViewExtension.hide(captureSettingsLayoutBinding.bottomTrashView)

                } else {
                    ViewExtension.show(captureSettingsLayoutBinding.layoutStatusBar.btnCancel)
                    hideBackButton()
                    ViewExtension.show(captureSettingsLayoutBinding.bottomTrashView)
                    captureSettingsLayoutBinding.bottomTrashView.background = null
                    // Same rule as the tablet branch: any selection enables Delete and Restore and
                    // sets the deselect-all text that onSelectClick keys on.
                    if (selectedTemplateList.size >= 1) {
                        captureSettingsLayoutBinding.bottomTrashView.background = getDrawable(R.drawable.back_button)
                        ViewUtil.setEnableOrDisableViews(
                            arrayOf<View>(captureSettingsLayoutBinding.btnDelete, captureSettingsLayoutBinding.btnRestore),
                            true, 1f)

                        captureSettingsLayoutBinding.layoutStatusBar.btnSelect.text = getString(R.string.button_deselect_all)

                    } else {
                        captureSettingsLayoutBinding.bottomTrashView.background = getDrawable(R.drawable.back_button_semi_transparent)
                        ViewUtil.setEnableOrDisableViews(
                            arrayOf<View>(captureSettingsLayoutBinding.btnDelete, captureSettingsLayoutBinding.btnRestore),
                            false, 0.5f)

                        captureSettingsLayoutBinding.layoutStatusBar.btnSelect.text = getString(R.string.button_select_all)
                    }
                }
            } else if (templateType == TemplateType.SELECT) {
                captureSettingsLayoutBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_selection_screen_title)
            } else {
                captureSettingsLayoutBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_settings)
                showHomeButton()
                showBackButton()
            }
        }
    }

    /**
     * DEFAULT is the only value that updateUI and the tile callback treat separately. The other
     * three all mean selection is active, and they record which Select button action led there.
     */
    enum class ScreenMode {
        DEFAULT,
        SELECT,
        SELECT_ALL,
        DESELECT_ALL
    }

    /**
     * Activity returned result handlers
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1001 with RESULT_OK is handled, and the picked path arrives as the
        // dataImagePickUri string extra. If getUriFromPath returns null, nothing further happens.
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Result of the image picker
            (requestCode == 1001
                    && resultCode == Activity.RESULT_OK)
            -> {
                val imageUrlPath = data?.getStringExtra("dataImagePickUri")
                val imgUri = ImageUtil.getUriFromPath(imageUrlPath)
                imgUri?.let {
                    // A new template is stored and previewed only when the first value of
                    // isValidBitmap's pair is true; otherwise the result is only logged.
                    if (ImageUtil.isValidBitmap(imgUri).first == true) {
                        Log.d(TAG, "isValidBitmap $imgUri")
                        // The new entity uses the card type saved in preferences rather than
                        // currentCardType.
                        val customFrameEntity = CustomFrameEntity(
                            0, imgUri.toString(),
                            InstaxPreferences.shared.selectedCardType.rawValue, Date(), qrPosition = 0, datePosition = 0,
                            isFrameDeleted = false, dateFormat = InstaxPreferences.shared.dateFormat.value)
                        InstaxDatabaseClient.shared.insertToCustomFrame(customFrameEntity)
                        FramePreviewActivity.start(this, customFrameEntity, true, templateType, false,
                            null, null, isGalleryPreview)
                    } else {
                        Log.d(TAG, "isNotValidBitmap $imgUri")
                    }
                }
            }
        }
    }

    /**
     * Event click listeners
     */
    override fun onClick(view: View?) {
        // Any view id other than the three switches maps to MINI. After switching, the list is
        // loaded and the status bar is refreshed from the printer's current info.
        // updateLayoutToDefault then clears any trash selection and loads the list again in
        // DEFAULT mode.
        val selectedCardType = when (view?.id) {
            R.id.printHistorySwitchMini -> CardType.MINI
            R.id.printHistorySwitchSquare -> CardType.SQUARE
            R.id.printHistorySwitchWide -> CardType.WIDE
            else -> CardType.MINI
        }
        currentCardType = selectedCardType
        if (ViewUtil.isTablet(this)) {
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutTabBinding, selectedCardType)
        } else {
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutBinding, selectedCardType)
        }
        listTemplateDesign()
        updateStatusBar(PrinterService.Printer.printerInfo)
        updateLayoutToDefault()
    }

    /**
     * Event click responders
     */
    private fun onTabCancelClick(view: View) {
        updateLayoutToDefault()
    }

    private fun onTabSelectClick(view: View) {
        // The button's visible text is the state. The selection label enters SELECT with nothing
        // chosen. The deselect-all label clears the list. Anything else is taken as select-all and
        // copies every loaded entity. Example with 5 trashed templates: the first tap gives SELECT
        // with 0 chosen, so the text becomes select-all. The next tap chooses all 5, so the text
        // becomes deselect-all. A third tap clears the selection again.
        currentScreenMode = when {
            captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect.text == getString(R.string.button_selection) ->
                ScreenMode.SELECT
            captureSettingsLayoutTabBinding.layoutStatusBar.btnSelect.text == getString(R.string.button_deselect_all)
            -> {
                selectedTemplateList.clear()
                ScreenMode.DESELECT_ALL
            }
            else -> {
                selectedTemplateList.clear()
                selectedTemplateList.addAll(arrFrameModels)
                ScreenMode.SELECT_ALL
            }
        }
        updateUI()
        listTemplateDesign()
    }

    private fun onTabDeleteClick(view: View) {
        // On confirm, the selected templates are marked permanently deleted and a
        // TemplatesDeletedEvent with the same ids is posted. The screen then returns to DEFAULT
        // mode with a reloaded list. Entries without a templateId are left out of the id list.
        DialogFactory.createConfirmationDialog(this,
            getString(R.string.trash_delete_dialog_confirm_title),
            getString(R.string.button_delete), true,
            confirmButtonClickCallback = {
                it.dismiss()
                val selectedIds = selectedTemplateList.mapNotNull { entity ->
                    entity.templateId
                }
                InstaxDatabaseClient.shared.updateTemplateModelWhenDeletedPermanently(selectedIds.toMutableList(), true)
                EventBus.postTemplateDeleteEvent(TemplatesDeletedEvent(selectedIds))
                updateLayoutToDefault()
            }, cancelButtonClickCallback = {
                it.dismiss()
            }
        ).show()
    }

    private fun onTabRestoreClick(view: View) {
        // On confirm, the restore is allowed only if the selected count plus the card type's
        // current count from getCardWiseTemplateCount stays at or under 10. With 7 existing
        // templates, 3 selected pass and 4 selected show the limit dialog. Restored ids get their
        // delete flag cleared and no event is posted. When the limit blocks the restore, the
        // selection and mode are kept.
        DialogFactory.createConfirmationDialog(this,
            getString(R.string.trash_restore_dialog_confirm_title),
            getString(R.string.alert_action_ok), false,
            confirmButtonClickCallback = {
                it.dismiss()
                val getCurrentCardTypeTemplates = getCardWiseTemplateCount(currentCardType)
                if (selectedTemplateList.size + getCurrentCardTypeTemplates <= 10) {
                    // Selected entries without a templateId are dropped from the id list.
                    val selectedIds = selectedTemplateList.mapNotNull { entity ->
                        entity.templateId
                    }
                    InstaxDatabaseClient.shared
                        .updateTemplateDeleteFlagForMultipleIds(selectedIds, false)
                    updateLayoutToDefault()
                } else {
                    val strMessage = getString(R.string.template_settings_limit)
                    displayTemplateLimitExceedDialog(strMessage, false)
                }
            }, cancelButtonClickCallback = {
                it.dismiss()
            }
        ).show()
    }

    private fun onCancelClick(view: View) {
        updateLayoutToDefault()
    }

    /**
     * Phone twin of onTabSelectClick, with the same text-driven state changes on the phone
     * binding.
     */
    private fun onSelectClick(view: View) {
        currentScreenMode = when {
            captureSettingsLayoutBinding.layoutStatusBar.btnSelect.text == getString(R.string.button_selection) ->
                ScreenMode.SELECT
            captureSettingsLayoutBinding.layoutStatusBar.btnSelect.text == getString(R.string.button_deselect_all)
            -> {
                selectedTemplateList.clear()
                ScreenMode.DESELECT_ALL
            }
            else -> {
                selectedTemplateList.clear()
                selectedTemplateList.addAll(arrFrameModels)
                ScreenMode.SELECT_ALL
            }
        }
        updateUI()
        listTemplateDesign()
    }

    private fun onDeleteClick(view: View) {
        // On confirm, the selected templates are marked permanently deleted and a
        // TemplatesDeletedEvent with the same ids is posted. The screen then returns to DEFAULT
        // mode with a reloaded list. Entries without a templateId are left out of the id list.
        DialogFactory.createConfirmationDialog(this, getString(R.string.trash_delete_dialog_confirm_title),
            getString(R.string.button_delete), true,
            confirmButtonClickCallback = {
                it.dismiss()
                val selectedIds = selectedTemplateList.mapNotNull { entity ->
                    entity.templateId
                }
                InstaxDatabaseClient.shared.updateTemplateModelWhenDeletedPermanently(selectedIds.toMutableList(), true)
                EventBus.postTemplateDeleteEvent(TemplatesDeletedEvent(selectedIds))
                updateLayoutToDefault()
            }, cancelButtonClickCallback = {
                it.dismiss()
            }
        ).show()
    }

    /**
     * Phone twin of onTabRestoreClick, with the same 10-template limit and the same handling of a
     * blocked restore.
     */
    private fun onRestoreClick(view: View) {
        DialogFactory.createConfirmationDialog(this,
            getString(R.string.trash_restore_dialog_confirm_title),
            getString(R.string.alert_action_ok), false,
            confirmButtonClickCallback = {
                it.dismiss()
                val getCurrentCardTypeTemplates = getCardWiseTemplateCount(currentCardType)
                if (selectedTemplateList.size + getCurrentCardTypeTemplates <= 10) {
                    val selectedIds = selectedTemplateList.mapNotNull { entity ->
                        entity.templateId
                    }
                    InstaxDatabaseClient.shared
                        .updateTemplateDeleteFlagForMultipleIds(selectedIds, false)
                    updateLayoutToDefault()
                } else {
                    val strMessage = getString(R.string.template_settings_limit)
                    displayTemplateLimitExceedDialog(strMessage, false)
                }
            }, cancelButtonClickCallback = {
                it.dismiss()
            }
        ).show()
    }

    /**
     * Needs checkCameraPermission to return true and the device to be online before opening the QR
     * scanner. When the permission check returns false, this method does nothing further; when
     * offline, it shows the no-internet dialog.
     */
    private fun onQrCodeReadClick(view : View) {
        if (checkCameraPermission()) {
            if (NetworkUtils.isOnline(this@CaptureSettingsActivity)) {
                // Launch qr reader here
                QRScanActivity.start(this@CaptureSettingsActivity)
            } else {
                showNetworkNotAvailableAlertDialog(this@CaptureSettingsActivity)
            }
        }
    }

    /**
     * Same steps as onQrCodeReadClick; the tablet layout is wired to this one.
     */
    private fun onQrCodeClick(view: View) {
        if (checkCameraPermission()) {
            if (NetworkUtils.isOnline(this@CaptureSettingsActivity)) {
                // Launch qr reader here
                QRScanActivity.start(this@CaptureSettingsActivity)
            } else {
                showNetworkNotAvailableAlertDialog(this@CaptureSettingsActivity)
            }
        }
    }

    /**
     * Runs after onCreate and whenever the activity comes back to the foreground, so the list and
     * header are rebuilt from the database each time.
     */
    override fun onResume() {
        super.onResume()

        // The saved card type replaces the current one only when isCardTypeChanged is set and the
        // two differ, and the flag is cleared only on that path. If the two types are equal, the
        // flag stays set.
        if (currentCardType != InstaxPreferences.shared.selectedCardType && isCardTypeChanged) {
            currentCardType = InstaxPreferences.shared.selectedCardType
            if (ViewUtil.isTablet(this)) {
                updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutTabBinding, currentCardType)
            } else {
                updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutBinding, currentCardType)
            }
            isCardTypeChanged = false
        }
        listTemplateDesign()
        updateUI()
    }
}
