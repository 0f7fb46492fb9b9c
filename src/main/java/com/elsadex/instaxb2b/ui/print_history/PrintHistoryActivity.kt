/*
 * Shows the print history for one card type as a grid and lets the user open an entry in print
 * preview or select entries and delete them. Loading runs on a plain thread that reads the
 * database and drops rows with a repeated image path into printHistoryList. It then posts back to
 * the UI thread, which copies the rows into arrPrintHistoryModels and builds a new adapter.
 * Selection mode is tracked by two flags, the checked count and two parallel lists, which the
 * select, checkbox, cancel and delete handlers keep in step. Every view access branches on
 * ViewUtil.isTablet, so only the binding set inflated in onCreate is ever touched.
 */
package com.elsadex.instaxb2b.ui.print_history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.adapter.AdapterCallback
import com.elsadex.instaxb2b.adapter.PrintHistoryAdapter
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.databinding.ActivityPrintHistoryBinding
import com.elsadex.instaxb2b.databinding.ActivityPrintHistoryTabBinding
import com.elsadex.instaxb2b.databinding.InstaxCardSwitchLayoutBinding
import com.elsadex.instaxb2b.databinding.InstaxCardSwitchLayoutTabBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.Helper
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import java.io.File
import java.util.ArrayList

/**
 * Implements View.OnClickListener only for the three card-type switches; the select, cancel and
 * delete buttons get their own lambdas in onCreate.
 */
class PrintHistoryActivity: BaseActivity(), View.OnClickListener {
    /**
     * Only one of the two screen bindings is initialized, picked by ViewUtil.isTablet in onCreate;
     * reading the other lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var printHistoryLayoutBinding: ActivityPrintHistoryBinding
    private lateinit var printHistoryLayoutTabBinding: ActivityPrintHistoryTabBinding

    private lateinit var cardSwitchLayoutBinding: InstaxCardSwitchLayoutBinding
    private lateinit var cardSwitchLayoutTabBinding: InstaxCardSwitchLayoutTabBinding

    /**
     * Replaced with a new instance on every load by setUpRecyclerView, and unset until the first
     * load finishes, which is why the select handlers check isInitialized.
     */
    private lateinit var adapter : PrintHistoryAdapter
    /**
     * Rows handed to the adapter; positions passed to the adapter callback index into this list,
     * and it is only changed on the UI thread.
     */
    private var arrPrintHistoryModels = ArrayList<PrintHistoryEntity>()
    /**
     * Full paths of the checked entries, used for deleting database rows by path.
     */
    val imagePathList = ArrayList<String>()
    /**
     * File names matching imagePathList entry by entry, used to delete the image files from the
     * external images directory; both lists are always added to, removed from and cleared
     * together.
     */
    val imageNameArrayList = ArrayList<String>()
    /**
     * Shown in the delete confirmation text and compared with adapter.itemCount to decide whether
     * to delete the whole card type.
     */
    private var checkedItemCount : Int = 0
    /**
     * Starts from the saved preference and changes when a switch is tapped; it is not written back
     * to preferences here.
     */
    private var cardType = InstaxPreferences.shared.selectedCardType

    /**
     * Set after a delete so the next setRecyclerviewLayout shows the checkboxes again on the
     * freshly built adapter.
     */
    private var isPrintHistoryDeleted : Boolean = false
    /**
     * True while at least one entry is checked, which is when the select button reads "deselect
     * all".
     */
    private var isDeselectButtonEnabled = false
    /**
     * True while selection mode is active; onResume and the adapter callback use it to tell
     * browsing from selecting.
     */
    private var isSelectAllButtonEnabled = false
    /**
     * Filled on the background thread; both the loader and the UI update are synchronized on the
     * activity, so the copy never sees a half-filled list.
     */
    private val printHistoryList = ArrayList<PrintHistoryEntity>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val printPreviewResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePrintPreviewResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is chosen once here, and every later method repeats the same check to reach
        // the matching binding.
        if (ViewUtil.isTablet(this)) {
            printHistoryLayoutTabBinding = ActivityPrintHistoryTabBinding.inflate(layoutInflater)
            setContentView(printHistoryLayoutTabBinding.root)
            cardSwitchLayoutTabBinding = printHistoryLayoutTabBinding.cardSwitchLayout
        } else {
            printHistoryLayoutBinding = ActivityPrintHistoryBinding.inflate(layoutInflater)
            setContentView(printHistoryLayoutBinding.root)
            cardSwitchLayoutBinding = printHistoryLayoutBinding.cardSwitchLayout
        }
        showBackButton()
        showSelectionButton()
        hideHomeButton()
        // Delete stays disabled until something is checked.
        changeDeleteButtonClickableState(false)
        if (ViewUtil.isTablet(this)) {
            with(ViewExtension) {
                printHistoryLayoutTabBinding.layoutStatusBar.imgSettings.gone()
            }
            printHistoryLayoutTabBinding.layoutStatusBar.txtEventName.text = getText(R.string.print_history_screen_title)
            cardSwitchLayoutTabBinding.printHistorySwitchMini.setOnClickListener(this)
            cardSwitchLayoutTabBinding.printHistorySwitchSquare.setOnClickListener(this)
            cardSwitchLayoutTabBinding.printHistorySwitchWide.setOnClickListener(this)

            printHistoryLayoutTabBinding.layoutStatusBar.btnSelect.setOnClickListener {
                onTabletSelectClick(it)
            }
            printHistoryLayoutTabBinding.layoutStatusBar.btnCancel.setOnClickListener {
                onTabletCancelClick(it)
            }
            printHistoryLayoutTabBinding.printHistoryDeleteButton.setOnClickListener {
                onTabletDeleteClick(it)
            }
            // Highlights the switch for the card type read from preferences.
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutTabBinding, cardType)
        } else {
            with(ViewExtension) {
                printHistoryLayoutBinding.layoutStatusBar.imgSettings.gone()
            }
            printHistoryLayoutBinding.layoutStatusBar.txtEventName.text = getText(R.string.print_history_screen_title)
            cardSwitchLayoutBinding.printHistorySwitchMini.setOnClickListener(this)
            cardSwitchLayoutBinding.printHistorySwitchSquare.setOnClickListener(this)
            cardSwitchLayoutBinding.printHistorySwitchWide.setOnClickListener(this)
            printHistoryLayoutBinding.layoutStatusBar.btnSelect.setOnClickListener {
                onPhoneSelectClick(it)
            }
            printHistoryLayoutBinding.layoutStatusBar.btnCancel.setOnClickListener {
                onPhoneCancelClick(it)
            }

            printHistoryLayoutBinding.printHistoryDeleteButton.setOnClickListener {
                onPhoneDeleteClick(it)
            }
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutBinding, cardType)
        }
    }

    override fun onClick(view: View?) {
        // An unknown view id falls back to MINI.
        cardType = when (view?.id) {
            R.id.printHistorySwitchMini -> CardType.MINI
            R.id.printHistorySwitchSquare -> CardType.SQUARE
            R.id.printHistorySwitchWide -> CardType.WIDE
            else -> {
                CardType.MINI
            }
        }
        if (ViewUtil.isTablet(this)) {
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutTabBinding, cardType)
        } else {
            updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutBinding, cardType)
        }
        // The select button goes back to its plain title and the history reloads for the new card
        // type.
        showSelectionButton()
        loadPrintHistory()
    }

    override fun onResume() {
        super.onResume()
        // Skipped in selection mode because a reload builds a new adapter and would drop the
        // checks the user has made.
        if (!isSelectAllButtonEnabled) {
            loadPrintHistory()
        }
    }

    private fun loadPrintHistory() {
        // Each call starts a new thread, so several loads can overlap; @Synchronized on the worker
        // makes them run one after another.
        Thread { loadHistoryInBackground() }.start()
    }

    @Synchronized
    private fun loadHistoryInBackground() {
        // Cleared first so the list holds only rows for the current cardType.
        printHistoryList.clear()
        // The safe cast yields null if the database returns anything other than an ArrayList, and
        // the loop then sees an empty list.
        val printHistory =
            InstaxDatabaseClient.shared.getPrintedImageList(cardType.rawValue) as? ArrayList<PrintHistoryEntity>
        for (printHistoryModel in printHistory ?: ArrayList()) {
            // Removes duplicates by image path, keeping the first row; for example, two rows with
            // the same image path leave only the earlier one.
            if (!isImageAlreadyExistsInList(printHistoryModel)) {
                printHistoryList.add(printHistoryModel)
            }
        }
        // Posts the UI step; it runs after this method returns and releases the lock, then takes
        // the same lock itself.
        runOnUiThread { updateHistoryUi() }
    }

    @Synchronized
    private fun updateHistoryUi() {
        // The background load may finish after the screen is closed, so views are not touched
        // then.
        if (isFinishing || isDestroyed) {
            return
        }
        // Copied into a separate list so a later background load clearing printHistoryList does
        // not change what the current adapter shows.
        arrPrintHistoryModels.clear()
        for (i in printHistoryList.indices) {
            arrPrintHistoryModels.add(printHistoryList[i])
        }
        setUpRecyclerView()
    }

    /**
     * Scans the whole list without stopping early and returns true if any stored entry has the
     * same image path.
     */
    private fun isImageAlreadyExistsInList(printHistoryModel: PrintHistoryEntity): Boolean {
        var isImageAlreadyExists = false
        for (printHistory in printHistoryList) {
            if (printHistory.image == printHistoryModel.image) {
                isImageAlreadyExists = true
            }
        }
        return isImageAlreadyExists
    }


    /**
     * The background follows the state: red when enabled, light when disabled.
     */
    private fun changeDeleteButtonClickableState(isClickable : Boolean) {
        if (ViewUtil.isTablet(this)) {
            printHistoryLayoutTabBinding.printHistoryDeleteButton.isEnabled = isClickable
            if (isClickable)  printHistoryLayoutTabBinding.printHistoryDeleteButton.background = applicationContext.getDrawable(R.drawable.drawable_rounded_corner_box_red)
            else printHistoryLayoutTabBinding.printHistoryDeleteButton.background = applicationContext.getDrawable(R.drawable.drawable_rounded_corner_box_light)
        } else {
            printHistoryLayoutBinding.printHistoryDeleteButton.isEnabled = isClickable
            if (isClickable)  printHistoryLayoutBinding.printHistoryDeleteButton.background = applicationContext.getDrawable(R.drawable.drawable_rounded_corner_box_red)
            else printHistoryLayoutBinding.printHistoryDeleteButton.background = applicationContext.getDrawable(R.drawable.drawable_rounded_corner_box_light)
        }
    }

    private fun changeSelectionButtonTitle(buttonTxt : String) {
        if (ViewUtil.isTablet(this)) printHistoryLayoutTabBinding.layoutStatusBar.btnSelect.text = buttonTxt
        else printHistoryLayoutBinding.layoutStatusBar.btnSelect.text = buttonTxt
    }

    companion object {
        private const val TAG = "PrintHistoryActivity"
        /**
         * Compared with the action of the intent returned by print preview; a match closes this
         * screen.
         */
        const val ACTION_CLOSE_PRINT_HISTORY_ACTIVITY = "action.close.print.history.activity"

        /**
         * Starts the screen with no extras, so it opens on the card type saved in preferences.
         */
        fun start(context: Context) {
            val intent = Intent(context, PrintHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun clearDataList() {
        imagePathList.clear()
        imageNameArrayList.clear()
    }

    /**
     * Leaves selection mode: hides and clears the checkboxes, empties both lists, restores the
     * back button, select button and bottom bar, and resets the count and both flags.
     */
    private fun handleCancelButtonClick() {
        adapter.setVisibility(false)
        adapter.setCheckBoxSelection(false)
        // Needed so every row is redrawn without its checkbox.
        adapter.notifyDataSetChanged()
        clearDataList()
        showBackButton()
        showSelectionButton()
        if (ViewUtil.isTablet(this)) {
            with(ViewExtension) {
                printHistoryLayoutTabBinding.printHistoryDeleteButtonView.gone()
                printHistoryLayoutTabBinding.printHistoryBottomView.show()
            }
        } else {
            with(ViewExtension) {
                printHistoryLayoutBinding.printHistoryDeleteButtonView.gone()
                printHistoryLayoutBinding.printHistoryBottomView.show()
            }
        }
        checkedItemCount = 0
        changeDeleteButtonClickableState(false)
        isDeselectButtonEnabled = false
        isSelectAllButtonEnabled = false
    }

    private fun handleDeleteButtonClick() {
        val alertString = getString(R.string.print_history_delete_dialog_confirm_title)
        // The "#arg" placeholder takes the checked count; for example, with 3 entries checked it
        // becomes "3".
        val confirmationText = alertString.replace("#arg", checkedItemCount.toString())
        val dialog = DialogFactory.createCustomDialog(
            this,
            confirmationText,
            resources.getString(R.string.settings_dialog_ok_button),
            resources.getString(R.string.settings_dialog_cancel_button),
            positiveButtonCallback = { dialog ->
                // Get external files directory
                val directory = this.getExternalFilesDir(".Images/PrintedImages/")
                // Delete the selected prints from the database and from storage
                if (checkedItemCount == adapter.itemCount) {
                    // When the checked count equals the adapter's item count, the whole card type
                    // is deleted in one call instead of path by path.
                    InstaxDatabaseClient.shared.deleteAllPrintHistoryData(cardType.rawValue)
                } else {
                    InstaxDatabaseClient.shared.deleteDataFromImagePathList(imagePathList)
                }
                InstaxAnalytics.shared.logPrintHistoryDeleteEvent(checkedItemCount)
                if (directory != null) {
                    // Skipped when getExternalFilesDir returns null, which happens when external
                    // storage is unavailable; database rows are still deleted.
                    Helper.deleteFileFromDirectory(directory, imageNameArrayList)
                }
                // Reset the checked item count
                clearDataList()
                checkedItemCount = 0
                adapter.setCheckBoxSelection(false)
                // Update the flag indicating print history deletion
                isPrintHistoryDeleted = true
                // Set the delete button clickable state
                changeDeleteButtonClickableState( false)
                // Load print history again
                loadPrintHistory()
                DialogFactory.dismissSafely(dialog)
            }
        ).apply { setCancelable(true) }
        // The dialog is cancelable, so dismissing it leaves the selection unchanged.
        dialog.show()
    }

    /**
     * Steps through three states: with entries checked, it clears them and returns to "select
     * all"; in selection mode with rows, it checks every row; otherwise it enters selection mode.
     * For example, the first tap enters the mode, the second checks all and the third clears them.
     */
    private fun handleSelectionClick() {
        if (isDeselectButtonEnabled) {
            adapter.setCheckBoxSelection(false)
            changeSelectionButtonTitle(getString(R.string.button_select_all))
            changeDeleteButtonClickableState(false)
            clearDataList()
            checkedItemCount = 0
            isDeselectButtonEnabled = false
            isSelectAllButtonEnabled = true
        } else {
            if (isSelectAllButtonEnabled) {
                if (adapter.itemCount != 0) {
                    // The adapter returns how many rows it checked, and that number becomes the
                    // count.
                    checkedItemCount = adapter.setCheckBoxSelection(true)
                    changeSelectionButtonTitle(getString(R.string.button_deselect_all))
                    changeDeleteButtonClickableState(true)
                    // Cleared before refilling so entries checked one by one are not added twice.
                    clearDataList()
                    for (i in arrPrintHistoryModels.indices) {
                        imagePathList.add(arrPrintHistoryModels[i].image)
                        imageNameArrayList.add(File(arrPrintHistoryModels[i].image).name)
                    }
                    isDeselectButtonEnabled = true
                    // Returns early so the steps for entering selection mode below are skipped.
                    return
                }
            }
            // Reached on the first tap, or in selection mode when the adapter has no items.
            isSelectAllButtonEnabled = true
            hideBackButton()
            if (ViewUtil.isTablet(this)) {
                with(ViewExtension) {
                    printHistoryLayoutTabBinding.printHistoryDeleteButtonView.show()
                    printHistoryLayoutTabBinding.printHistoryBottomView.gone()
                    printHistoryLayoutTabBinding.layoutStatusBar.btnCancel.show()
                }
            } else {
                with(ViewExtension) {
                    printHistoryLayoutBinding.printHistoryDeleteButtonView.show()
                    printHistoryLayoutBinding.printHistoryBottomView.gone()
                    printHistoryLayoutBinding.layoutStatusBar.btnCancel.show()
                }
            }
            changeSelectionButtonTitle(getString(R.string.button_select_all))
            adapter.setVisibility(true)
        }
    }

    // setting recycler view adapter
    private fun setUpRecyclerView() {
        // Outside selection mode, a tap opens print preview for that entry's image and template.
        // In selection mode, it toggles the entry's checkbox and keeps both lists and the count in
        // step.
        adapter = PrintHistoryAdapter(arrPrintHistoryModels, this, cardType, object : AdapterCallback {
            override fun onCheckBoxClickedAt(position: Int, item: ImageView) {
                if (!isSelectAllButtonEnabled) {
                    printPreviewResultLauncher.launch(
                        PrintPreviewActivity.getStartIntent(this@PrintHistoryActivity, arrPrintHistoryModels[position].image, cardType, arrPrintHistoryModels[position].templateId, true, isFromFrameEdit = false, originalImageUri = arrPrintHistoryModels[position].image, isAutoCorrectionApplied = false, noFilterImage = arrPrintHistoryModels[position].image)
                    )
                } else {
                    // The checked state is kept in the ImageView tag; any tag other than Boolean
                    // true counts as unchecked.
                    val ifItemChecked: Boolean = item.tag == true

                    if (ifItemChecked) {
                        item.background = applicationContext.getDrawable(R.drawable.print_history_checkbox)
                        item.tag = false
                        imageNameArrayList.remove(File(arrPrintHistoryModels[position].image).name)
                        imagePathList.remove(arrPrintHistoryModels[position].image)
                        checkedItemCount -= 1
                    } else {
                        item.background = applicationContext.getDrawable(R.drawable.checkbox_on)
                        item.tag = true
                        imageNameArrayList.add(File(arrPrintHistoryModels[position].image).name)
                        imagePathList.add(arrPrintHistoryModels[position].image)
                        checkedItemCount += 1
                    }

                    // The title and flags follow the count: unchecking the last entry brings it to
                    // 0, which disables delete and resets the title to "select all", while
                    // selection mode stays on.
                    if (checkedItemCount > 0) {
                        changeDeleteButtonClickableState(true)
                        changeSelectionButtonTitle(getString(R.string.button_deselect_all))
                        isDeselectButtonEnabled = true
                    } else {
                        changeDeleteButtonClickableState(false)
                        changeSelectionButtonTitle(getString(R.string.button_select_all))
                        isDeselectButtonEnabled = false
                        isSelectAllButtonEnabled = true
                    }
                }
            }

            // Item clicks are ignored; all handling goes through the checkbox callback above.
            override fun onItemClickedAt(position: Int) {
            }
        })

        if (ViewUtil.isTablet(this)) printHistoryLayoutTabBinding.imageHistoryRecyclerView.isNestedScrollingEnabled = false
        else printHistoryLayoutBinding.imageHistoryRecyclerView.isNestedScrollingEnabled = false
        setRecyclerviewLayout()
    }

    // Set recycler view layout.
    private fun setRecyclerviewLayout() {
        // Initialize the grid layout manager with the desired number of columns
        val layoutManager = GridLayoutManager(this, if (CardType.MINI == cardType) {
            // MINI uses three columns; every other card type uses two.
            3
        } else {
            2
        })

        // Set the span size lookup to determine the span size of each item
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A footer row spans the full width, and every other row takes one column.
                return if (adapter.isFooter(position)) layoutManager.spanCount else 1
            }
        }
        // Set the layout manager and adapter for the RecyclerView
        if (ViewUtil.isTablet(this)) {
            printHistoryLayoutTabBinding.imageHistoryRecyclerView.layoutManager = layoutManager
            printHistoryLayoutTabBinding.imageHistoryRecyclerView.adapter = adapter
        } else {
            printHistoryLayoutBinding.imageHistoryRecyclerView.layoutManager = layoutManager
            printHistoryLayoutBinding.imageHistoryRecyclerView.adapter = adapter
        }


        // Handle the case where print history is deleted and items are present
        if (isPrintHistoryDeleted) {
            isPrintHistoryDeleted = false
            // Check if the adapter has items before making the adapter visible
            if (adapter.itemCount > 0) {
                adapter.setVisibility(true)
            }
        }
    }

    private fun showSelectionButton() {
        if (ViewUtil.isTablet(this)) {
            with(ViewExtension) {
                printHistoryLayoutTabBinding.layoutStatusBar.btnCancel.gone()
                printHistoryLayoutTabBinding.layoutStatusBar.btnSelect.show()
            }
        } else {
            with(ViewExtension) {
                printHistoryLayoutBinding.layoutStatusBar.btnCancel.gone()
                printHistoryLayoutBinding.layoutStatusBar.btnSelect.show()
            }
        }
        // Resets the title to the plain selection label, replacing "select all" or "deselect all".
        changeSelectionButtonTitle(getString(R.string.button_selection))
    }

    private fun onTabletSelectClick(it: View?) {
        // Only works once an adapter exists and holds more than one item; with a single item, the
        // tap does nothing.
        if (::adapter.isInitialized && adapter.itemCount > 1) {
            handleSelectionClick()
        }
    }

    private fun onTabletCancelClick(it: View?) {
        handleCancelButtonClick()
    }

    private fun onTabletDeleteClick(it: View?) {
        handleDeleteButtonClick()
    }


    private fun onPhoneSelectClick(it: View?) {
        if (::adapter.isInitialized && adapter.itemCount > 1) {
            handleSelectionClick()
        }
    }

    private fun onPhoneCancelClick(it: View?) {
        handleCancelButtonClick()
    }

    private fun onPhoneDeleteClick(it: View?) {
        handleDeleteButtonClick()
    }

    override fun onBackPressed() {
        // The list is emptied and the adapter detached before the activity finishes.
        arrPrintHistoryModels.clear()
        if (ViewUtil.isTablet(this)) printHistoryLayoutTabBinding.imageHistoryRecyclerView.adapter = null
        else printHistoryLayoutBinding.imageHistoryRecyclerView.adapter = null
        super.onBackPressed()
    }

    private fun handlePrintPreviewResult(result: ActivityResult) {
        // Close this screen when the preview asks for it
        if (ACTION_CLOSE_PRINT_HISTORY_ACTIVITY == result.data?.action) {
            // Any other result, including one with no data, keeps this screen open.
            finish()
        }
    }
}
