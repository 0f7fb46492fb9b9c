/*
 * Shows a per-template print summary in a RecyclerView, built from locally stored frames (all of
 * them, or only those for a selected date) and then enriched by server calls. onCreateView reads
 * the arguments and calls createTemplateWiseSummaryList, which fills the shared `list` and
 * branches into one of two modes. Date mode fetches that day's summary and reports totals to the
 * host through UpdateDateSummary. Template mode adds placeholder rows for untemplated prints and
 * requests shared status, redirect counts and other users' counts; it drops templates nobody
 * printed, then sorts and attaches the adapter. Deletion events from EventBus mark rows as deleted
 * and refresh the list at once or on the next onResume.
 */
package com.elsadex.instaxb2b.ui.print_summary

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.api.helper.PrintSummaryDetailsApiHelper
import com.elsadex.instaxb2b.api.helper.TemplateUploadApiHelper
import com.elsadex.instaxb2b.api.request_model.DateSummaryDetailsRequestModel
import com.elsadex.instaxb2b.api.response_model.PrintDateSummaryDetailsResponse
import com.elsadex.instaxb2b.databinding.FragmentSummaryByTemplateBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewByMiniTemplateBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewByMiniTemplateTabBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewBySquareTemplateBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewBySquareTemplateTabBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewByWideTemplateBinding
import com.elsadex.instaxb2b.databinding.ItemSummaryViewByWideTemplateTabBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity
import com.elsadex.instaxb2b.event.EventBus
import com.elsadex.instaxb2b.event.TemplatesDeletedEvent
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.ui.print_summary.adapter.SummaryViewBaseAdapter
import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByTemplateModel
import com.elsadex.instaxb2b.util.DateUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList
import java.util.Date

class SummaryByTemplateFragment : Fragment() {

    /**
     * These view fields are reassigned by bind for every row, so they always point at the row
     * bound last; loadFrameImage, updateLayoutBasedOnExpiryAndShared and updateSharedPrintCount
     * read them and are only meaningful when called from inside bind.
     */
    private lateinit var templateName: TextView
    private lateinit var templatePrintCount: TextView
    private lateinit var templateSharePrintCount: TextView
    private lateinit var capturedImage: ImageView
    private lateinit var noImageView: TextView
    private lateinit var transparentBg: ImageView
    private lateinit var semiTransparentBg: ImageView
    private lateinit var templateShareImage: ImageView
    private lateinit var expiredOrSharedIcon: ImageView
    private lateinit var toNextView: ImageView
    private lateinit var totalPrintCountValue: TextView
    /**
     * Null or empty means the all-time view, where rows are clickable; getPrintCountByDate tests
     * only for null, so an empty string takes its date query path.
     */
    private var selectedDate: String? = null
    /**
     * True selects date mode; it is compared with == true, so a null value behaves like false.
     */
    private var isFromDateSummary: Boolean? = false

    lateinit var binding: FragmentSummaryByTemplateBinding
    var adapter: SummaryViewBaseAdapter<CustomFrameEntity>? = null
    /**
     * The same instance is handed to the adapter, so every add, remove or sort here changes what
     * the RecyclerView shows once it is notified or the adapter is re-attached.
     */
    var list: ArrayList<CustomFrameEntity> = ArrayList()
    /**
     * Filled only in date mode when the response carries data; refreshTemplateList and
     * updateSharedPrintCount read it.
     */
    var dateSummaryDetailsResponse: PrintDateSummaryDetailsResponse? = null
    var isAnyTemplateShared = false
    private var printResultUpdateDisposable: Disposable? = null
    /**
     * Set when a deletion event changes rows while the fragment is not resumed, so onResume knows
     * to refresh.
     */
    private var printResultDataChanged = false
    var uiUpdateListner: UpdateDateSummary? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement UpdateDateSummary; otherwise this cast throws
        // ClassCastException at attach time.
        uiUpdateListner = context as UpdateDateSummary
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSummaryByTemplateBinding.inflate(inflater, container, false)
        // Without arguments, selectedDate stays null and isFromDateSummary stays false, giving the
        // all-time template view.
        arguments?.let {
            selectedDate = it.getString(INTENT_SELECTED_DATE_PARAM)
            isFromDateSummary = it.getBoolean(INTENT_IS_FROM_DATE)
        }
        // Loading starts before the view is returned; the adapter is attached later from the
        // network callbacks.
        createTemplateWiseSummaryList()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lives from onCreate to onDestroy, so deletion events are received even
        // while the view is not visible; filter and map narrow the stream to
        // TemplatesDeletedEvent.
        printResultUpdateDisposable = EventBus.publisher.filter {
            it is TemplatesDeletedEvent
        }.map { it as TemplatesDeletedEvent }.subscribeOn(AndroidSchedulers.mainThread()).subscribe(::onTemplateDeletedEventReceived)
    }

    companion object {
        const val INTENT_SELECTED_DATE_PARAM = "selectedDateParam"
        private const val INTENT_IS_FROM_DATE = "isFromDate"

        /**
         * onCreateView reads the values stored in the bundle here; the defaults (null date, false)
         * produce the all-time template view.
         */
        fun getInstance(selectedDate: String? = null, isFromDate: Boolean = false): SummaryByTemplateFragment {
            val fragment = SummaryByTemplateFragment()
            val bundle = Bundle()
            bundle.putString(INTENT_SELECTED_DATE_PARAM, selectedDate)
            bundle.putBoolean(INTENT_IS_FROM_DATE, isFromDate)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs for each row from the adapter's onBind. Every row layout, whether phone or tablet and
     * mini, square or wide, must contain all the ids looked up below, because the results go into
     * non-null fields.
     */
    private fun bind(
        mBinding: ViewBinding,
        item: CustomFrameEntity,
        list: ArrayList<CustomFrameEntity>,
        position: Int
    ) {
        val view = mBinding.root
        templateName = view.findViewById(R.id.templateName)
        capturedImage = view.findViewById(R.id.capturedImage)
        templatePrintCount = view.findViewById(R.id.templatePrintCount)
        templateSharePrintCount = view.findViewById(R.id.templateSharePrintCount)
        templateShareImage = view.findViewById(R.id.templateShareImageView)
        expiredOrSharedIcon = view.findViewById(R.id.expiredOrSharedIcon)
        toNextView = view.findViewById(R.id.toNextView)
        noImageView = view.findViewById(R.id.noImageView)
        transparentBg = view.findViewById(R.id.transparentBackground)
        semiTransparentBg = view.findViewById(R.id.semiTransparentBackground)
        totalPrintCountValue = view.findViewById(R.id.totalPrintCountValue)

        templateName.text = item.templateName
        // Image choice: frameImageWithQrDate wins, then frameImage, otherwise the no_template
        // text. For example, an empty frameImageWithQrDate with a non-empty frameImage loads
        // frameImage, while a placeholder row from createCustomFrameModel has an empty frameImage
        // and shows no_template.
        if (!item.isFramePermanentlyDeleted) {
            var showLocalImage = true
            val frameImageWithQR = item.frameImageWithQrDate
            if (!frameImageWithQR.isNullOrEmpty()) {
                showLocalImage = false
                loadFrameImage(item, frameImageWithQR)
            } else {
                val frameWithoutDate = item.frameImage
                if (!frameWithoutDate.isNullOrEmpty()) {
                    showLocalImage = false
                    loadFrameImage(item, frameWithoutDate)
                }
            }
            if (showLocalImage) {
                // Clears the transparency overlays a recycled row view may still hold from the
                // item it showed before.
                transparentBg.setImageResource(0)
                semiTransparentBg.setImageResource(0)
                capturedImage.hide()
                noImageView.text = getString(R.string.no_template)
                noImageView.show()
            }
        } else {
            // Permanently deleted rows skip image loading entirely and show only the text.
            transparentBg.setImageResource(0)
            semiTransparentBg.setImageResource(0)
            capturedImage.hide()
            noImageView.text = "Deleted"
            noImageView.show()
        }

        val printCount = getPrintCountByDate(item)

        val totalSharedCount = item.totalSharedCount

        templatePrintCount.text = printCount.toString()
        // Total shown is own prints plus other users' prints; for example, 12 own and 3 from
        // others displays 15.
        totalPrintCountValue.text = (printCount + totalSharedCount).toString()
        // In date mode the shared text comes from updateSharedPrintCount when online; in template
        // mode it is the stored shared count with a "*" suffix. Both modes show "-" when offline.
        if (isFromDateSummary == true) {
            if (NetworkUtils.isOnline(requireContext())) {
                updateSharedPrintCount(templateSharePrintCount, this.list, position, item.totalPrintCount, item.totalSharedCount)
            } else {
                templateSharePrintCount.text = "-"
            }
        } else {
            templateSharePrintCount.text = if (NetworkUtils.isOnline(requireContext())) {
                item.totalSharedCount.toString() + "*"
            } else {
                "-"
            }
        }

        // The shared count and its icon appear only for shared templates. The hint is never
        // displayed because text is always set, but TextView still measures hint width for
        // wrap_content, so "00000" reserves room for five digits.
        if (item.isShared) {
            ViewUtil.setVisibilityOfViews(arrayOf<View>(templateShareImage, templateSharePrintCount), View.VISIBLE)
            templatePrintCount.hint = "00000"
        } else {
            ViewUtil.setVisibilityOfViews(arrayOf<View>(templateShareImage, templateSharePrintCount), View.GONE)
            templatePrintCount.hint = null
        }

        // The arrow and the click-through exist only in the all-time view. The click first starts
        // a sync and upload when online, then opens the details screen with the whole list and the
        // row position.
        toNextView.visibility = if (selectedDate.isNullOrEmpty()) View.VISIBLE else View.GONE
        view.setOnClickListener {
            if (selectedDate.isNullOrEmpty()) {
                if (NetworkUtils.isOnline(requireActivity())) {
                    PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(requireActivity())
                }

                SummaryByTemplateDetailsActivity.start(requireContext(), list, position)
            }
        }

        // Must run after the view fields above are assigned, because it reads expiredOrSharedIcon.
        updateLayoutBasedOnExpiryAndShared(item)
    }

    /**
     * Three cases: with a date, the database count for this template and card type on that date;
     * without a date and without a templateId (a placeholder row), the total for the card type;
     * otherwise the entity's stored totalPrintCount.
     */
    private fun getPrintCountByDate(item: CustomFrameEntity): Int {
        var printCount = 0
        if (selectedDate != null) {
            printCount = InstaxDatabaseClient.shared
                .getTotalPrintCountByDate(item.templateId, item.cardType, selectedDate)
        } else {
            printCount = if (item.templateId.isNullOrEmpty()) {
                InstaxDatabaseClient.shared.getTotalPrintCountByCardType(item.cardType)
            } else {
                item.totalPrintCount
            }
        }
        return printCount
    }

    private fun updateLayoutBasedOnExpiryAndShared(item: CustomFrameEntity) {
        // Hides the icon first, so a recycled row that is neither expired nor shared shows no
        // stale icon; expiry takes precedence over sharing.
        ViewUtil.setVisibilityOfViews(arrayOf<View>(expiredOrSharedIcon), View.GONE)
        if (item.isExpired) {
            expiredOrSharedIcon.setImageResource(R.drawable.icon_limit)
            expiredOrSharedIcon.show()
        } else if (item.isShared) {
            expiredOrSharedIcon.setImageResource(R.drawable.icon_share_print)
            expiredOrSharedIcon.show()
        }
    }

    /**
     * Sums own and other users' counts over every row; with a date set, each row costs one
     * database query. For example, rows with (5 own, 2 shared) and (3, 0) give 10.
     */
    fun getTotalPrintCount(): Int {
        var totalPrintCount = 0
        list.forEach {
            val localPrintCount = getPrintCountByDate(it)
            totalPrintCount += localPrintCount

            totalPrintCount += it.totalSharedCount
        }
        return totalPrintCount
    }

    /**
     * Reads the isShared flags as they currently stand in list; it returns true if at least one
     * row is shared.
     */
    fun checkWhetherIsAnyTemplateShared(): Boolean {
        var isAnyTemplateShared = false
        list.forEach {
            if (it.isShared) {
                isAnyTemplateShared = true
            }
        }
        return isAnyTemplateShared
    }

    /**
     * Placeholders depend on card type, and unknown card types fall back to the mini assets. The
     * frame file is decoded synchronously on the calling thread from the path part of the string,
     * which works for both a plain path and a file URI, and the bitmap is then passed to Glide.
     */
    private fun loadFrameImage(item : CustomFrameEntity, path: String) {
        val placeholderImage = when (item.cardType) {
            CardType.SQUARE.rawValue -> R.drawable.transparent_sq
            CardType.WIDE.rawValue -> R.drawable.transparent_wide
            CardType.MINI.rawValue -> R.drawable.transparent_mini
            else -> R.drawable.transparent_mini
        }

        val semiTransPlaceholder = when(item.cardType) {
            CardType.SQUARE.rawValue -> R.drawable.semi_transparent_sq
            CardType.WIDE.rawValue -> R.drawable.semi_transparent_wide
            else -> R.drawable.semi_transparent_mini
        }

        // Disk caching is disabled for all three loads, so every bind loads them again.
        Glide.with(requireContext()).asDrawable().load(placeholderImage)
            .apply(RequestOptions.fitCenterTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .into(transparentBg)

        Glide.with(requireContext()).asDrawable().load(semiTransPlaceholder)
            .apply(RequestOptions.fitCenterTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .into(semiTransparentBg)

        val myBitmap = BitmapFactory.decodeFile(Uri.parse(path).path)
        Glide.with(requireContext()).asBitmap().load(myBitmap)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .apply(RequestOptions.fitCenterTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .into(capturedImage)
        // Switches the row into image mode, undoing a no-image state a recycled view may carry.
        noImageView.hide()
        capturedImage.show()
    }

    /**
     * True when a row already exists with this card type and a null or empty templateId. This
     * keeps at most one placeholder per card type, however many untemplated history entries there
     * are.
     */
    private fun isEmptyTemplateAlreadyAdded(
        list: ArrayList<CustomFrameEntity>,
        cardType: Int
    ): Boolean {
        list.forEach {
            if (it.cardType == cardType) {
                if (it.templateId.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Placeholder row for prints made without a template: no templateId and an empty frameImage,
     * so bind shows the no_template text and counts prints by card type.
     */
    private fun createCustomFrameModel(type: CardType): CustomFrameEntity {
        return CustomFrameEntity(frameImage = "", cardType = type.rawValue, createdAt = Date(), qrPosition = 0, datePosition = 0, dateFormat = 0)
    }

    /**
     * isAdded guards against running detached, because requireContext and resources are used
     * below. The adapter is created before any data is loaded and reads the shared list by
     * position.
     */
    private fun createTemplateWiseSummaryList() {
        if (!isAdded) return
        adapter = SummaryViewBaseAdapter(list, object : SummaryViewBaseAdapter.BaseListener {
            override fun getItemViewType(position: Int): Int {
                val item = list[position]
                val templateType = CardType.parse(item.cardType)
                // These view-type numbers (MINI 0, SQUARE 1, WIDE 2) must match the branches in
                // getViewBinding.
                val itemType = when(templateType) {
                    CardType.MINI -> 0
                    CardType.SQUARE -> 1
                    CardType.WIDE -> 2
                }
                return itemType
            }
            override fun getViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
                // Each view type has a separate phone layout and tablet layout.
                val isTablet = ViewUtil.isTablet(requireContext())
                return when (viewType) {
                    0 -> {
                        if (isTablet) {
                            ItemSummaryViewByMiniTemplateTabBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        } else {
                            ItemSummaryViewByMiniTemplateBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        }
                    }
                    1 -> {
                        if (isTablet) {
                            ItemSummaryViewBySquareTemplateTabBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        } else {
                            ItemSummaryViewBySquareTemplateBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        }
                    }
                    2 -> {
                        if (isTablet) {
                            ItemSummaryViewByWideTemplateTabBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        } else {
                            ItemSummaryViewByWideTemplateBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        }
                    }
                    else -> {
                        if (isTablet) {
                            ItemSummaryViewByMiniTemplateTabBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        } else {
                            ItemSummaryViewByMiniTemplateBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        }
                    }
                }
            }
            override fun onBind(mBinding: ViewBinding, position: Int, activity: Activity?) {
                val item = list[position]
                bind(mBinding, item, list, position)
            }
        }, null)

        // The !! is reached only when selectedDate is non-empty; the date branch loads just the
        // templates tied to that date.
        var templateList = if (selectedDate.isNullOrEmpty()) InstaxDatabaseClient.shared.getAllFramesFromDB() else
            InstaxDatabaseClient.shared.geTemplateListByDate(selectedDate!!)

        // Clearing before addAll keeps a repeated call from duplicating rows.
        list.clear()
        if (ViewUtil.isTablet(requireContext())) {
            binding.printSummaryEmptyMessage.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.warningTextSizeTablet)
            )
        }
        list.addAll(templateList)

        // Both branches finish asynchronously; the adapter is attached to the RecyclerView only
        // inside their callbacks.
        if (isFromDateSummary == true) updateDatePrintSummaryList() else updateTemplatePrintSummaryList()

        // The empty message is set here only in the all-time view; template mode sets it again
        // after its network filtering.
        if (selectedDate.isNullOrEmpty()) {
            binding.printSummaryEmptyMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

    }

    /**
     * The request covers the whole selected day, converted to UTC start and end times, and lists
     * every locally stored template id, not only that day's. The callback body runs through
     * runOnUiThread and does nothing if the fragment has lost its activity.
     */
    private fun updateDatePrintSummaryList() {
        val templateIds = InstaxDatabaseClient.shared.getAllFramesFromDB().mapNotNull { it.templateId }
        val pair = DateUtil.getStartAndEndTimeByDate(DateUtil.convertStringToDateFormat(selectedDate))
        val requestModel = DateSummaryDetailsRequestModel(
            startDate = DateUtil.convertToUtcDate(pair.first),
            endDate = DateUtil.convertToUtcDate(pair.second),
            templateIdList = templateIds
        )
        binding.progressBar.show()
        PrintSummaryDetailsApiHelper.getDateWisePrintSummaryDetailsResponse(
            requireActivity(),
            requestModel
        ) { responseModel, _ ->
            activity?.runOnUiThread {
                // With data: store the response, add missing templates, copy other users' counts
                // into rows and report totals. Without data: report totals from local counts only.
                if (responseModel.data != null) {
                    dateSummaryDetailsResponse = responseModel
                    refreshTemplateList()
                    binding.progressBar.hide()
                    isAnyTemplateShared = checkWhetherIsAnyTemplateShared()

                    dateSummaryDetailsResponse?.data?.rsGetSummariesByTemplates?.forEach { template ->
                        list.forEach {
                            if (isListContainsTemplate(template) && it.templateId == template.templateId) {
                                it.totalSharedCount = template.otherUsersTotalPrintCount // other users count
                            }
                        }
                    }

                    uiUpdateListner?.updateShareCount(getTotalPrintCount(), isAnyTemplateShared)
                } else {
                    isAnyTemplateShared = checkWhetherIsAnyTemplateShared()
                    uiUpdateListner?.updateShareCount(getTotalPrintCount(), isAnyTemplateShared)
                }

                list.forEach { _ ->
                    list.forEach {
                        // Each row's createdAt becomes its most recent print date, looked up by
                        // card type for untemplated rows and by template otherwise; when nothing
                        // is found, the existing date is kept.
                        val recentPrintedTemplateDate = if (it.templateId == null) {
                            InstaxDatabaseClient.shared.getRecentDateForNoTemplate(it.cardType)
                        } else {
                            it.templateId?.let { it1 ->
                                InstaxDatabaseClient.shared.getRecentDateAgainstTemplate(
                                    it1, it.cardType)
                            }
                        }

                        it.createdAt = recentPrintedTemplateDate ?: it.createdAt
                    }
                }

                // Newest activity first, using the dates just assigned.
                list.sortByDescending { it.createdAt }

                // The adapter is attached only here, after the list is complete and sorted.
                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager = LinearLayoutManager(context)

                binding.progressBar.hide()
            }
        }
    }

    /**
     * Appends templates that appear in the date response but are not yet in list, loading each
     * from the database. For example, list A,B and response A,C adds C.
     */
    fun refreshTemplateList() {
        val availableTemplateIds = list.mapNotNull { it.templateId }

        dateSummaryDetailsResponse?.data?.rsGetSummariesByTemplates?.forEach { template ->
            if (!availableTemplateIds.contains(template.templateId)) {
                val entity = InstaxDatabaseClient.shared.getTemplateDetails(template.templateId)
                list.add(entity)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun isListContainsTemplate(template: PrintDateSummaryDetailsResponse.Data.RsGetSummariesByTemplate): Boolean {
        return list.any { template.templateId == it.templateId }
    }

    /**
     * templateIds is taken before any placeholders are added; placeholders have no id anyway.
     * Three independent requests follow (shared status, per-template redirect counts, other users'
     * counts), and only the last one attaches the adapter, without waiting for the other two.
     */
    private fun updateTemplatePrintSummaryList() {

        val dataList = ArrayList<SummaryViewByTemplateModel>()
        val templateIds = list.map {
            it.templateId
        }.filterNotNull() as ArrayList<String>

        var printHistoryTemplateIds = ArrayList<String>()
        // A null history counts as empty, and entries with a zero print count are ignored.
        val printHistory: List<PrintHistoryEntity> = (InstaxDatabaseClient.shared.getAllPrintHistoryData() ?: emptyList<PrintHistoryEntity>()).filter { it.printCount > 0 }
        if (printHistory.isNotEmpty()) {
            printHistory.forEach {
                if (it.templateId.isNullOrEmpty()) {
                    if (!isEmptyTemplateAlreadyAdded(list, it.cardType)) {
                        val template = when(it.cardType) {
                            CardType.MINI.rawValue -> createCustomFrameModel(CardType.MINI)
                            CardType.SQUARE.rawValue -> createCustomFrameModel(CardType.SQUARE)
                            CardType.WIDE.rawValue -> createCustomFrameModel(CardType.WIDE)
                            else -> createCustomFrameModel(CardType.MINI)
                        }
                        list.add(template)
                    }
                } else {
                    // Ids with local prints; the removal step below uses them to keep these
                    // templates.
                    it.templateId?.let { it1 -> printHistoryTemplateIds.add(it1) }
                }
            }
        }

        updateIsSharedFlagUsingAPI(templateIds)

        // Shown once here; whichever per-template callback completes first hides it.
        binding.progressBar.show()
        templateIds.forEach {
            PrintSummaryDetailsApiHelper.getTemplateDetailPrintSummaryResponse(
                requireContext(),
                it
            ) { responseModel, _ ->
                if (responseModel.data != null) {
                    list.forEach { item ->
                        if (item.templateId == it) {
                            // Stores the redirect access count on every row with this template id.
                            item.redirectAccessCountValue = responseModel.data!!.redirectQrAccessCount
                        }
                    }
                }
                binding.progressBar.hide()
            }
        }

        PrintSummaryDetailsApiHelper.getTemplateWisePrintSummaryResponse(requireContext(), templateIds) { responseModel, _ ->
            if (responseModel.data != null) {
                // Only templates that other users printed at least once are kept, so dataList
                // doubles as the list of template ids other users printed.
                val otherUserDataList = responseModel.data?.filter {
                    it.otherUsersTotalPrintCount > 0
                } as ArrayList<SummaryViewByTemplateModel>

                dataList.addAll(otherUserDataList)

                list.forEach { item ->
                    dataList.forEach { datum ->
                        if (item.templateId == datum.templateId) {
                            item.totalSharedCount = datum.otherUsersTotalPrintCount // other users count
                        }
                    }
                }
            } else {
                // Without data, every row's shared count is reset to zero.
                list.forEach {
                    it.totalSharedCount = 0
                }
            }

            val dataListTemplateIds = dataList.map { model -> model.templateId }
            val templatesListToRemove = ArrayList<CustomFrameEntity>()

            // A templated row is removed unless it has local prints or other users printed it. For
            // example, template T with no local history and no other-user prints is dropped.
            // Placeholder rows are never removed.
            list.forEach {
                if (!printHistoryTemplateIds.contains(it.templateId) &&
                    !dataListTemplateIds.contains(it.templateId) &&
                    !it.templateId.isNullOrEmpty()) {
                    templatesListToRemove.add(it)
                }
            }
            list.removeAll(templatesListToRemove)

            // The database lookups, sorting and adapter attachment below run on the main thread.
            activity?.runOnUiThread {
                list.forEach {
                    val recentPrintedTemplateDate = if (it.templateId == null) {
                        InstaxDatabaseClient.shared.getRecentDateForNoTemplate(it.cardType)
                    } else {
                        it.templateId?.let { it1 ->
                            InstaxDatabaseClient.shared.getRecentDateAgainstTemplate(
                                it1, it.cardType)
                        }
                    }
                    it.createdAt = recentPrintedTemplateDate ?: it.createdAt
                }

                list.sortByDescending { it.createdAt }

                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.setHasFixedSize(true)
                binding.printSummaryEmptyMessage.visibility = if(list.isEmpty()) View.VISIBLE else View.GONE
            }
            binding.progressBar.hide()
        }
    }

    /**
     * For each row whose id appears in the response, copies the shared flag and redirect URL into
     * the entity and persists them to the database. Rows missing from the response keep their
     * values, and the adapter is not notified here.
     */
    private fun updateIsSharedFlagUsingAPI(templateIds: ArrayList<String>) {
        binding.progressBar.show()
        TemplateUploadApiHelper.getTemplateSharedStatusResponse(requireContext(), templateIds) { response, _ ->
            response.data?.let { templates ->

                list.forEach { template ->
                    templates.forEach { model ->
                        val templateId = template.templateId
                        if (templateId != null && templateId == model.templateId) {
                            template.isShared = model.isTemplateshared
                            template.redirectUrl = model.redirectUrl
                            InstaxDatabaseClient.shared.updateIsSharedStatusInDB(templateId, template.isShared, model.redirectUrl)
                        }
                    }
                }

            }
        }
    }

    /**
     * The text is always totalSharedCount with a "*", including when a response exists but has no
     * entry for this row's template.
     */
    private fun updateSharedPrintCount(view: TextView, list: ArrayList<CustomFrameEntity>, position: Int, totalPrintCount: Int, totalSharedCount: Int) {
        view.text = totalSharedCount.toString() + "*"
        if (dateSummaryDetailsResponse == null && totalSharedCount == 0) {
            view.text = totalSharedCount.toString() + "*"
        } else if (dateSummaryDetailsResponse == null && totalPrintCount > 0) {
            view.text = totalSharedCount.toString() + "*"
        } else if (dateSummaryDetailsResponse != null && totalSharedCount == 0 && (totalPrintCount > 0)) {
            val printCount = (templatePrintCount.text as String).toInt()
            view.text = totalSharedCount.toString() + "*"
        } else if (dateSummaryDetailsResponse != null) {
            dateSummaryDetailsResponse?.data?.rsGetSummariesByTemplates?.forEach {
                if (it.templateId == list[position].templateId ) {
                    val otherUsersCount = it.otherUsersTotalPrintCount
                    val printCount = (templatePrintCount.text as String).toInt()
                    view.text = totalSharedCount.toString() + "*"
                }
            }
        }
    }

    /**
     * A null event is ignored. Matching rows are marked permanently deleted, so bind then shows
     * "Deleted"; map is used only for this side effect. The list refreshes at once if resumed,
     * otherwise on the next onResume.
     */
    fun onTemplateDeletedEventReceived(event: TemplatesDeletedEvent?) {
        event ?: return
        list.map { model ->
            if (event.deletedTemplateIds.contains(model.templateId)) {
                model.isFramePermanentlyDeleted = true
                printResultDataChanged = true
            }
        }

        if (isResumed && printResultDataChanged) {
            adapter?.notifyDataSetChanged()
            printResultDataChanged = false
        }
    }

    /**
     * Applies changes recorded by deletion events that arrived while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        if (printResultDataChanged) {
            adapter?.notifyDataSetChanged()
            printResultDataChanged = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscription made in onCreate, so no events reach this fragment after
        // destruction.
        printResultUpdateDisposable?.dispose()
    }

    /**
     * Host callback, called only in date mode once the response arrives, with the own-plus-others
     * total and whether any row is shared.
     */
    interface UpdateDateSummary {
        fun updateShareCount(totalPrintCount: Int, isAnyTemplateShared: Boolean)
    }

}
