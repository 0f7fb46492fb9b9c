/*
 * Hosts the print summary screen and swaps a container between a by-template view, which is shown
 * first, and a by-date view. When online, it fetches per-date print counts for every template id
 * stored in the local database into dateListCount. The date tab stays disabled and a progress bar
 * stays visible until that reply is handled. Opening the date tab hands the list to the by-date
 * fragment, and returning to the template tab clears and refetches it. Each tab switch also starts
 * a print-details upload when online, and markSelected restyles the tabs to match the loaded
 * fragment.
 */
package com.elsadex.instaxb2b.ui.print_summary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.api.helper.PrintSummaryDetailsApiHelper
import com.elsadex.instaxb2b.databinding.ActivityPrintSummaryBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByDateModel
import com.elsadex.instaxb2b.util.DateUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class PrintSummaryActivity : BaseActivity(), SummaryByTemplateFragment.UpdateDateSummary {
    private lateinit var binding: ActivityPrintSummaryBinding
    /**
     * Set by loadFragmentIntoContainer; the tab click handlers compare against it so that tapping
     * the tab already shown does nothing.
     */
    private var currentFragment: Fragment? = null
    /**
     * Per-date counts from the server, sorted newest first; cleared before every fetch and passed
     * to SummaryByDateFragment when the date tab opens.
     */
    val dateListCount: ArrayList<SummaryViewByDateModel> = ArrayList()
    /**
     * Assigned this in onCreate and passed to SummaryByDateFragment.getInstance.
     */
    private lateinit var activity: Activity

    var isShared: Boolean = false

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, PrintSummaryActivity::class.java)
            context.startActivity(starter)
        }

        enum class PrintSummaryType(val value: Int) {
            SUMMARY_BY_DATE(0),
            SUMMARY_BY_TEMPLATE(1);

            companion object {
                /**
                 * Only 0 maps to SUMMARY_BY_DATE; any other value, such as 1, 7 or -1, yields
                 * SUMMARY_BY_TEMPLATE.
                 */
                fun parse(value: Int): PrintSummaryType {
                    return if (value == SUMMARY_BY_DATE.value) SUMMARY_BY_DATE else SUMMARY_BY_TEMPLATE
                }
            }
        }
    }

    /**
     * Searched by isListContainsDateModel for matching dates, in addition to the dateList
     * argument.
     */
    private val list: ArrayList<SummaryViewByDateModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before getDateDetails, which disables a tab view inside it.
        binding = ActivityPrintSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activity = this

        binding.layoutStatusBar.txtEventName.text =
            getText(R.string.print_summary_navigation_title)
        dateListCount.clear()
        // Offline, no counts are fetched, so dateListCount stays empty and the date tab is never
        // disabled.
        if (NetworkUtils.isOnline(this)) {
            getDateDetails()
        }
        setClickListener()
        showBackButton()
        loadFragmentIntoContainer(SummaryByTemplateFragment.getInstance())
    }

    /**
     * Disables the date tab until the fetch completion runs, so that tab cannot open with a
     * half-filled list.
     */
    private fun getDateDetails() {
        ViewExtension.disable(
            binding.tabSwitchLayout.printSummaryDate
        )
        getDateDetailsForByDate {
            ViewExtension.enable(
                binding.tabSwitchLayout.printSummaryDate
            )
        }
    }

    //Fetch shared print counts by date for the templates stored locally
    private fun getDateDetailsForByDate(completion: () -> Unit): ArrayList<SummaryViewByDateModel> {
        //Collect the template ids of all frames stored in db
        val allFramesFromDB = InstaxDatabaseClient.shared.getAllFramesFromDB()
        // Frames whose templateId is null are skipped; duplicate ids are kept as they are.
        val templateList = ArrayList<String>()
        for (frame in allFramesFromDB) {
            val id = frame.templateId
            id?.let {
                templateList.add(id)
            }
        }

        // Clearing again keeps a refetch from appending a second copy of every date.
        dateListCount.clear()
        showProgress(true)
        PrintSummaryDetailsApiHelper.getSharedCountOfTemplatesByDate(
            this,
            templateList
        ) { response, _ ->
            try {
                val data = response.data
                if (!data.isNullOrEmpty()) {
                    // Each server entry becomes one model with its date, 0 in the second field,
                    // and otherUsersTotalPrintCount; two entries give two models.
                    dateListCount.addAll(data.map {
                        SummaryViewByDateModel(
                            it.date,
                            0,
                            it.otherUsersTotalPrintCount
                        )
                    })
                }
                //Sort by date, newest first
                if (dateListCount.size > 1) {
                    // With 0 or 1 entries the sort and its date parsing are skipped.
                    dateListCount.sortByDescending {
                        DateUtil.convertStringToDateFormat(
                            it.date
                        )
                    }
                }

                // The completion re-enables the date tab, so it and the progress bar update must
                // run on the UI thread.
                runOnUiThread {
                    completion()
                    showProgress(false)
                }
            } catch (exception: Exception) {
                // Any failure in mapping or date parsing still re-enables the tab and hides
                // progress; entries added before the failure stay in dateListCount.
                exception.printStackTrace()
                runOnUiThread {
                    completion()
                    showProgress(false)
                }
            }
        }
        // Returns the same dateListCount object the callback fills; getDateDetails ignores this
        // value.
        return dateListCount
    }

    /**
     * True when model.date equals the date of any item in list, or of any item in dateList; with a
     * null dateList only list is searched.
     */
    private fun isListContainsDateModel(
        model: SummaryViewByDateModel,
        dateList: ArrayList<SummaryViewByDateModel>?
    ): Boolean {
        var isContains = false
        for (item in list) {
            if (item.date == model.date)
                isContains = true
        }

        if (dateList != null) {
            for (mod in dateList) {
                if (mod.date == model.date)
                    isContains = true
            }
        }

        return isContains
    }

    /**
     * For a fragment not yet added, tag is null and (null as String?).toString() gives the string
     * "null", which becomes the transaction tag.
     */
    private fun loadFragmentIntoContainer(fragment: Fragment) {
        currentFragment = fragment
        updateNavigationTabUI(fragment)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            binding.layoutContainer.id,
            fragment,
            // (tag as String?): this build reads androidx nullability as warnings, so a bare tag.toString() threw on the null tag
            (fragment.tag as String?).toString()
        )
        fragmentTransaction.commit()
    }

    private fun setClickListener() {
        binding.tabSwitchLayout.printSummaryDate.setOnClickListener {
            if (avoidMultipleClick()) {
                // The date tab reuses the counts already in dateListCount and does not start a new
                // fetch.
                if (currentFragment != null && currentFragment !is SummaryByDateFragment) {
                    loadFragmentIntoContainer(
                        SummaryByDateFragment.getInstance(
                            null,
                            activity,
                            dateListCount
                        )
                    )

                    // The upload runs after the fragment swap and only when online.
                    if (NetworkUtils.isOnline(this))
                        PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this)
                }
            }
        }

        binding.tabSwitchLayout.printSummaryTemplate.setOnClickListener {
            if (avoidMultipleClick()) {
                if (currentFragment != null && currentFragment !is SummaryByTemplateFragment) {
                    // Leaving the by-date view clears the counts so the next visit gets fresh
                    // data.
                    dateListCount.clear()
                    if (NetworkUtils.isOnline(this)) {
                        getDateDetails()
                    }

                    if (NetworkUtils.isOnline(this))
                        PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this)

                    loadFragmentIntoContainer(SummaryByTemplateFragment.getInstance())
                }
            }
        }
    }

    internal fun showProgress(shouldShowProgress: Boolean) {
        if (shouldShowProgress) ViewExtension.show(binding.progressBar) else ViewExtension.gone(binding.progressBar)
    }

    private fun updateNavigationTabUI(fragment: Fragment) {
        // Fragments of any other type leave the tab styling unchanged.
        if (fragment is SummaryByDateFragment) {
            markSelected(this, PrintSummaryType.SUMMARY_BY_DATE)
        } else if (fragment is SummaryByTemplateFragment) {
            markSelected(this, PrintSummaryType.SUMMARY_BY_TEMPLATE)
        }
    }

    private fun markSelected(activity: PrintSummaryActivity, tabType: PrintSummaryType) {
        val binding = activity.binding
        val tabLayout = binding.tabSwitchLayout
        // Both tabs are reset to the light background first, so only the selected tab ends up
        // dark.
        tabLayout.printSummaryDate.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
        tabLayout.printSummaryTemplate.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)

        when (tabType) {
            PrintSummaryType.SUMMARY_BY_DATE -> {
                // The description is visible only on the template tab; the text colours of the two
                // tabs are swapped to match.
                ViewExtension.hide(binding.description)
                tabLayout.printSummaryDate.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                tabLayout.date.setTextColor(activity.getColor(R.color.white))
                tabLayout.template.setTextColor(activity.getColor(R.color.summaryScreenCountTextColor))
            }
            PrintSummaryType.SUMMARY_BY_TEMPLATE -> {
                ViewExtension.show(binding.description)
                tabLayout.printSummaryTemplate.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                tabLayout.template.setTextColor(activity.getColor(R.color.white))
                tabLayout.date.setTextColor(activity.getColor(R.color.summaryScreenCountTextColor))
            }
        }
    }

    override fun updateShareCount(shareCount: Int, countType: Boolean) {
        TODO()
    }
}
