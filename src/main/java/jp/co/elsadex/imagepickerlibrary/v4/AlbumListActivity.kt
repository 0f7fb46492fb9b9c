/*
 * Lists the albums passed in through the intent extras so one can be picked, with the current
 * album name as the title. onCreate must read the configuration, status bar colour, album name and
 * serialized album list before the views are filled, and it throws if the intent or its extras are
 * absent. Tapping the album button closes the screen, and finish plays a slide-out-to-bottom exit.
 */
package jp.co.elsadex.imagepickerlibrary.v4

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity2
import app.sections.FontSelectAdapter
import com.elsadex.instaxb2b.R
import imagepicker.ui.ImagePickerConfiguration
import picker.binding.PickerItemBinder

class AlbumListActivity : BaseActivity2() {
    lateinit var configuration: ImagePickerConfiguration
    lateinit var albums: ArrayList<AlbumModel>
    lateinit var albumName: String

    // The views of fragment_album_details (were kotlinx.android.synthetic references)
    private val btnCancel get() = findViewById<Button>(R.id.btnCancel)
    private val imgArrowDown get() = findViewById<ImageView>(R.id.imgArrowDown)
    private val txtTitle get() = findViewById<TextView>(R.id.txtTitle)
    private val btnAlbum get() = findViewById<Button>(R.id.btnAlbum)
    private val recyclerViewImages get() = findViewById<RecyclerView>(R.id.recyclerViewImages)

    override fun finish() {
        super.finish()
        // Setting the transition right after finish makes the screen slide down on the way out.
        overridePendingTransition(R.anim.no_slide, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_album_details)

        // The cancel button is hidden and the arrow points up, since this screen is the opened
        // album list.
        btnCancel.visibility = View.INVISIBLE
        imgArrowDown.setImageResource(R.drawable.arrow_up)
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                configuration = bundle.getSerializable("configuration") as ImagePickerConfiguration
                // A missing colour defaults to 0, which as an ARGB int is fully transparent.
                window.statusBarColor = bundle.getInt("statusbar_color", ZERO_VALUE)
                var flags = window.decorView.systemUiVisibility
                // OR-ing keeps the existing flags and adds the light-status-bar flag, which asks
                // for dark status bar icons.
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.decorView.systemUiVisibility = flags
                albumName = bundle.getString("Album", "")
                // This is an unchecked cast; a missing or differently typed extra fails here.
                albums = bundle.getSerializable("Albums") as ArrayList<AlbumModel>
                // Unit marks success. A null intent or null extras leaves the expression null, and
                // the elvis then throws, so the lateinit fields are always set before they are
                // read below.
                Unit
            } else {
                null
            }
        } else {
            null
        } ?: throw Exception("Misssing parameters")

        txtTitle.text = albumName
        // MultiActionClickListener's selector 13 (its default case): finish()
        btnAlbum.setOnClickListener { finish() }
        // Selector 2 tells the shared binder it is binding AlbumModel rows here, not the name
        // strings or files used by the other screen.
        val albumListAdapter = FontSelectAdapter(
            albums,
            R.layout.item_album_list,
            PickerItemBinder(
                this, 2
            )
        )
        recyclerViewImages.layoutManager = LinearLayoutManager(this)
        recyclerViewImages.adapter = albumListAdapter
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
