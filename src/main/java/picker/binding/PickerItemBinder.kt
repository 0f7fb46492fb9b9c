/*
 * Binds the rows of the image picker's lists and handles taps on them, switching on `kind`: 0 for
 * album rows and 1 for media grid cells. Album rows read the host's album map to show the album
 * name, its item count and a cover thumbnail, and a tap passes the position to the host's
 * `selectAlbum`. Media cells show a thumbnail, and a duration for videos, with position 0 always
 * drawn as the camera entry. Tapping a media cell puts a result intent on the host and finishes
 * it. Kinds 0 and 1 cast the host to `ImagePickerV3Activity`, while any other kind casts it to
 * `AlbumListActivity`.
 */
package picker.binding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import services.AppServices

import com.elsadex.instaxb2b.R

import app.core.BaseActivity2

import app.sections.AdapterBinder

import java.io.File

import app.gallery.MediaGallery

import jp.co.elsadex.imagepickerlibrary.v3.ImagePickerV3Activity
import jp.co.elsadex.imagepickerlibrary.v4.AlbumListActivity

import media.video.VideoFile

class PickerItemBinder(val host: BaseActivity2, val kind: Int) : AdapterBinder<Any?> {
    override fun onBindModel(view: View, model: Any?, position: Int) {
        when (kind) {
            0 -> {
                val item = model as String
                val headingLayout = view.findViewById(R.id
                    .headingContainer) as ConstraintLayout
                val bodyLayout = view.findViewById(R.id.itemContainer) as ConstraintLayout
                val imgArrowIndicator = view.findViewById(R.id.imgArrowIndicator) as ImageView
                // Album rows use only the item section of the shared layout, so the heading
                // section is hidden and the body is shown.
                headingLayout.visibility = View.GONE
                bodyLayout.visibility = View.VISIBLE
                val pickerActivity = host as ImagePickerV3Activity
                // reading the lateinit configuration throws when it has not been set yet
                pickerActivity.configuration
                imgArrowIndicator.visibility = View.VISIBLE
                val imageView = view.findViewById(R.id.imgThumbnail) as ImageView
                val title = view.findViewById(R.id.txtTitle) as TextView
                val subTitle = view.findViewById(R.id.txtSubTitle) as TextView
                // Title size, typeface and thumbnail margins are set to fixed values on every bind
                // rather than left as the layout defines them.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                title.setTypeface(null)
                val params = imageView.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                imageView.setLayoutParams(params)
                subTitle.visibility = View.VISIBLE
                // The album name is the key into the host's album map, and the list size becomes
                // the subtitle, so an album of 12 files shows "12".
                val videoFiles = pickerActivity.albums[item]
                title.setText(item)
                subTitle.text = videoFiles?.size.toString()
                pickerActivity.configuration
                // The first file of the album serves as the cover thumbnail.
                AppServices.getMediaGallery()
                    .displayPhoto(pickerActivity, videoFiles!![0], imageView, 1)
            }
            1 -> {
                val videoFile = model as VideoFile
                val videoThumbImageview = view.findViewById(R.id.imgThumbnail) as ImageView
                val txtDuration = view.findViewById(R.id.txtVideoDuration) as TextView
                // Grid position 0 is the camera entry, which shows a fixed camera icon instead of
                // a thumbnail.
                if (position == 0) {
                    videoThumbImageview.setImageResource(R.drawable.camera)
                } else {
                    val pickerActivity = host as ImagePickerV3Activity
                    pickerActivity.configuration
                    AppServices.getMediaGallery()
                        .displayPhoto(pickerActivity,
                            videoFile,
                            videoThumbImageview,
                            1)
                }
                // Only files with a video extension show the duration label, and it takes its text
                // from the file's description.
                if (videoFile.hasVideoExtension()) {
                    txtDuration.visibility = View.VISIBLE
                    txtDuration.text = videoFile.description
                } else {
                    txtDuration.visibility = View.GONE
                }
            }
            else -> {
                if (model != null) throw ClassCastException()
                throw NullPointerException()
            }
        }
    }

    /**
     * Handles a tap by position, using the same `kind` switch as `onBindModel`.
     */
    override fun onClickedAt(position: Int) {
        when (kind) {
            0 -> {
                val albumHold = host as BaseActivity2
                (albumHold as ImagePickerV3Activity).selectAlbum(position)
            }
            1 -> {
                val videoHold = host as BaseActivity2
                val pickerActivity = videoHold as ImagePickerV3Activity
                // Any position other than 0 returns a picked file, while position 0 returns only
                // `showCamera` set to true.
                if (position != 0) {
                    val image = pickerActivity.imageList[position]
                    // The window ignores touches from here until the result has been set, just
                    // before the host finishes.
                    pickerActivity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                    val intent = Intent()
                    intent.putExtra("showCamera", false)
                    // The entry's name is sent under the "mimetype" key.
                    intent.putExtra("mimetype", image.name)
                    // An entry with a URI is copied into a cache file and that file's path is
                    // returned. Without a URI, the entry's file path is used instead.
                    image.uri?.let {
                        intent.putExtra("imagepath",
                            MediaGallery.copyUriToCacheFile(AppServices.getMediaGallery(), pickerActivity, it, "", 4).toString())
                    } ?: run {
                        val editingEnabled = pickerActivity.configuration.enableEditing
                        val path = image.path
                        // With editing enabled, the file is copied into the cache under the fixed
                        // name imgtoedit.png. Otherwise the raw path is passed on unchanged.
                        if (editingEnabled) {
                            // the editor works on its own copy of the picked file
                            val fileUri = Uri.fromFile(File(path))
                            val gallery = AppServices.getMediaGallery()
                            pickerActivity.configuration
                            intent.putExtra("imagepath",
                                MediaGallery.copyUriToCacheFile(gallery, pickerActivity, fileUri, "imgtoedit.png", 0).toString())
                        } else {
                            intent.putExtra("imagepath", path)
                        }
                    }
                    pickerActivity.setResult(Activity.RESULT_OK, intent)
                    pickerActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    pickerActivity.finish()
                } else {
                    val intent = Intent()
                    intent.putExtra("showCamera", true)
                    pickerActivity.setResult(Activity.RESULT_OK, intent)
                    pickerActivity.finish()
                }
            }
            else -> {
                // Any other kind expects an `AlbumListActivity` host and closes it on tap.
                val albumActivity = host as AlbumListActivity
                if (albumActivity.albums[position] != null) throw ClassCastException()
                albumActivity.finish()
            }
        }
    }
}
