/*
 * Fills a RecyclerView grid from the list it is given. Each cell gets a thumbnail from the app's
 * media gallery service, a duration label only for video files, and a click listener that routes
 * the tapped item to the callback. Count and items are read from that same list.
 */
package imagepicker.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.texteditor.AdapterItemClickListener
import media.video.VideoFile
import services.AppServices

/** Thumbnail grid of [images]; a tap hands the file to [callback]. */
class ContentAdapter(
    @JvmField val images: ArrayList<VideoFile>,
    val context: Context,
    @JvmField val callback: MomentListFragmentCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps no view references, so binding looks them up again on each call.
     */
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * attachToRoot is false because the RecyclerView adds the cell itself, and the parent is still
     * passed so that the layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = images[position]
        val imgThumbnail = holder.itemView.findViewById<ImageView>(R.id.imgThumbnail)
        val txtVideoDuration = holder.itemView.findViewById<TextView>(R.id.txtVideoDuration)
        AppServices.getMediaGallery().displayPhoto(context, item, imgThumbnail, 1)
        if (item.hasVideoExtension()) {
            txtVideoDuration.visibility = View.VISIBLE
            txtVideoDuration.text = item.description
        } else {
            // Setting GONE matters on recycled cells, which could otherwise keep a label bound for
            // an earlier video.
            txtVideoDuration.visibility = View.GONE
        }
        // selector 3: the item goes to callback.onImageSelected
        holder.itemView.setOnClickListener(AdapterItemClickListener(this, position, 3))
    }

    override fun getItemCount(): Int = images.size
}
