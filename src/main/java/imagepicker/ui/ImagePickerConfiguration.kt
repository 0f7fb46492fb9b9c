package imagepicker.ui

import android.content.Context
import com.elsadex.instaxb2b.R
import java.io.Serializable

/** File extensions (matched against the end of a MIME type or file name) a picker accepts. */
enum class ExtensionGroup(@JvmField val extensions: Array<String>) {
    BASIC1(arrayOf("jpg", "jpeg", "png")),
    BASIC2(arrayOf("jpg", "jpeg", "png", "heic", "heif", "webp"))
}

/**
 * The picker's settings, passed to the picker activities and fragments as the "configuration"
 * (or "config") extra.
 */
class ImagePickerConfiguration : Serializable {
    /** Title of the moments row. */
    var headerTextGallery = ""
    /** Heading above the album rows. */
    var headerTextAlbum = ""
    var headerTextCancel = ""
    /** Heading above the moments row. */
    var headerTextPhotos = ""
    /** Title of the album list screen. */
    var headerTextFolders = ""
    var showCamera = false
    var autoDownloadWhenOriginalSelected = false
    var imageLimit = 1
    var extensionGroup = ExtensionGroup.BASIC2
    /** 0: images and videos, 1: images only, 2: videos only. */
    var mode = 0
    var copyImage = false
    var copyImageForEdit = false
    var enableEditing = false

    /** Texts left empty take the app's own strings. */
    fun configure(context: Context) {
        if (headerTextGallery.isEmpty()) headerTextGallery = context.getString(R.string.moments)
        if (headerTextAlbum.isEmpty()) headerTextAlbum = context.getString(R.string.my_albums)
        if (headerTextCancel.isEmpty()) headerTextCancel = context.getString(R.string.cancel)
        if (headerTextPhotos.isEmpty()) headerTextPhotos = context.getString(R.string.photos)
        if (headerTextFolders.isEmpty()) headerTextFolders = context.getString(R.string.photos)
    }
}
