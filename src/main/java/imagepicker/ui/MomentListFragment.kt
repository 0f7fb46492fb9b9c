/*
 * Shows every moment file in a four-column grid with a header above each day group. It reads the
 * day-to-files map from MomentListFragmentCallback.getMoments each time the view is created and
 * flattens it into `items`, recording where each group starts. It then wraps a ContentAdapter over
 * `items` in a SectionedGridAdapter, whose header positions are computed here so headers and files
 * interleave correctly.
 */
package imagepicker.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sections.GridSpacingDecoration
import app.sections.SectionHeader
import app.sections.SectionedGridAdapter
import com.elsadex.instaxb2b.R
import media.video.VideoFile
import java.util.Arrays

class MomentListFragment : androidx.fragment.app.Fragment() {

    // Store instance variables
    lateinit var configuration: ImagePickerConfiguration
    var callback: MomentListFragmentCallback? = null
    val cache: MutableMap<String, MutableList<VideoFile>> = mutableMapOf()
    /**
     * Every moment's files in one list. The ContentAdapter is built on it before it is filled, and
     * sees the later additions.
     */
    val items: ArrayList<VideoFile> = ArrayList()
    var adapter: SectionedGridAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            configuration = it.getSerializable("config") as ImagePickerConfiguration
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MomentListFragmentCallback) {
            callback = context
        } else {
            throw RuntimeException("Activity must implement MomentListCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.let {
            // a configuration is required to lay out the grid
            configuration
            it.layoutManager = GridLayoutManager(context, 4)
        }
        recyclerView?.let {
            configuration
            it.addItemDecoration(GridSpacingDecoration())
        }


        // onAttach has run before onCreateView, so both context and callback are present here.
        val context = context!!
        val listener = callback!!
        configuration
        val adapter = ContentAdapter(items, context, listener)
        val sectionedAdapter = SectionedGridAdapter(this.context!!, recyclerView, adapter)

        recyclerView?.adapter = sectionedAdapter
        this.adapter = sectionedAdapter

        val sections: MutableList<SectionHeader> = mutableListOf()

        items.clear()

        // Sections follow the map's iteration order, and each header's start is the index of its
        // group's first file: groups of 3 and 2 files start at 0 and 3.
        callback!!.getMoments().forEach { entry ->
            sections.add(SectionHeader(items.size, entry.key))
            items.addAll(entry.value)
        }

        this.adapter?.let {
            val sectionArray = sections.toTypedArray()

            val sectionHeaders = it.sectionHeaders
            // Starts from an empty header set before the new positions are added.
            sectionHeaders.clear()

            // Ordered by start so the running offset below counts only the headers that come
            // earlier.
            Arrays.sort(sectionArray) { first, second -> first.start.compareTo(second.start) }

            // every header before a section shifts its adapter position by one
            var offset = 0
            for (section in sectionArray) {
                // With starts 0 and 3, headers land at positions 0 and 4, and the files fill 1 to
                // 3 and 5 to 6.
                section.adapterPosition = section.start + offset
                sectionHeaders.append(section.adapterPosition, section)
                offset++
            }

            // Notified only after both `items` and the header positions are in place.
            it.notifyDataSetChanged()
        }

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



}
