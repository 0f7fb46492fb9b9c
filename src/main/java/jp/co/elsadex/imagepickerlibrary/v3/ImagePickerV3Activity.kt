/*
 * Shows a media picker screen whose top list of albums slides in and out above a four-column grid
 * of that album's files. onCreate reads a serialized ImagePickerConfiguration from the intent
 * extras and, based on its mode, loads a map from album name to files through the gallery service.
 * It then sorts the album names by file count and wires both lists to adapters that keep
 * references to arr and imageList. selectAlbum refills imageList in place, and toggleAlbums
 * animates the album container, so both depend on onCreate having set up the adapters and views
 * first.
 */
package jp.co.elsadex.imagepickerlibrary.v3

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity2
import app.sections.FontSelectAdapter
import app.sections.GridSpacingDecoration
import com.elsadex.instaxb2b.R
import imagepicker.ui.ImagePickerConfiguration
import media.video.VideoFile
import picker.binding.AlbumToggleListener
import picker.binding.PickerClickListener
import picker.binding.PickerItemBinder
import services.AppServices
import java.util.Collections

open class ImagePickerV3Activity : BaseActivity2() {
    /**
     * Album names in display order and the backing list of albumAdapter, so a position handed to
     * selectAlbum indexes into it.
     */
    val arr = ArrayList<String>()
    /**
     * Backing list of the grid adapter, cleared and refilled in place by selectAlbum so the
     * adapter keeps the same reference.
     */
    val imageList = ArrayList<VideoFile>()

    lateinit var albums: HashMap<String, ArrayList<VideoFile>>
    lateinit var configuration: ImagePickerConfiguration
    lateinit var albumAdapter: FontSelectAdapter<String>

    var imageAdapter: FontSelectAdapter<VideoFile>? = null
    var albumsExpanded = false

    // The views of activity_image_picker_v3 (were kotlinx.android.synthetic references)
    private val imgArrowDown get() = findViewById<ImageView>(R.id.imgArrowDown)
    private val albumsContainer get() = findViewById<FrameLayout>(R.id.albumsContainer)
    private val txtTitle get() = findViewById<TextView>(R.id.txtTitle)
    private val recyclerViewAlbums get() = findViewById<RecyclerView>(R.id.recyclerViewAlbums)
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val btnCancel get() = findViewById<Button>(R.id.btnCancel)

    // Time of the last album toggle, used to ignore rapid repeated taps
    private var lastToggleTime = 0L

    /**
     * Slides the album list in or out; toggles within a second of the last one are ignored.
     */
    fun toggleAlbums() {

        val now = SystemClock.elapsedRealtime()
        // Taps closer together than the 1000 ms animation length are dropped. For example, toggles
        // at 5000 and 5600 ms give 600 < 1000, so the second is ignored, while one at 6000 ms goes
        // through.
        if (now - lastToggleTime < 1000) return
        lastToggleTime = now

        if (albumsExpanded) {
            // COLLAPSE
            imgArrowDown.setImageResource(R.drawable.arrow_down)
            albumsExpanded = false

            // Moving up by the container's own height ends with it fully above its laid-out
            // position.
            val collapseHeight = albumsContainer.height.toFloat()
            albumsContainer.translationY = 0f

            val animator = ObjectAnimator.ofFloat(
                albumsContainer,
                "translationY",
                -collapseHeight
            )
            animator.duration = 1000
            // The second argument is 0 here and 1 in the expand branch, which tells the listener
            // which direction finished.
            animator.addListener(AlbumToggleListener(this@ImagePickerV3Activity, 0))
            animator.start()

        } else {
            // EXPAND
            imgArrowDown.setImageResource(R.drawable.arrow_up)
            albumsExpanded = true

            albumsContainer.visibility = View.VISIBLE
            // The height comes from the last layout pass; a height of 0 gives a start and end
            // translation of 0, so nothing moves.
            val expandedHeight = albumsContainer.height

            // The container starts one full height above its place and animates down to 0, so it
            // slides into view.
            albumsContainer.translationY = -expandedHeight.toFloat()

            val animator = ObjectAnimator.ofFloat(
                albumsContainer,
                "translationY",
                0f
            )
            animator.duration = 1000
            animator.addListener(AlbumToggleListener(this@ImagePickerV3Activity, 1))
            animator.start()
        }
    }

    // Hides the album list and shows the images of the album at the given position
    fun selectAlbum(position: Int) {
        imgArrowDown.setImageResource(R.drawable.arrow_down)
        // The album list is hidden at once without animation, and the flag is reset so the next
        // toggle expands it.
        albumsContainer.visibility = View.INVISIBLE
        albumsExpanded = false

        // A position past the end, such as 0 when no albums were found, falls back to the photos
        // string as both the title and the map key.
        val albumName = if (position < arr.size) {
            arr[position]
        } else {
            getString(R.string.photos)
        }

        txtTitle.text = albumName

        imageList.clear()
        // A fixed entry always goes first, so album files start at grid position 1.
        imageList.add(VideoFile("drawable://2131230968", "png"))

        val albumImages = albums[albumName]
        if (albumImages != null) {
            imageList.addAll(albumImages)
        }

        imageAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker_v3)

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // The cast throws if the extra is missing or of another type.
                configuration = bundle.getSerializable("configuration") as ImagePickerConfiguration
                configuration.configure(this)
                val current = VideoFile.VIDEO_EXTENSIONS
                VideoFile.BASIC_EXTENSIONS = configuration.extensionGroup.extensions


                // Mode 2 queries videos by bucket, mode 1 passes false to loadMediaByBucket and
                // any other mode passes true.
                albums = if (configuration.mode == 2) {
                    AppServices.getMediaGallery().queryVideosByBucket(this)
                } else if (configuration.mode == 1) {
                    AppServices.getMediaGallery().loadMediaByBucket(this, false)

                } else {
                    AppServices.getMediaGallery().loadMediaByBucket(this, true)

                }
            }
        }

        if (albums.size > 0) {
            arr.addAll(albums.keys.toList())
            // Sorting ascending by file count and then reversing gives descending order. For
            // counts A=3, B=10, C=0 this yields C, A, B, then B, A, C. Because the sort is stable,
            // names with equal counts come out in reverse key order.
            arr.sortWith(compareBy { albums[it]?.size ?: 0 })
            Collections.reverse(arr)
        }

        // Both adapters share PickerItemBinder, and the second argument (0 for albums, 1 for
        // images) distinguishes which list is being bound.
        val pickerItemBinder = PickerItemBinder(this, 0)
        albumAdapter = FontSelectAdapter(arr, R.layout.item_album_list, pickerItemBinder)

        val pickerItemBinder1 = PickerItemBinder(this, 1)
        imageAdapter = FontSelectAdapter(imageList, R.layout.item_image_list, pickerItemBinder1)

        recyclerViewAlbums.layoutManager = LinearLayoutManager(this)
        recyclerViewAlbums.adapter = albumAdapter

        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.addItemDecoration(GridSpacingDecoration())
        recyclerView.adapter = imageAdapter

        // Showing position 0, the largest album, has to come after the grid adapter is set so that
        // notifyDataSetChanged reaches it.
        selectAlbum(0)

        // Each control gets the same listener class with its own selector: 0 arrow, 1 title, 2
        // cancel.
        imgArrowDown.setOnClickListener(PickerClickListener(this, 0))
        txtTitle.setOnClickListener(PickerClickListener(this, 1))
        btnCancel.setOnClickListener(PickerClickListener(this, 2))
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
