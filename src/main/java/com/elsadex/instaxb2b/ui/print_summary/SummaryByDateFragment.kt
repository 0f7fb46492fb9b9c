/*
 * Shows print counts grouped by date in a RecyclerView, either across all prints or for one
 * template passed in through the arguments. onCreateView reads the template and calls
 * createDateWiseSummaryList, which loads rows from the local database and, when online, merges in
 * the caller's dateList. It then refills the list backing the adapter and, for a template with an
 * id, fetches remote per-date counts that are merged into that same list before it is sorted by
 * date, largest first. Phone and tablet rows use separate bindings but bind the same way: shared
 * rows show an extra count, and online a row's total adds the remote count to the local one.
 * Tapping a row opens the per-date details only when no template is selected.
 */
package com.elsadex.instaxb2b.ui.print_summary

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.api.helper.PrintSummaryDetailsApiHelper
import com.elsadex.instaxb2b.databinding.FragmentSummaryByDateBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewByDateBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewByDateTabBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.ui.print_summary.adapter.SummaryViewBaseAdapter
import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByDateModel
import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByTemplateModel
import com.elsadex.instaxb2b.util.DateUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show

class SummaryByDateFragment : Fragment() {

    private lateinit var binding: FragmentSummaryByDateBinding
    /**
     * Set by getInstance, not by the framework, and separate from getActivity(), which the fetch
     * callback uses to reach the UI thread. This is the value the adapter receives and the one
     * bind checks for network access, so while it is null bind treats the device as offline.
     */
    private var activity: Activity? = null
    private var selectedTemplate: CustomFrameEntity? = null
    /**
     * Rows shown by the adapter. The adapter holds this same instance, so it is cleared and
     * refilled in place rather than replaced, followed by notifyDataSetChanged.
     */
    private val list = ArrayList<SummaryViewByDateModel>()
    private var adapter: SummaryViewBaseAdapter<SummaryViewByDateModel>? = null
    /**
     * Rows handed in by getInstance. checkSharedItems folds their totalPrintCount into the
     * database rows and may append these same objects to that list after changing their fields.
     */
    var dateList: ArrayList<SummaryViewByDateModel> = ArrayList()
    var isFromTemplateDetails: Boolean = false

    /**
     * Binds a phone row. Three cases decide the shared look: a selected shared template, a
     * selected unshared template, or, with no template, the row's own hasSharedTemplate flag.
     * Shared rows show the shared icon and the separate count, and every case sets the total
     * through updateTotalPrintCount, so offline the total falls back to the local count alone.
     */
    private fun bind(
        binding: ItemSummaryViewByDateBinding,
        list: ArrayList<SummaryViewByDateModel>,
        position: Int,
        model: SummaryViewByDateModel
    ) {
        binding.date.text = model.date
        binding.printCount.text = "" + model.printCount
        // The arrow keeps its space but is invisible when a template is selected, matching the
        // click handlers, which only navigate without a template.
        binding.toNextView.visibility = if (selectedTemplate == null) View.VISIBLE else View.INVISIBLE

        if (selectedTemplate != null) {
            if (selectedTemplate?.isShared == true) {
                binding.sharedImageView.show()
                binding.totalPrintCount.show()
                binding.printCount.hint = "00000"
                val online = activity?.let { NetworkUtils.isOnline(it) } ?: false
                updateTotalPrintCount(online, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
                updateSharedPrintCount(online, binding.totalPrintCount, model.totalPrintCount)
            } else {
                binding.sharedImageView.gone()
                binding.totalPrintCount.gone()
                binding.printCount.hint = null
                updateTotalPrintCount(activity?.let { NetworkUtils.isOnline(it) } ?: false, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
            }
        } else {
            try {
                if (model.hasSharedTemplate) {
                    binding.sharedImageView.show()
                    binding.totalPrintCount.show()
                    binding.printCount.hint = "00000"
                    val online = activity?.let { NetworkUtils.isOnline(it) } ?: false
                    updateTotalPrintCount(online, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
                    updateSharedPrintCount(online, binding.totalPrintCount, model.totalPrintCount)
                } else {
                    binding.sharedImageView.gone()
                    binding.totalPrintCount.gone()
                    binding.printCount.hint = null
                    updateTotalPrintCount(activity?.let { NetworkUtils.isOnline(it) } ?: false, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                updateTotalPrintCount(activity?.let { NetworkUtils.isOnline(it) } ?: false, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
            }
        }
        // Passes the adapter's list and the position, so the details screen receives the full date
        // list and the index of the tapped row.
        binding.root.setOnClickListener { onDateClickFirst(list, position) }
    }

    /**
     * Tablet counterpart of the phone bind above. The logic is the same and only the binding type
     * and click handler differ, so a change to one needs the same change in the other.
     */
    private fun bind(
        binding: ItemSummaryViewByDateTabBinding,
        list: ArrayList<SummaryViewByDateModel>,
        position: Int,
        model: SummaryViewByDateModel
    ) {
        binding.date.text = model.date
        binding.printCount.text = "" + model.printCount
        binding.toNextView.visibility = if (selectedTemplate == null) View.VISIBLE else View.INVISIBLE

        if (selectedTemplate != null) {
            if (selectedTemplate?.isShared == true) {
                binding.sharedImageView.show()
                binding.totalPrintCount.show()
                binding.printCount.hint = "00000"
                val online = activity?.let { NetworkUtils.isOnline(it) } ?: false
                updateTotalPrintCount(online, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
                updateSharedPrintCount(online, binding.totalPrintCount, model.totalPrintCount)
            } else {
                binding.sharedImageView.gone()
                binding.totalPrintCount.gone()
                binding.printCount.hint = null
                updateTotalPrintCount(activity?.let { NetworkUtils.isOnline(it) } ?: false, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
            }
        } else {
            try {
                if (model.hasSharedTemplate) {
                    binding.sharedImageView.show()
                    binding.totalPrintCount.show()
                    binding.printCount.hint = "00000"
                    val online = activity?.let { NetworkUtils.isOnline(it) } ?: false
                    updateTotalPrintCount(online, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
                    updateSharedPrintCount(online, binding.totalPrintCount, model.totalPrintCount)
                } else {
                    binding.sharedImageView.gone()
                    binding.totalPrintCount.gone()
                    binding.printCount.hint = null
                    updateTotalPrintCount(activity?.let { NetworkUtils.isOnline(it) } ?: false, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                updateTotalPrintCount(activity?.let { NetworkUtils.isOnline(it) } ?: false, binding.totalPrintCountValue, model.printCount, model.totalPrintCount)
            }
        }
        binding.root.setOnClickListener { onDateClickSecond(list, position) }
    }

    /**
     * Navigates only in all-templates mode; when online it first calls the sync and upload helper,
     * then opens the details screen.
     */
    private fun onDateClickFirst(list: ArrayList<SummaryViewByDateModel>, position: Int) {
        if (selectedTemplate == null) {
            if (NetworkUtils.isOnline(requireActivity())) {
                PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(requireActivity())
            }
            SummaryByDateDetailsActivity.start(requireContext(), list, position)
        }
    }

    private fun onDateClickSecond(list: ArrayList<SummaryViewByDateModel>, position: Int) {
        if (selectedTemplate == null) {
            if (NetworkUtils.isOnline(requireActivity())) {
                PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(requireActivity())
            }
            SummaryByDateDetailsActivity.start(requireContext(), list, position)
        }
    }

    /**
     * Sums totalPrintCount over every row in the list that shares the model's date, the model
     * itself included if present; two rows dated D with totals 2 and 4 give 6.
     */
    private fun calculateTotal(list: ArrayList<SummaryViewByDateModel>, model: SummaryViewByDateModel): Int {
        var count = 0
        list.forEach {
            if (model.date == it.date) {
                count += it.totalPrintCount
            }
        }
        return count
    }

    /**
     * Runs only with a non-null list and network access. For each caller row it adds that row's
     * totalPrintCount to every database row of the same date, marking such a row shared if the
     * added count is positive. A caller date with no database match is appended with its
     * printCount set to 0 and its shared flag set. Example: a database row D with printCount 5 and
     * total 0, plus a caller row D with total 3, ends as total 3 and shared, shown online as 8
     * with a shared count of 3*.
     */
    private fun checkSharedItems(list: ArrayList<SummaryViewByDateModel>?) {
        if (list != null) {
            if (NetworkUtils.isOnline(requireActivity())) {
                dateList.forEach { model ->
                    var exits = false
                    list.forEach { item ->
                        if (model.date == item.date) {
                            item.totalPrintCount += model.totalPrintCount
                            if (model.totalPrintCount > 0) {
                                item.hasSharedTemplate = true
                            }
                            exits = true
                        }
                    }
                    if (!exits) {
                        model.printCount = 0
                        model.hasSharedTemplate = true
                        list.add(model)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the fragment is attached, since the work below needs requireContext and
     * resources.
     */
    private fun createDateWiseSummaryList() {
        if (isAdded) {
            val listener: SummaryViewBaseAdapter.BaseListener =
                object : SummaryViewBaseAdapter.BaseListener {
                    // Chooses the row layout by device class; onBind then dispatches on whichever
                    // binding type came back.
                    override fun getViewBinding(viewGroup: ViewGroup, viewType: Int): ViewBinding {
                        return if (ViewUtil.isTablet(requireContext())) {
                            ItemSummaryViewByDateTabBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                        } else {
                            ItemSummaryViewByDateBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                        }
                    }

                    // Returns the position itself, so each row gets its own view type value.
                    override fun getItemViewType(position: Int): Int {
                        return position
                    }

                    // Aligns the print info by the hosting activity the adapter passes in: start
                    // in template details, end in the print summary screen, unchanged elsewhere.
                    // It then binds from the shared list.
                    override fun onBind(binding: ViewBinding, position: Int, activity: Activity?) {
                        if (binding is ItemSummaryViewByDateBinding) {
                            if (activity is SummaryByTemplateDetailsActivity) {
                                binding.printInfoLayout.gravity = Gravity.START
                            } else if (activity is PrintSummaryActivity) {
                                binding.printInfoLayout.gravity = Gravity.END
                            }
                            bind(binding, list, position, list[position])
                        } else if (binding is ItemSummaryViewByDateTabBinding) {
                            if (activity is SummaryByTemplateDetailsActivity) {
                                binding.printInfoLayout.gravity = Gravity.START
                            } else if (activity is PrintSummaryActivity) {
                                binding.printInfoLayout.gravity = Gravity.END
                            }
                            bind(binding, list, position, list[position])
                        }
                    }
                }
            adapter = SummaryViewBaseAdapter(list, listener, activity)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context)

            // Local rows come from one of three queries: by card type when the selected template's
            // templateId is null or empty, by template id otherwise, or the overall per-date
            // counts when no template is selected. This local val shadows the field dateList,
            // which checkSharedItems still reads.
            val dateList: ArrayList<SummaryViewByDateModel>? = if (selectedTemplate != null) {
                if (selectedTemplate?.templateId.isNullOrEmpty()) {
                    InstaxDatabaseClient.shared.getDateListByCardType(CardType.parse(selectedTemplate?.cardType))
                } else {
                    selectedTemplate?.templateId?.let { InstaxDatabaseClient.shared.getDateListByTemplate(it) }
                }
            } else {
                InstaxDatabaseClient.shared.getDateWisePrintCount()
            }

            // Merging happens before the list is refilled, so caller rows appended here reach the
            // adapter's list through addAll below.
            checkSharedItems(dateList)

            list.clear()
            if (ViewUtil.isTablet(requireContext())) {
                binding.printSummaryEmptyMessage.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.warningTextSizeTablet)
                )
            }
            if (dateList != null) {
                list.addAll(dateList)
            }
            // The empty message first reflects the local rows. With a template selected, it is
            // updated again when remote rows are appended by the fetch.
            binding.printSummaryEmptyMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // Only starts the remote fetch. Its results arrive later and are sorted and shown by
            // sortListAndNotify, while the sort below orders the local rows now.
            if (selectedTemplate != null) {
                getTemplateWiseDateDetails()
            }

            // Orders rows by the value DateUtil.convertStringToDateFormat derives from each date
            // string, largest first, rather than by the raw text.
            if (list.size > 1) list.sortByDescending { item -> DateUtil.convertStringToDateFormat(item.date) }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Fetches per-date counts for the selected template id and merges them into list. The progress
     * bar is hidden in the callback, or at once when the id is null.
     */
    private fun getTemplateWiseDateDetails() {
        binding.progressBar.show()
        selectedTemplate?.templateId?.let {
            PrintSummaryDetailsApiHelper.getTemplateDetailPrintSummaryResponse(
                requireContext(), it
            ) { printSummaryDetailsResponse, _ ->
                if (printSummaryDetailsResponse.data != null) {
                    val summaryViewByTemplateModel: SummaryViewByTemplateModel? = printSummaryDetailsResponse.data
                    summaryViewByTemplateModel?.let { templateModel ->
                        templateModel.rsDateWiseSummaryDetailsByTemplate?.forEach { model ->

                            if (list.isEmpty()) {
                                val newModel = SummaryViewByDateModel(model.date, 0, model.printCount)
                                list.add(newModel)
                            } else {
                                // For a non-empty list the inner loop runs once per existing row.
                                // If the remote date is already in list or tempList, the matching
                                // row's totalPrintCount is replaced by the remote printCount.
                                // Otherwise the first pass adds one new row to tempList, and later
                                // passes find it there, so each new date is added only once.
                                // Example: list holds A and B and remote C arrives; pass A queues
                                // C, and pass B sees C in tempList and changes nothing.
                                val tempList = ArrayList<SummaryViewByDateModel>()
                                list.forEach { item ->
                                    if (isListContainsDateModel(model, tempList)) {
                                        if (item.date == model.date) {
                                            item.totalPrintCount = model.printCount
                                        }
                                    } else {
                                        tempList.add(
                                            SummaryViewByDateModel(
                                                model.date,
                                                model.totalPrintCount,
                                                model.printCount
                                            )
                                        )
                                    }
                                }
                                list.addAll(tempList)
                            }
                        }
                    }
                    // The sort and adapter refresh are posted to the UI thread through the hosting
                    // activity; if getActivity() is null they are skipped, though the list changes
                    // above still happened.
                    getActivity()?.runOnUiThread { sortListAndNotify() }
                }
                binding.progressBar.hide()
            }
        } ?: kotlin.run {
            binding.progressBar.hide()
        }
    }

    /**
     * Repeats the sort from createDateWiseSummaryList and recomputes the empty message, since
     * remote rows may have turned an empty list non-empty.
     */
    private fun sortListAndNotify() {
        if (list.size > 1) list.sortByDescending { item -> DateUtil.convertStringToDateFormat(item.date) }
        binding.printSummaryEmptyMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        adapter?.notifyDataSetChanged()
    }

    /**
     * Checks both the adapter's list and the pending tempList, so a date counts as present if it
     * was already shown or was queued earlier in the same merge.
     */
    private fun isListContainsDateModel(model: SummaryViewByDateModel, tempList: ArrayList<SummaryViewByDateModel>?): Boolean {
        var contains = false
        for (item in list) {
            if (item.date == model.date) {
                contains = true
            }
        }
        tempList?.iterator()?.forEach { item ->
            if (item.date == model.date) {
                contains = true
            }
        }
        return contains
    }

    /**
     * Offline a dash replaces the count; online the count is shown followed by an asterisk, so 3
     * becomes 3*.
     */
    private fun updateSharedPrintCount(isOnline: Boolean, textView: TextView, count: Int) {
        textView.text = if (isOnline) "${count}*" else "-"
    }

    /**
     * Online the total is local plus remote, so 5 local and 3 remote show 8; offline only the
     * local 5 is shown.
     */
    private fun updateTotalPrintCount(isOnline: Boolean, textView: TextView, localCount: Int, count: Int) {
        if (isOnline) textView.text = (localCount + count).toString() else textView.text = "$localCount"
    }

    companion object {
        private const val INTENT_SELECTED_TEMPLATE = "selectedTemplate"

        /**
         * The template travels in the arguments bundle as a Serializable, while the activity and
         * list are assigned straight to fields; a null list keeps the empty default.
         */
        fun getInstance(
            selectedTemplate: CustomFrameEntity? = null,
            activity: Activity? = null,
            list: ArrayList<SummaryViewByDateModel>?
        ): SummaryByDateFragment {
            val fragment = SummaryByDateFragment()
            val bundle = Bundle()
            bundle.putSerializable(INTENT_SELECTED_TEMPLATE, selectedTemplate)
            fragment.activity = activity
            if (list != null) {
                fragment.dateList = list
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The template must be read from the arguments before createDateWiseSummaryList runs, since
     * that method picks its query and row behaviour from it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSummaryByDateBinding.inflate(inflater, container, false)
        arguments?.let {
            selectedTemplate = it.getSerializable(INTENT_SELECTED_TEMPLATE) as CustomFrameEntity?
        }
        createDateWiseSummaryList()
        return binding.root
    }
}
