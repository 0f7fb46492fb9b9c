/*
 * Shows the print summary for one date picked from a list of date summaries passed in by start(),
 * and lets the user step through neighbouring dates. Each step moves the selected index, starts a
 * server sync when online, then calls updateUI, which refreshes the header views and buttons and
 * swaps in a SummaryByTemplateFragment for that date. The fragment reports counts back through
 * updateShareCount, which fills the total and, when shared, the share figures.
 */
package com.elsadex.instaxb2b.ui.print_summary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.databinding.ActivitySummaryByDateDetailsBinding
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByDateModel
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class SummaryByDateDetailsActivity : BaseActivity(),
    SummaryByTemplateFragment.UpdateDateSummary {
    /**
     * These two keys must match the literal keys written in start(); if they differ, onCreate
     * finds no extras.
     */
    private val DATE_WISE_SUMMARY_LIST = "dateWisePrintSummaryList"
    private val SELECTED_POSITION_DATE_MODEL = "selectedPositionOfDateSummaryModel"

    companion object {
        /**
         * position is an index into dateWisePrintSummaryList and should lie within its bounds,
         * because updateUI reads that index directly.
         */
        fun start(context: Context, dateWisePrintSummaryList: ArrayList<SummaryViewByDateModel>, position: Int) {
            val starter = Intent(context, SummaryByDateDetailsActivity::class.java)
            starter.putExtra("dateWisePrintSummaryList", dateWisePrintSummaryList)
            starter.putExtra("selectedPositionOfDateSummaryModel", position)
            context.startActivity(starter)
        }
    }

    private lateinit var binding: ActivitySummaryByDateDetailsBinding
    private var currentDataModel: SummaryViewByDateModel? = null
    private var selectedPositionOfDateModel: Int = 0
    private var dateWisePrintSummaryList: ArrayList<SummaryViewByDateModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySummaryByDateDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutStatusBar.txtEventName.text = this.getText(R.string.print_summary_navigation_title)

        dateWisePrintSummaryList = intent?.extras?.getSerializable(
            DATE_WISE_SUMMARY_LIST
        ) as ArrayList<SummaryViewByDateModel>
        selectedPositionOfDateModel =
            intent.getIntExtra(SELECTED_POSITION_DATE_MODEL, 0)

        showBackButton()
        updateUI()
        handleClickEvents()
    }

    private fun handleClickEvents() {
        binding.previousButton.setOnClickListener {
            stepToPreviousDate(it)
        }
        binding.nextButton.setOnClickListener {
            stepToNextDate(it)
        }
    }

    /**
     * Index 0 is the end reached by the next button, so next moves the index down and stops at 0.
     */
    private fun stepToNextDate(view: View) {
        if (selectedPositionOfDateModel > 0) {
            selectedPositionOfDateModel--
        }
        if(NetworkUtils.isOnline(this)) {
            PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this)
        }
        updateUI()
    }

    /**
     * Previous moves the index up and stops at size - 1; with 3 dates, index 2 stays at 2.
     */
    private fun stepToPreviousDate(view: View) {
        if (selectedPositionOfDateModel < dateWisePrintSummaryList.size - 1) {
            selectedPositionOfDateModel++
        }
        if(NetworkUtils.isOnline(this)) {
            PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this)
        }
        updateUI()
    }


    private fun loadFragment() {
        val fragmentInstance = SummaryByTemplateFragment.getInstance(currentDataModel?.date, true)
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.templateContainer.id,
                fragmentInstance,
                // (tag as String?): this build reads androidx nullability as warnings, so a bare tag.toString() threw on the null tag
                (fragmentInstance.tag as String?).toString()
            )
            .commit()
    }

    /**
     * The list must hold at least one entry, since the current model is read straight from the
     * selected index.
     */
    private fun updateUI() {
        currentDataModel = dateWisePrintSummaryList[selectedPositionOfDateModel]
        val position: ConstraintLayout.LayoutParams =
            binding.printLayout.layoutParams as ConstraintLayout.LayoutParams
        position.dimensionRatio = "670:98"

        if (ViewUtil.isTablet(this)) {
            // getDimension returns pixels, so dividing by density gives the sizes in dp; for
            // example, 48px at density 2 becomes 24. They are passed with a step of 2 and unit 1,
            // which is TypedValue.COMPLEX_UNIT_DIP.
            val autoMinSize =
                ((resources.getDimension(R.dimen.dateTitleSizeMin) / resources.displayMetrics.density).toInt())
            val autoMaxSize =
                ((resources.getDimension(R.dimen.dateTitleSizeMax) / resources.displayMetrics.density).toInt())
            binding.dateTitle.setAutoSizeTextTypeUniformWithConfiguration(
                autoMinSize, autoMaxSize, 2, 1)
        }

        binding.dateTitle.text = currentDataModel?.date
        binding.templatePrintCount.text = "${currentDataModel?.printCount}"
        // The share views are hidden again on every step and shown only once the new fragment
        // calls updateShareCount with isShared set.
        binding.templateSharePrintCount.visibility = View.GONE
        binding.templateShareImageView.visibility = View.GONE
        binding.templateSharePrintCount.text = "-"
        // With 3 dates, index 2 hides the previous button, and index 0 disables the next button
        // and dims it to half opacity.
        binding.previousButton.visibility =
            if (selectedPositionOfDateModel == dateWisePrintSummaryList.size - 1) View.INVISIBLE else View.VISIBLE
        binding.nextButton.isEnabled = selectedPositionOfDateModel != 0
        binding.nextButton.alpha = if (binding.nextButton.isEnabled) 1f else 0.5f
        loadFragment()
    }

    /**
     * For example, a count of 12 against a date printCount of 9 shows "3*" when online, and "-"
     * when offline.
     */
    override fun updateShareCount(count: Int, isShared: Boolean) {
        binding.totalPrintCountValue.text = "$count"
        if (isShared) {
            binding.templateSharePrintCount.text =
                if (NetworkUtils.isOnline(this)) "${count - currentDataModel!!.printCount}*" else "-"
            ViewExtension.show(binding.templateSharePrintCount)
            ViewExtension.show(binding.templateShareImageView)
        }
    }
}
