/*
 * Lets the user pick one image or video from the device gallery, starting from an album list and
 * drilling into an image or moment list, then finishes with the choice in the result Intent. The
 * album and moment fragments reach the activity through their callback interfaces, reading the
 * chosen album's files back through getImages and getMoments. The configuration from the launching
 * Intent must be read in onCreate before any callback runs, since every fragment and title update
 * reads it. When the configuration asks for a copy, the chosen file is written into external cache
 * storage as a JPEG or as a direct copy, and that file's URI is returned instead of the original.
 */
package jp.co.elsadex.imagepickerlibrary.v2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.core.BaseActivity2
import app.gallery.MediaGallery

import com.elsadex.instaxb2b.R

import imagepicker.ui.AlbumListFragment
import imagepicker.ui.AlbumListFragmentCallback
import imagepicker.ui.ImageListFragment
import imagepicker.ui.ImageListFragmentCallback
import imagepicker.ui.ImagePickerConfiguration
import imagepicker.ui.MomentListFragment
import imagepicker.ui.MomentListFragmentCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import jp.co.elsadex.imagepickerlibrary.jni.InstaxImageUtilWrapper

import media.video.VideoFile

import services.AppServices

open class ImagePickerActivity : BaseActivity2(), AlbumListFragmentCallback, ImageListFragmentCallback, MomentListFragmentCallback {

    /**
     * Assigned only in onCreate when the launching Intent has extras, so reading it before that,
     * or when there are no extras, throws.
     */
    private lateinit var configuration: ImagePickerConfiguration

    /**
     * True while an image or moment list is stacked over the album list; cancel and back use it to
     * decide between going back and closing.
     */
    private var isAlbumDetails = false
    /**
     * Only one of images and moments is non-null at a time, because each selection callback clears
     * the other.
     */
    private var images: ArrayList<VideoFile>? = null
    private var moments: HashMap<String, ArrayList<VideoFile>>? = null

    companion object {
        val IMAGE_PATH_KEY: String = "imagepath"
        val IMAGE_MIME_KEY: String = "mimetype"
        val REQUEST_CODE = 0x41a
    }

    /**
     * Receives the activity itself from the cancel button listener. In the detail view it pops the
     * single back-stack entry and restores the folder header; otherwise it closes with no result
     * set.
     */
    fun handleCancel(context: ImagePickerActivity) {
        if (context.isAlbumDetails) {
            context.supportFragmentManager.popBackStack()

            context.findViewById<TextView>(R.id.txtTitle).text = context.configuration.headerTextFolders
            context.isAlbumDetails = false
        } else {

            context.finish()
        }
    }

    /**
     * Returns an empty list rather than null when a moment group, or nothing, is selected.
     */
    override fun getImages(): ArrayList<VideoFile> {
        return images ?: ArrayList()
    }

    override fun getMoments(): HashMap<String, ArrayList<VideoFile>> {
        return moments ?: HashMap()
    }

    /**
     * Stores the album's files for ImageListFragment to read through getImages, then stacks that
     * fragment on the back stack so cancel or back returns to the album list. The fragment
     * receives the configuration under the key "config".
     */
    override fun onAlubumSelected(name: String, images: ArrayList<VideoFile>) {
        findViewById<TextView>(R.id.txtTitle).text = name
        this.images = images
        moments = null
        isAlbumDetails = true
        val fragment: Fragment = ImageListFragment()
        val arguments = Bundle()
        arguments.putSerializable("config", configuration)
        fragment.arguments = arguments
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment, null)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Same flow as album selection, but the fragment reads the map through getMoments.
     */
    override fun onMomentsSelected(name: String, images: HashMap<String, ArrayList<VideoFile>>) {
        findViewById<TextView>(R.id.txtTitle).text = name
        moments = images
        this.images = null
        isAlbumDetails = true
        val fragment: Fragment = MomentListFragment()
        val arguments = Bundle()
        arguments.putSerializable("config", configuration)
        fragment.arguments = arguments
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment, null)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Touches are blocked until the result is set, on every exit path, so a second tap cannot
     * start another copy. image.name is compared with MIME strings below and is returned under
     * IMAGE_MIME_KEY.
     */
    override fun onImageSelected(image: VideoFile) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        var data = Intent()
        data.putExtra(IMAGE_MIME_KEY, image.name)

        if (configuration.copyImage || configuration.copyImageForEdit) {
            var lib = AppServices.getMediaGallery()

            lateinit var destinationFilename: File
            // substringBefore(".") on "imgtoedit.png" gives "imgtoedit", so every copy lands at
            // the same cache name and replaces the previous pick.
            var filenameWithoutExtension =
                "imgtoedit.png".substringBefore(".", "")
            try {
                // Non-JPEG stills are re-encoded to JPEG. JPEGs and videos take the else branch
                // and are copied unchanged.
                if (!(image.name.equals("image/jpeg", true) || image.name.equals(
                        "image/jpg", true
                    )) && !image.hasVideoExtension()
                ) {
                    destinationFilename = File(
                        externalCacheDir,
                        "$filenameWithoutExtension.jpg"
                    )
                    // Decoding falls back in order: ImageDecoder, then MediaStore.getBitmap, then
                    // BitmapFactory on the file path. The ImageDecoder result is copied into a
                    // mutable ARGB_8888 bitmap.
                    var bmp: Bitmap? = try {
                        var source = ImageDecoder.createSource(
                            contentResolver,
                            image.getUri()
                        )
                        ImageDecoder.decodeBitmap(source)
                            .copy(Bitmap.Config.ARGB_8888, true)
                    } catch (ie: IOException) {
                        try {
                            val imageBitmap = MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                image.getUri()
                            )
                            if (imageBitmap != null) {
                                imageBitmap
                            } else {
                                BitmapFactory.decodeFile(
                                    image.path
                                )
                            }
                        } catch (e: Exception) {
                            BitmapFactory.decodeFile(
                                image.path
                            )
                        }
                    }
                    if (image.name.equals("image/png", true)) {
                        // A same-size target is filled first, then the PNG is drawn with identical
                        // source and destination rectangles, so pixels map one to one with no
                        // scaling.
                        val newBitmap = Bitmap.createBitmap(
                            bmp!!.width,
                            bmp.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(newBitmap)

                        // Fill with white so transparent areas do not turn black in the JPEG
                        canvas.drawColor(Color.WHITE)
                        canvas.drawBitmap(
                            bmp!!,
                            Rect(0, 0, bmp!!.width, bmp!!.height),
                            Rect(0, 0, bmp!!.width, bmp!!.height),
                            null
                        )
                        bmp = newBitmap
                    }
                    // Opened with append false, so any earlier file at this path is overwritten;
                    // quality 100 is the highest JPEG setting.
                    FileOutputStream(destinationFilename, false).use { fos ->
                        bmp!!.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            fos
                        )
                        fos.flush()
                    }
                    // Sets EXIF orientation to 1, the normal orientation, on the written JPEG, and
                    // only when the extension is in BASIC_EXTENSIONS and the bitmap has a width.
                    if (image.hasBasicExtension())
                        if (bmp!!.width > 0) {
                            val ei = ExifInterface(
                                destinationFilename.path
                            )
                            ei.setAttribute(
                                ExifInterface.TAG_ORIENTATION,
                                "1"
                            )
                            ei.saveAttributes()
                        }
                } else {
                    destinationFilename = File(
                        externalCacheDir,
                        "$filenameWithoutExtension${image.findExtension()}"
                    )
                    MediaGallery.copyUriToFile(
                        this, image.getUri(), destinationFilename
                    )
                }
            } catch (e: Exception) {
                // Failures are logged and the picker closes with RESULT_CANCELED.
                e.printStackTrace()
                // The return skips the RESULT_OK path below, so the caller sees a cancel with no
                // data.
                setResult(Activity.RESULT_CANCELED)
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                finish()
                return
            }

            var uri = Uri.fromFile(destinationFilename)
            data.putExtra(
                IMAGE_PATH_KEY,
                uri.toString()
            )
        } else {

            var uri = image.uri
            // Without copying, the original URI string is returned, or the raw file path when the
            // file has no URI.
            data.putExtra(IMAGE_PATH_KEY, (uri?.toString() ?: image.path))
        }
        setResult(Activity.RESULT_OK, data)

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        finish()
    }

    /**
     * super handles the pop or finish first; the header is then reset whether or not a list was
     * open.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        findViewById<TextView>(R.id.txtTitle).text = configuration.headerTextFolders
        isAlbumDetails = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        InstaxImageUtilWrapper.getInstance()
        intent?.extras?.let {
            // VideoFile.BASIC_EXTENSIONS is a shared static, so this configuration's extension
            // group governs every hasBasicExtension check, including the EXIF step during
            // selection.
            configuration = it.getSerializable("configuration") as ImagePickerConfiguration
            VideoFile.BASIC_EXTENSIONS = configuration.extensionGroup.extensions
            val fragment: Fragment = AlbumListFragment()
            val arguments = Bundle()
            arguments.putSerializable("configuration", configuration)
            fragment.arguments = arguments
            // The album list is not added to the back stack, so it stays as the root that back and
            // cancel return to.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frameLayout, fragment, null)
            transaction.commit()
            configuration.configure(this)
            findViewById<TextView>(R.id.txtTitle).text = configuration.headerTextFolders
            findViewById<Button>(R.id.btnCancel).text = configuration.headerTextCancel
        }

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            handleCancel(this)
        }
    }


}
