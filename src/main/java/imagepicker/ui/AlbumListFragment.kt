/*
 * Lists a picker's top-level rows and hands taps back to the hosting activity. onCreate reads an
 * ImagePickerConfiguration and loads two maps: `albums` (bucket name to files) and `moments` (day
 * label to files). In mode 2 it builds `moments` itself from a MediaStore video query. It then
 * fills `items` with three header texts followed by album names, largest album first, and builds
 * the adapter that onCreateView attaches. onBindModel draws rows 0 and 2 as headings, row 1 as the
 * moments entry and later rows as albums, while onClickedAt passes row 1 or an album row to
 * AlbumListFragmentCallback.
 */
package imagepicker.ui

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sections.AdapterBinder
import app.sections.FontSelectAdapter
import services.AppServices
import com.elsadex.instaxb2b.R
import media.video.VideoFile
import java.text.DateFormat
import java.util.Calendar

class AlbumListFragment : androidx.fragment.app.Fragment(), AdapterBinder<String> {


    var callback: AlbumListFragmentCallback? = null
    var configuration: ImagePickerConfiguration? = null
    val cache: MutableMap<String, MutableList<VideoFile>> = mutableMapOf()
    /**
     * Set in onCreate in every mode. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var albums: HashMap<String, ArrayList<VideoFile>>
    /**
     * Key order is display order, since onBindModel takes its first key for the moments thumbnail.
     */
    lateinit var moments: LinkedHashMap<String, ArrayList<VideoFile>>

    var adapter: FontSelectAdapter<String>? = null
    /**
     * Row models shared with the adapter: 0 to 2 are the three header texts and 3 onward are album
     * names.
     */
    val items: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments present but no "configuration" entry, the cast to a non-null type throws;
        // with no arguments, `configuration` stays null and the `?: throw` below fires.
        arguments?.let { it ->
            configuration = it.getSerializable("configuration") as ImagePickerConfiguration
        }
        context?.let { ctx ->
            configuration?.configure(ctx)
            // `apply` returns its receiver, so the trailing `?: throw` only runs when
            // `configuration` is null.
            configuration?.apply {
                // This sets a value on the VideoFile companion, so it affects every later
                // VideoFile check in the process, not only this fragment.
                // The configured group is set as BASIC_EXTENSIONS, as the other pickers set it.
                VideoFile.BASIC_EXTENSIONS = extensionGroup.extensions

                // Mode 1 passes false to the gallery loaders and any other mode passes true.
                if (mode == 2) {
                    // videos only: moments are built from the MediaStore video table
                    val gallery = AppServices.getMediaGallery()
                    albums = gallery.queryVideosByBucket(ctx)
                    val videosByDate = LinkedHashMap<String, ArrayList<VideoFile>>()
                    val format: DateFormat = gallery.getDateFormat(ctx)
                    val projection = arrayOf(
                        "_data", "mime_type", "bucket_display_name", "datetaken", "date_added", "_id",
                        "_data", "duration"
                    )
                    val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    // Newest `datetaken` first, so each day's list keeps descending order. A null
                    // cursor leaves `videosByDate` empty, and then no rows are built below.
                    val cursor: Cursor? = ctx.contentResolver.query(contentUri, projection, null, null, "datetaken DESC")
                    // `use` closes the cursor even if the loop throws.
                    cursor?.use { cursor ->
                        val dataColumn = cursor.getColumnIndexOrThrow("_data")
                        val durationColumn = cursor.getColumnIndexOrThrow("duration")
                        val idColumn = cursor.getColumnIndexOrThrow("_id")
                        val pathColumn = cursor.getColumnIndexOrThrow("_data")
                        val mimeColumn = cursor.getColumnIndexOrThrow("mime_type")
                        val dateTakenColumn = cursor.getColumnIndexOrThrow("datetaken")
                        val dateAddedColumn = cursor.getColumnIndexOrThrow("date_added")
                        while (cursor.moveToNext()) {
                            // A failure on one row only skips that row; the loop goes on with the
                            // next.
                            try {
                                val absolutePath = cursor.getString(pathColumn)
                                val mime = cursor.getString(mimeColumn)
                                val file = VideoFile(absolutePath, mime)
                                file.title = cursor.getString(idColumn)
                                // The `_id` string doubles as the title and is appended to the
                                // content URI, so id "42" yields the collection URI plus "/42".
                                file.uri = Uri.withAppendedPath(contentUri, file.title)
                                cursor.getLong(dateTakenColumn)
                                var date = cursor.getLong(dateTakenColumn)
                                // A zero `datetaken` falls back to `date_added`.
                                if (date == 0L) {
                                    cursor.getLong(dateAddedColumn)
                                    date = cursor.getLong(dateAddedColumn)
                                    // a 10 digit value is in seconds
                                    if (date.toString().length == 10) {
                                        // For example, 1234567890 becomes 1234567890000, matching
                                        // the millisecond `datetaken` values.
                                        date *= 1000
                                    }
                                }
                                val calendar = Calendar.getInstance()
                                calendar.timeInMillis = date
                                // Truncating to local midnight makes every video of one calendar
                                // day format to the same key.
                                calendar.set(Calendar.HOUR_OF_DAY, 0)
                                calendar.set(Calendar.MINUTE, 0)
                                calendar.set(Calendar.SECOND, 0)
                                calendar.set(Calendar.MILLISECOND, 0)
                                val day = format.format(calendar.time)
                                // Files without a video extension are still grouped below; they
                                // just get no duration description.
                                if (file.hasVideoExtension()) {
                                    cursor.getString(dataColumn)
                                    file.description = gallery.formatDuration(cursor.getLong(durationColumn))
                                } else {
                                    Log.w("ImagePicker", "File not supported $mime")
                                }
                                // Because rows arrive newest first, the first day inserted is the
                                // newest one.
                                if (videosByDate.containsKey(day)) {
                                    videosByDate[day]?.add(file)
                                } else {
                                    videosByDate[day] = arrayListOf(file)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // An empty map is kept as is.
                    moments = if (videosByDate.isNotEmpty()) gallery.sortByDate(videosByDate, format) else videosByDate
                } else if (mode == 1) {
                    albums = AppServices.getMediaGallery().loadMediaByBucket(ctx, false)
                    moments = AppServices.getMediaGallery().loadMediaSortedByDate(ctx, false)
                } else {
                    albums = AppServices.getMediaGallery().loadMediaByBucket(ctx, true)
                    moments = AppServices.getMediaGallery().loadMediaSortedByDate(ctx, true)
                }
            } ?: throw Exception("pass ImagePickerActivityConfiguration as bundle")


            items.clear()
            // With no moments, `items` stays empty and the list shows nothing, even when albums
            // exist.
            if (moments.size > 0) {
                configuration?.apply {
                    items.add(headerTextPhotos)
                    items.add(headerTextGallery)
                    items.add(headerTextAlbum)

                    val list = albums.keys.toList().toMutableList()
                    list.sortWith(compareBy { albums[it]?.size ?: 0 })
                    // Ascending by file count, then reversed: counts A=3, B=7, C=5 give B, C, A.
                    list.reverse()

                    items += list
                }
            }

            // Only built when a context was available; otherwise `adapter` stays null and
            // onCreateView attaches null.
            adapter = FontSelectAdapter(items, R.layout.item_album_list, this)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the callback, or attaching throws.
        if (context is AlbumListFragmentCallback) {
            callback = context
        } else {
            throw RuntimeException("Activity must implement AlbumListFragmentCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_list, container, false)
        val recyclerView = view.findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Later taps reach `callback?.` and do nothing.
        callback = null
    }


    companion object {
        /**
         * Index of the file used as an album's thumbnail.
         */
        const val ZERO_INDEX = 0
    }

    override fun onBindModel(view: View, model: String, position: Int) {

        val headingContainer = view.findViewById(R.id.headingContainer) as ConstraintLayout
        val itemContainer = view.findViewById(R.id.itemContainer) as ConstraintLayout
        // Positions 0 and 2 hold headerTextPhotos and headerTextAlbum. Position 1 holds
        // headerTextGallery but is drawn as the moments row.
        if (position == 0 || position == 2) {
            headingContainer.visibility = View.VISIBLE
            itemContainer.visibility = View.GONE
            val item = model
            val txtHeading = view.findViewById(R.id.txtHeading) as TextView
            txtHeading.text = item
        } else {
            headingContainer.visibility = View.GONE
            itemContainer.visibility = View.VISIBLE

            val item = model

            val imgThumbnail = view.findViewById(R.id.imgThumbnail) as ImageView
            val txtTitle = view.findViewById(R.id.txtTitle) as TextView
            val txtSubTitle = view.findViewById(R.id.txtSubTitle) as TextView
            val imgArrowIndicator = view.findViewById(R.id.imgArrowIndicator) as ImageView

            configuration!!.apply {
                imgArrowIndicator.visibility = View.VISIBLE
            }

            txtTitle.text = item
            if (position == 1) {
                txtSubTitle.visibility = View.VISIBLE
                txtSubTitle.text = ""
                // Rows exist only when `moments` is non-empty, so the first key is there whenever
                // position 1 is bound.
                moments[moments.keys.toList()[0]]?.let { list ->

                    if (list.size > 0) {
                        context?.let { ctx ->
                            // a configuration is required to display thumbnails
                            configuration!!
                            AppServices.getMediaGallery().displayPhoto(ctx, list[0], imgThumbnail, 1)
                        }
                    }
                }
            } else {
                txtSubTitle.visibility = View.VISIBLE
                // Album names in `items` come from `albums.keys`, so the lookup matches. The
                // subtitle is the file count and the thumbnail is the first file.
                albums[item]?.let {
                    val count = it.size
                    txtSubTitle.text = count.toString()
                    context?.let { ctx ->
                        configuration!!
                        AppServices.getMediaGallery().displayPhoto(ctx, it[ZERO_INDEX], imgThumbnail, 1)
                    }
                }

            }
        }

    }

    override fun onClickedAt(position: Int) {
        // Heading rows 0 and 2 ignore taps.
        when (position) {
            0 -> {

            }
            1 -> {
                // The header text and the whole moments map are passed.
                callback?.onMomentsSelected(items[position], moments)
            }
            2 -> {

            }
            else -> {
                // The `!!` holds because every album row's name is a key of `albums`.
                callback?.onAlubumSelected(items[position], albums[items[position]]!!)
            }
        }

    }

}
