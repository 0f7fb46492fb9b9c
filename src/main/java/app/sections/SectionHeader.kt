package app.sections

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A section title placed before the item at [start] of the wrapped list. */
class SectionHeader(val start: Int, val text: String) {
    /** Position of the header row in the sectioned adapter. */
    var adapterPosition = 0
}

class SectionViewHolder(view: View, textId: Int, colorId: Int) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(textId)

    init {
        textView.setTextColor(ContextCompat.getColor(view.context, colorId))
    }
}

/** Any change of the wrapped adapter redraws the sectioned list. */
class SectionDataObserver(val adapter: SectionedGridAdapter, val baseAdapter: RecyclerView.Adapter<*>) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() = adapter.notifyDataSetChanged()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = adapter.notifyDataSetChanged()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = adapter.notifyDataSetChanged()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = adapter.notifyDataSetChanged()
}

/** Headers span the whole row; items take one cell. */
class SectionSpanSizeLookup(val adapter: SectionedGridAdapter, val layoutManager: GridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) =
        if (adapter.isSectionHeader(position)) layoutManager.spanCount else 1
}

/** A thin even gap around every grid cell. */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (parent.resources.displayMetrics.density + 0.5f).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
