/*
 * Shows media files supplied by the host activity in a four-column grid and reports taps on them.
 * The adapter is created in onCreate over the `images` list. Each onCreateView refills that same
 * list from ImageListFragmentCallback.getImages and notifies the adapter, so the grid reflects the
 * host's current files every time the view is rebuilt. onBindModel loads each thumbnail and shows
 * a duration label only for video files.
 */
package imagepicker.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sections.AdapterBinder
import app.sections.FontSelectAdapter
import app.sections.GridSpacingDecoration
import services.AppServices
import com.elsadex.instaxb2b.R
import media.video.VideoFile

class ImageListFragment : androidx.fragment.app.Fragment(), AdapterBinder<VideoFile> {

    /**
     * Set only from the "config" argument. The bare reads below throw
     * UninitializedPropertyAccessException when it was never assigned.
     */
    lateinit var configuration: ImagePickerConfiguration
    var callback: ImageListFragmentCallback? = null
    val cache: MutableMap<String, MutableList<VideoFile>> = mutableMapOf()
    /**
     * Mutated in place because the adapter holds this same list.
     */
    val images: ArrayList<VideoFile> = ArrayList()
    var adapter: FontSelectAdapter<VideoFile>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            configuration = it.getSerializable("config") as ImagePickerConfiguration
        }

        adapter = FontSelectAdapter(images, R.layout.item_image_list, this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the callback, or attaching throws.
        if (context is ImageListFragmentCallback) {
            callback = context
        } else {
            throw RuntimeException("Activity must implement ImageListFragmentCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_list, container, false)
        val recyclerView = view.findViewById(R.id.recyclerView) as RecyclerView?
        recyclerView?.let {
            // a configuration is required to lay out the grid
            configuration
            it.layoutManager = GridLayoutManager(context, 4)
        }
        recyclerView?.let {
            configuration
            // Each onCreateView inflates a new RecyclerView, so it gets exactly one spacing
            // decoration.
            it.addItemDecoration(GridSpacingDecoration())
        }
        recyclerView?.adapter = adapter

        images.clear()
        // onAttach runs before onCreateView, so `callback` is set here and the `!!` holds.
        images.addAll(callback!!.getImages())
        adapter!!.notifyDataSetChanged()

        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }


    companion object {
        const val ZERO_INDEX = 0
    }

    override fun onBindModel(view: View, model: VideoFile, position: Int) {
        val item = model

        val imgThumbnail = view.findViewById(R.id.imgThumbnail) as ImageView
        val txtVideoDuration = view.findViewById(R.id.txtVideoDuration) as TextView

        // a configuration is required to display thumbnails
        configuration
        // Binding happens while attached, so the context is present.
        AppServices.getMediaGallery().displayPhoto(context!!, item, imgThumbnail, 1)

        // Non-video files hide the label, so a recycled cell never keeps an earlier duration.
        if (item.hasVideoExtension()) {
            txtVideoDuration.visibility = View.VISIBLE
            txtVideoDuration.text = item.description
        } else {
            txtVideoDuration.visibility = View.GONE
        }
    }

    override fun onClickedAt(position: Int) {
        // Adapter positions index `images` directly, since the adapter shows this same list.
        callback?.onImageSelected(images[position])
    }
}
