package app.sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsadex.instaxb2b.texteditor.AdapterItemClickListener

/**
 * A list adapter that inflates one layout per item and leaves binding and clicks to [callback].
 */
class FontSelectAdapter<T>(
    val items: ArrayList<T>,
    val layoutId: Int,
    @JvmField val callback: AdapterBinder<T>
) : RecyclerView.Adapter<FontSelectAdapter.ItemHolder>() {

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        callback.onBindModel(holder.itemView, items[position], position)
        // selector 2: clicks go to callback.onClickedAt
        holder.itemView.setOnClickListener(AdapterItemClickListener(this, position, 2))
    }

    override fun getItemCount(): Int = items.size
}
