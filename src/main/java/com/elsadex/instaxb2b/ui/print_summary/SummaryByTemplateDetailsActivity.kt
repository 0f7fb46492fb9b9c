/*
 * Shows one entry from a list of template print summaries and lets the user step through the list.
 * onCreate reads the list and a start index from the intent extras that start puts in. updateUI is
 * the single redraw path: it takes the entry at the current index, fills the image, counts and
 * frame ratio, sets the button states, and replaces the summary fragment. Each button click
 * changes the shared index, runs a server sync when online, and then calls updateUI again.
 */
package com.elsadex.instaxb2b.ui.print_summary

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.databinding.ActivitySummaryByTemplateDetailsBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show

class SummaryByTemplateDetailsActivity : BaseActivity() {

    /**
     * Index into templateWisePrintSummaryList; the click handlers keep it between 0 and size - 1,
     * but the start value from the intent is used unchecked.
     */
    private var selectedPositionOfTemplateModel: Int = 0

    private lateinit var binding: ActivitySummaryByTemplateDetailsBinding
    /**
     * updateUI indexes this list directly, so it needs at least one entry.
     */
    private var templateWisePrintSummaryList = ArrayList<CustomFrameEntity>()
    /**
     * Set on each updateUI call and handed to the fragment built in loadFragment.
     */
    private var currentTemplateModel: CustomFrameEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySummaryByTemplateDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutStatusBar.txtEventName.setText(getText(R.string.print_summary_navigation_title))
        // Read back under the key that start uses; the cast to ArrayList<CustomFrameEntity> is
        // unchecked.
        templateWisePrintSummaryList = intent.getSerializableExtra(TEMPLATE_WISE_SUMMARY_LIST) as ArrayList<CustomFrameEntity>
        selectedPositionOfTemplateModel = intent.getIntExtra(SELECTED_POSITION_TEMPLATE_MODEL, 0)
        showBackButton()
        updateUI()
        handleClickEvents()
    }

    private fun handleClickEvents() {
        binding.previousButton.setOnClickListener { view ->
            handlePreviousClick(this, view);
        }
        binding.nextButton.setOnClickListener { view ->
            handleNextClick(this, view);
        }
    }

    private fun loadFragment() {
        // The fragment is rebuilt from the current entry on every redraw; the third argument is
        // always null here.
        val summaryFragment = SummaryByDateFragment.getInstance(currentTemplateModel, this, null)
        val supportFragmentManager = supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // replace() keeps a single summary fragment in the container on every redraw.
        // (tag as String?): this build reads androidx nullability as warnings, so a bare tag.toString() threw on the null tag
        transaction.replace(binding.templateContainer.id, summaryFragment, (summaryFragment.tag as String?).toString())
        transaction.commit()
    }

    private fun updateUI() {
        currentTemplateModel = templateWisePrintSummaryList[selectedPositionOfTemplateModel]
        if (ViewUtil.isTablet(this)) {
            // getDimension returns pixels, and dividing by density converts them to dp to match
            // COMPLEX_UNIT_DIP; for example, 36px at density 3.0 gives 12.
            val minsize = (resources.getDimension(R.dimen.templateNameSizeMin)/resources.displayMetrics.density).toInt()
            val maxsize = (resources.getDimension(R.dimen.templateNameSizeMax)/resources.displayMetrics.density).toInt()
            binding.templateName.setAutoSizeTextTypeUniformWithConfiguration(minsize, maxsize, 2, TypedValue.COMPLEX_UNIT_DIP)
        }
        // Offline shows "-". Online, a value of -1 shows the no-QR string, and any other value
        // shows the count followed by the access label.
        binding.redirectAccessCount.text = if (NetworkUtils.isOnline(this)) if (currentTemplateModel?.redirectAccessCountValue == -1) getString(R.string.M_print_no_qr) else "${currentTemplateModel?.redirectAccessCountValue} ${getString(R.string.M_print_qr_access)}" else "-"
        binding.templateName.text = currentTemplateModel?.templateName
        // Only an explicit false reaches the image branch; true or null shows the "Deleted" label
        // instead.
        if (currentTemplateModel?.isFramePermanentlyDeleted == false) {
            binding.noImageView.text = getString(R.string.no_template)
            if (currentTemplateModel?.templateId.isNullOrEmpty()) {
                (binding.capturedImage).hide();
                binding.noImageView.show();
            } else {
                // Prefers the frame image that has the QR and date added, and falls back to the
                // plain frame image when that is null or empty.
                if (currentTemplateModel?.frameImageWithQrDate.isNullOrEmpty()) {
                    binding.capturedImage.setImageURI(Uri.parse(currentTemplateModel?.frameImage))
                } else {
                    binding.capturedImage.setImageURI(Uri.parse(currentTemplateModel?.frameImageWithQrDate))
                }
                (binding.capturedImage).show();
                binding.noImageView.hide();
            }
        } else {
            binding.noImageView.text = "Deleted"
            (binding.capturedImage).hide();
            binding.noImageView.show();

        }

        // An entry with a templateId uses its own totalPrintCount; otherwise the database total
        // for its card type is used. A null cardType leaves the text null.
        binding.templatePrintCount.text = if (!currentTemplateModel?.templateId.isNullOrEmpty()) currentTemplateModel?.totalPrintCount.toString() else currentTemplateModel?.cardType?.let { InstaxDatabaseClient.shared.getTotalPrintCountByCardType(it).toString() }
        val online = NetworkUtils.isOnline(this)
        // Parses the count that was just displayed and, when online, adds the shared count; for
        // example, 12 prints plus 3 shared gives "15". Offline it stays 12. Any text that is not a
        // number makes toInt() throw.
        binding.totalPrintCountValue.text = (binding.templatePrintCount.text.toString().toInt() + (if (online) currentTemplateModel!!.totalSharedCount else 0)).toString()
        // The asterisk marks shared counts; offline shows "-".
        binding.templateSharePrintCount.text = if (online) currentTemplateModel?.totalSharedCount.toString() + "*" else "-"

        // The share icon and shared count are shown only for shared entries, and the print count
        // gets a placeholder hint at the same time.
        if (currentTemplateModel?.isShared == true) {
            ViewUtil.setVisibilityOfViews(arrayOf(binding.templateShareImageView, binding.templateSharePrintCount), View.VISIBLE)
            binding.templatePrintCount.hint = "00000"
        } else {
            ViewUtil.setVisibilityOfViews(arrayOf(binding.templateShareImageView, binding.templateSharePrintCount), View.GONE)
            binding.templatePrintCount.hint = null
        }
        // The "h," prefix sets the frame's height from its width at the card's aspect ratio; an
        // unknown card type leaves the previous ratio in place.
        when(CardType.parse(currentTemplateModel?.cardType)){
            CardType.SQUARE -> {
                ViewUtil.updateConstraintDimensionRatio(binding.frameBorder,"h,800:800")
            }
            CardType.MINI -> {
                ViewUtil.updateConstraintDimensionRatio(binding.frameBorder,"h,600:800")
            }
            CardType.WIDE -> {
                ViewUtil.updateConstraintDimensionRatio(binding.frameBorder,"h,1260:840")
            }
            else -> {}
        }
        // These states match the handler bounds: previous disappears at the last index, and next
        // is disabled and dimmed at index 0.
        binding.previousButton.visibility = if (selectedPositionOfTemplateModel == templateWisePrintSummaryList.size - 1) View.INVISIBLE else View.VISIBLE;
        binding.nextButton.isEnabled = selectedPositionOfTemplateModel != 0;
        binding.nextButton.alpha =
            if (binding.nextButton.isEnabled) 1.0f else 0.5f;

        loadFragment()
    }

    companion object {
        private const val TEMPLATE_WISE_SUMMARY_LIST = "templateWisePrintSummaryList"
        private const val SELECTED_POSITION_TEMPLATE_MODEL = "selectedPositionOfTemplateModel"

        // The "previous" button moves towards the end of the list, the "next" button towards its start.
        private fun handlePreviousClick(activity: SummaryByTemplateDetailsActivity, view: View) {
            // At the end of the list the index stays the same, but the sync and redraw still run.
            if (activity.selectedPositionOfTemplateModel < activity.templateWisePrintSummaryList.size - 1) {
                activity.selectedPositionOfTemplateModel++;
            }
            if(NetworkUtils.isOnline(activity)){
                PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(activity)
            }
            activity.updateUI()
        }

        private fun handleNextClick(activity : SummaryByTemplateDetailsActivity, view: View) {
            // At index 0 the index stays the same, but the sync and redraw still run.
            if (activity.selectedPositionOfTemplateModel > 0) {
                activity.selectedPositionOfTemplateModel--;
            }
            if(NetworkUtils.isOnline(activity)) {
                PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(activity)
            }
            activity.updateUI()
        }
        /**
         * Launch entry point; it stores both extras under the keys onCreate reads, and position
         * must be a valid index into the list.
         */
        fun start(context: Context, templateWisePrintSummaryList: ArrayList<CustomFrameEntity>, position: Int) {
            val intent = Intent(context, SummaryByTemplateDetailsActivity::class.java)
            intent.putExtra(TEMPLATE_WISE_SUMMARY_LIST, templateWisePrintSummaryList)
            intent.putExtra(SELECTED_POSITION_TEMPLATE_MODEL, position)
            context.startActivity(intent)
        }
    }
}
