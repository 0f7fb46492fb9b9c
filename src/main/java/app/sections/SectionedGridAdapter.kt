/*
 * Wraps a ContentAdapter so a GridLayoutManager grid shows section header rows between the wrapped
 * adapter's items. Headers are kept in a SparseArray keyed by their adapter position. Each
 * position-based call checks that map first and otherwise converts to a wrapped position by
 * subtracting the headers at or before it. View types are shifted by one so headers can use type
 * 0. Construction registers a data observer on the wrapped adapter and installs a span-size
 * lookup, so the RecyclerView must already have a GridLayoutManager.
 */
package app.sections

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsadex.instaxb2b.R
import imagepicker.ui.ContentAdapter

class SectionedGridAdapter(
    val context: Context,
    recyclerView: RecyclerView,
    val baseAdapter: ContentAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val headerLayout = R.layout.section_text

    val headerTextId = R.id.section_text

    val headerColor = R.color.button_indication_selected_color

    /**
     * Keys are adapter positions; SparseArray keeps them in ascending order, which the counting
     * loop in toBasePosition relies on.
     */
    val sectionHeaders = SparseArray<SectionHeader>()
    var sectionsEnabled = true

    fun isSectionHeader(position: Int) = sectionHeaders.get(position) != null

    // Maps an adapter position to the wrapped adapter's position; headers map to NO_POSITION
    fun toBasePosition(position: Int): Int {
        if (isSectionHeader(position)) {
            return RecyclerView.NO_POSITION
        }

        var sectionsBeforePosition = 0
        // This loop stops at the first header past position. With headers at 0 and 4, position 5
        // counts two headers and maps to base position 3.
        for (i in 0 until sectionHeaders.size()) {
            // MomentListFragment sets each header's adapterPosition.
            if (sectionHeaders.valueAt(i).adapterPosition <= position) {
                sectionsBeforePosition++
            } else {
                break
            }
        }

        return position - sectionsBeforePosition
    }

    /**
     * Turning sections off empties the whole list, not just the headers. With 10 items and 2
     * headers the count is 12.
     */
    override fun getItemCount() =
        if (sectionsEnabled) baseAdapter.itemCount + sectionHeaders.size() else 0

    override fun getItemId(position: Int): Long {
        if (isSectionHeader(position)) {
            // Header ids count down from Int.MAX_VALUE by header index, so the first header gets
            // Int.MAX_VALUE and the second gets one less.
            return (Int.MAX_VALUE - sectionHeaders.indexOfKey(position)).toLong()
        }

        return baseAdapter.getItemId(toBasePosition(position))
    }

    // View type 0 is reserved for headers, so the wrapped adapter's types are shifted by one
    override fun getItemViewType(position: Int): Int {
        if (isSectionHeader(position)) {
            return SECTION_TYPE
        }

        return baseAdapter.getItemViewType(toBasePosition(position)) + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a SectionViewHolder for SECTION_TYPE,
        // which getItemViewType returns for every header position.
        if (isSectionHeader(position)) {
            (holder as SectionViewHolder).textView.text = sectionHeaders[position].text
        } else {
            baseAdapter.onBindViewHolder(holder, toBasePosition(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SECTION_TYPE) {
            val view = LayoutInflater.from(context).inflate(headerLayout, parent, false)
            return SectionViewHolder(view, headerTextId, headerColor)
        }

        // Undoes the +1 shift from getItemViewType before handing the type to the wrapped adapter.
        return baseAdapter.onCreateViewHolder(parent, viewType - 1)
    }

    init {
        baseAdapter.registerAdapterDataObserver(SectionDataObserver(this, baseAdapter))

        // The cast fails if the RecyclerView has no GridLayoutManager.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        gridLayoutManager.spanSizeLookup = SectionSpanSizeLookup(this, gridLayoutManager)
    }

    companion object {
        private const val SECTION_TYPE = 0
    }

}
