/*
 * A stateless set of helpers that decode, scale, rotate, mirror and layer bitmaps, and that read
 * or rewrite the EXIF Orientation tag of image files. Some methods build new Bitmaps through
 * Matrix transforms. The changeImageOrientationFor... methods and saveImageExifForWide instead
 * rewrite only the Orientation tag in the file and return or keep the same Uri, leaving pixels as
 * they are. The sizing helpers scale an image against a CardType's frameSize, and overlay centres
 * bitmaps on a canvas of that size. Methods that read Uri.path need file paths, while uriToBitmap,
 * getBitmapFromUri, copyFile and getExifOrientationFromMediaStoreImage open their input through
 * the ContentResolver.
 */
package com.elsadex.instaxb2b.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Size
import android.view.View
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import com.elsadex.instaxb2b.util.extensions.log
import androidx.exifinterface.media.ExifInterface as AndroidxExifInterface
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

object ImageUtil {

    /**
     * Decodes bounds only, so no pixel memory is allocated. The first value is true only when both
     * reported sides are positive; an undecodable file leaves them non-positive, yet a Size is
     * still returned. Only an exception thrown by decodeFile gives (false, null), the one case
     * with a null Size.
     */
    fun isValidBitmap(uri: Uri?): Pair<Boolean?, Size?> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(uri?.path, options)
        } catch (e: Exception) {
            return Pair(false, null)
        }
        return Pair(
            (options.outWidth > 0) && (options.outHeight > 0),
            Size(options.outWidth, options.outHeight)
        )
    }

    /**
     * True only when the decoded bounds equal size side for side, so a 300x200 file checked
     * against Size(200, 300) is false. A file that cannot be decoded has non-positive bounds and
     * so never matches a real size.
     */
    fun isValidBitmap(uri: Uri?, size: Size): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(uri?.path, options)
        } catch (e: Exception) {
            return false
        }

        return (options.outHeight == size.height && options.outWidth == size.width)
    }

    fun checkAndApplyOrientation(filePath: String?, mContext: Context, degrees: Float = 90F): Uri? {
        // The value from getUriFromFilePath is turned into a string and parsed again, and
        // uriToBitmap then opens it through the ContentResolver, not as a plain path.
        val uri = Uri.parse("${FileSaveUtil.getUriFromFilePath(filePath!!)}")
        val bitmap = uriToBitmap(uri, mContext)
        // This is the imported Bitmap.rotate extension, not this object's rotate(bitmap, degree).
        // The result is null when decoding fails; filePath must be non-null or !! throws.
        return bitmap?.rotate(degrees)
            ?.let { CompositeImageUtil(mContext).getUriFromBitmap(it, mContext) }
    }

    /**
     * Streams the content at uri into file in 10 KB chunks, overwriting any existing bytes because
     * append is false. If openInputStream returns null, nothing is written and the file is not
     * created. Both streams are closed by use even when a read or write throws, and those
     * exceptions reach the caller.
     */
    private fun copyFile(context: Context, uri: Uri, file: File) {
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            BufferedOutputStream(FileOutputStream(file, false)).use { outputStream ->
                val buf = ByteArray(10240)
                var len: Int
                // The also block stores the count before the -1 test, so the last, usually
                // partial, chunk is written with its real length.
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
            }
        }
    }

    /**
     * Each call saves at once, so every setRotation rewrites the file; an IOException from
     * saveAttributes is left to the caller's catch blocks.
     */
    private fun setRotation(exif: AndroidxExifInterface, orientation: Int) {
        exif.setAttribute("Orientation", orientation.toString())
        exif.saveAttributes()
    }

    /**
     * orientation follows EXIF orientation codes; anything outside 1–8 decodes unchanged. Codes 5 and 7
     * mirror horizontally, then rotate by −90 or −270 (the latter equals +90). Only
     * FileNotFoundException is caught.
     */
    fun applyOrientationToBitmap(path: Uri, orientation: Int): Bitmap? {
        // Returns null before any transform when the file cannot be decoded, so an orientation
        // code is never applied to a missing image.
        val source = BitmapFactory.decodeFile(path.path) ?: return null
        return try {
            when (orientation) {
                1 -> source
                2 -> invert(
                    source,
                    true
                )
                3 -> rotate(source, 180)
                4 -> invert(
                    source,
                    false
                )
                5 -> rotate(
                    invert(source, true),
                    -90
                )
                6 -> rotate(source, 90)
                7 -> rotate(
                    invert(source, true),
                    -270
                )
                8 -> rotate(source, 270)
                else -> source
            }
        } catch (e: FileNotFoundException) {
            null
        }
    }

    /**
     * Picks a new Orientation tag from the view's shape, the stored pixel shape of the file and
     * the current tag, writes it into the file and returns the same Uri. The bounds decode reads
     * stored width and height, which ignore EXIF, so a 4000x3000 file tagged 6 still counts as
     * wide.
     */
    fun changeImageOrientationForCardViewSquare(imageUri: Uri, view: View): Uri {
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageUri.path, o)

        try {
            val exif = AndroidxExifInterface(imageUri.path!!)
            val orientation = exif.getAttributeInt(
                "Orientation",
                0
            )
            // Long side over short side, so the ratio is never below 1; a 300x320 view gives
            // 1.067. A view not yet laid out gives Infinity or NaN, and both fail the test below.
            val ratio = Math.max(view.width, view.height)
                .toFloat() / Math.min(view.width, view.height)

            val MAX_RATIO = 1.1
            // Views within 10 percent of square get tag 1 whatever the current value.
            if (ratio < MAX_RATIO) {
                setRotation(
                    exif,
                    1
                )
            } else {
                // A failed bounds decode leaves both sides non-positive and equal, so the image
                // then counts as not wide.
                val isOriginalImageWide = o.outWidth > o.outHeight
                // Portrait view: a wide image tagged 0, 1 or 3 becomes 6 so it shows tall; a tall
                // image tagged 6 is reset to 1. Every other combination is left as it is.
                if (view.width < view.height) {
                    if (isOriginalImageWide) {
                        when (orientation) {
                            0,
                            1 -> {
                                setRotation(
                                    exif,
                                    6
                                )
                            }
                            3 -> {
                                setRotation(
                                    exif,
                                    6
                                )
                            }
                        }
                    } else {
                        when (orientation) {
                            6 -> {
                                setRotation(
                                    exif,
                                    1
                                )
                            }
                        }
                    }
                } else {
                    // Landscape view with a wide image: 0, 3, 6 and 8 become 1, while 5 and 7,
                    // which pair a flip with a quarter turn, become the plain flips 2 and 4. Tag 1
                    // and values outside these are left alone.
                    if (isOriginalImageWide) {
                        when (orientation) {
                            0,
                            3 -> {
                                setRotation(
                                    exif,
                                    1
                                )
                            }
                            5 -> {
                                setRotation(
                                    exif,
                                    2
                                )
                            }
                            6 -> {
                                setRotation(
                                    exif,
                                    1
                                )
                            }
                            7 -> {
                                setRotation(
                                    exif,
                                    4
                                )
                            }
                            8 -> {
                                setRotation(
                                    exif,
                                    1
                                )
                            }
                        }
                    } else {
                        // Landscape view with a tall or square image: 2, 3 and 4 become 7, 8 and
                        // 5, and every other value, including 1 and 6, becomes 6.
                        when (orientation) {
                            2 -> {
                                setRotation(
                                    exif,
                                    7
                                )
                            }
                            3 -> {
                                setRotation(
                                    exif,
                                    8
                                )
                            }
                            4 -> {
                                setRotation(
                                    exif,
                                    5
                                )
                            }
                            else -> {
                                setRotation(
                                    exif,
                                    6
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            // Every failure, including a null path hitting !! or a failed save, is only printed;
            // imageUri is returned either way, so callers cannot tell whether the tag changed.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imageUri
    }

    /**
     * Same idea as the square variant but with the framework ExifInterface and no near-square
     * shortcut. In each branch one target value (6 or 1) is written for every listed tag, and the
     * single unlisted tag, or any value outside 0–8, leaves the file as it is.
     */
    fun changeImageOrientationForCardViewWide(imageUri: Uri, view: View): Uri {
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageUri.path, o)
        try {
            val exif = ExifInterface(imageUri.path!!)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            // The test is strict, so a view with equal sides takes the landscape branch.
            val isImageFrameVertical = view.height > view.width
            val isOriginalImageWide = o.outWidth > o.outHeight
            val isOriginalImageEqual = o.outWidth == o.outHeight
            // Vertical frame: a wide image ends tagged 6 and a tall or square image ends tagged 1,
            // since those images reach the else branch.
            if (isImageFrameVertical) {
                if (isOriginalImageWide) {
                    when (orientation) {
                        ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_ROTATE_180,
                        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
                        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                            exif.saveAttributes()
                        }
                        else -> {}
                    }
                } else {
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_180,
                        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
                        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE, ExifInterface.ORIENTATION_UNDEFINED -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                        else -> {
                            /* Do nothing */
                        }
                    }
                }
            } else {
                // Landscape or square frame: wide or square images end tagged 1 and tall images
                // end tagged 6.
                if (isOriginalImageWide || isOriginalImageEqual) {
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_180,
                        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
                        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE, ExifInterface.ORIENTATION_UNDEFINED -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                        else -> {
                            /* Do nothing */
                        }
                    }
                } else {
                    when (orientation) {
                        ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_ROTATE_180,
                        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
                        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                            exif.saveAttributes()
                        }
                        else -> {
                            /* Do nothing */
                        }
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imageUri
    }


    /**
     * Narrower rules than the wide variant: only the listed tags are rewritten, except for a tall
     * or square image in a non-vertical view, which is always set to 6.
     */
    fun changeImageOrientationForMiniCardView(imageUri: Uri, view: View): Uri {
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageUri.path, o)
        try {
            val exif = ExifInterface(imageUri.path!!)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            val isImageFrameVertical = view.height > view.width
            if (isImageFrameVertical) {
                // Vertical frame with a wide image: tags 0, 1 and 3 become 6; with a tall or
                // square image, only 6 is reset to 1.
                if (o.outWidth > o.outHeight) {
                    when (orientation) {
                        ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                            exif.saveAttributes()
                        }
                    }
                } else {
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                    }
                }
            } else {
                // Non-vertical frame with a wide image: 6 and 8 become 1, and all other tags stay.
                if (o.outWidth > o.outHeight) {
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                    }
                } else {
                    // Written even when the tag is already 6, so the file is saved on every call
                    // in this branch.
                    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                    exif.saveAttributes()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imageUri
    }

    /**
     * Compare the cropped image with the default images
     *
     * @param imagePath - image path string
     * @return - true if same image else false
     */
    fun compareWithDefaultImages(imagePath: String, noFrameImagePath: String): Boolean {
        // Either path empty skips all decoding and gives false.
        if (imagePath.isNotEmpty() && noFrameImagePath.isNotEmpty()) {
            val defaultImage = BitmapFactory.decodeFile(Uri.parse(noFrameImagePath).path)
            val croppedImage = BitmapFactory.decodeFile(Uri.parse(imagePath).path)

            // Both images are decoded in full first; a null decode or a size mismatch gives false
            // without a pixel comparison, and sameAs then checks config and every pixel.
            if (defaultImage != null && croppedImage != null && defaultImage.width == croppedImage.width && defaultImage.height == croppedImage.height) {
                return croppedImage.sameAs(defaultImage)
            }
        }
        return false
    }

    /**
     * Takes a plain file path, not a Uri string, and returns null when the file cannot be decoded.
     */
    fun convertPathToBitMap(imagePath: String): Bitmap? {
        return BitmapFactory.decodeFile(imagePath, BitmapFactory.Options())
    }

    /**
     * Method to add white background to the PNG images which has no background / transparent.
     *
     * @param bitmap - PNG Bitmap image.
     * @return - Modified file.
     */
    fun fillTransparentAreasWithWhite(bitmap: Bitmap): Bitmap {
        // Returns the same instance, not a copy, so a caller that recycles the result also
        // recycles its input.
        if (!bitmap.hasAlpha()) {
            // No need to fill transparent areas
            return bitmap
        }

        // Try creating Bitmap, from empty bitmap. since compress won't go through alpha channel
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // White is painted first and the source drawn over it with the default blending, so a
        // pixel at half opacity becomes a mix with white and every result pixel is opaque.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        return result
    }

    /**
     * Decodes the whole file, reads its Orientation tag from the same path, and returns a new
     * bitmap with that transform applied. Tags 0, 1 and unknown values keep the identity matrix.
     * Only IOException, as from the EXIF reader, is caught; other exceptions reach the caller.
     */
    fun getBitmapApplyingExifOrientation(imageFile: File): Bitmap? {
        try {
            val path: String = imageFile.getAbsolutePath()
            val imageBitmap = BitmapFactory.decodeFile(path)
            val exif = AndroidxExifInterface(path)
            val orientation = exif.getAttributeInt(
                "Orientation",
                0
            )
            val m = Matrix()
            when (orientation) {
                2 -> m.preScale(-1f, 1f)
                3 -> m.postRotate(180f)
                4 -> m.preScale(1f, -1f)
                // preScale is prepended, so each pixel is mirrored first and then turned −90
                // degrees, even though the rotate call comes first.
                5 -> {
                    m.postRotate(-90f)
                    m.preScale(-1f, 1f)
                }
                6 -> m.postRotate(90f)
                // Same ordering: the vertical mirror runs before the −90 degree turn.
                7 -> {
                    m.postRotate(-90f)
                    m.preScale(1f, -1f)
                }
                8 -> m.postRotate(270f)
            }
            // A null decode skips this block and the method falls through to return null.
            imageBitmap?.let {
                return Bitmap.createBitmap(
                    it,
                    0,
                    0,
                    imageBitmap.width,
                    imageBitmap.height,
                    m,
                    true
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            // A null ContentResolver or stream returns null at once; use closes the stream after
            // decoding, and any exception is printed and turned into null.
            return (context.contentResolver?.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it) }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Scales to cover the frame: the larger ratio makes both sides at least the frame's. With a
     * hypothetical 800x600 frame and a 400x400 image, the ratios are 2.0 and 1.5, so the result is
     * 800x800. Truncation by toInt can leave a side one pixel short.
     */
    fun getCardTypeResize(cardType: CardType, newImageBitmap: Bitmap): Bitmap {
        val width: Int = newImageBitmap.width
        val height: Int = newImageBitmap.height

        val frameWidth: Int = cardType.frameSize.width
        val frameHeight: Int = cardType.frameSize.height

        val scaleWidth: Float = frameWidth.toFloat() / width
        val scaleHeight: Float = frameHeight.toFloat() / height
        val scale = max(scaleWidth, scaleHeight)

        val newWidth: Int = (scale * width).toInt()
        val newHeight: Int = (scale * height).toInt()

        log("newWidth : $newWidth and newHeight : $newHeight")
        return Bitmap.createScaledBitmap(newImageBitmap, newWidth, newHeight, true)
    }

    /**
     * Reads the tag through a content stream. The framework constants already equal their numeric
     * codes, so the when passes 2–8 through and folds NORMAL, UNDEFINED and unknown values into 1.
     * Only a null stream gives 0, and exceptions from the EXIF reader reach the caller.
     */
    fun getExifOrientationFromMediaStoreImage(context: Context, contentUri: String): Int {
        context.contentResolver.openInputStream(Uri.parse(contentUri))?.let { inputStream ->
            val exifInterface = ExifInterface(inputStream)
            val orientation =
                exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )

            val result = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 6
                ExifInterface.ORIENTATION_ROTATE_180 -> 3
                ExifInterface.ORIENTATION_ROTATE_270 -> 8
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> 2
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> 4
                ExifInterface.ORIENTATION_TRANSPOSE -> 5
                ExifInterface.ORIENTATION_TRANSVERSE -> 7
                else -> 1
            }

            inputStream.close()
            return result
        }

        return 0
    }

    /**
     * Scales to fit inside the frame. It first picks a side by orientation rules that differ per
     * card type: WIDE counts square images as portrait, SQUARE does not, and MINI compares both
     * sides with the frame width. The picked side is scaled to match the frame, then a second pass
     * checks for overflow.
     */
    fun getResizedBitmapForCardType(cardType: CardType, newImageBitmap: Bitmap): Bitmap {
        // Converting to Float and back leaves the value unchanged.
        var width: Int = newImageBitmap.width.toFloat().toInt()
        var height: Int = newImageBitmap.height.toFloat().toInt()
        var newWidth: Int

        var newHeight: Int
        var size: Size

        var isPotrait: Boolean = false
        when(cardType){
            CardType.WIDE ->{
                isPotrait = newImageBitmap.height >= newImageBitmap.width
            }

            CardType.SQUARE ->{
                isPotrait = newImageBitmap.height > newImageBitmap.width
            }

            CardType.MINI ->{
                isPotrait = newImageBitmap.height > cardType.frameSize.width && newImageBitmap.width < cardType.frameSize.width
            }
        }
        if(isPotrait){
            // Both branches scale height to the frame height; the first divides by a factor below
            // 1, the second multiplies. Example: height 200 and frame height 400 give a factor of
            // 0.5, so dividing doubles both sides.
            if(newImageBitmap.height < cardType.frameSize.height){
                val scale_factor = height / cardType.frameSize.height.toFloat()
                newWidth = (width/scale_factor).toInt()
                newHeight = (height/scale_factor).toInt()
                size = Size(newWidth, newHeight)
            }else{
                val scale_factor = cardType.frameSize.height.toFloat() / height
                newWidth = (width * scale_factor).toInt()
                newHeight = (height * scale_factor).toInt()
                size = Size(newWidth, newHeight)
            }
        }else{
            // Same as above but matching the frame width instead of the height.
            if(newImageBitmap.width < cardType.frameSize.width){
                val scale_factor = width / cardType.frameSize.width.toFloat()
                newWidth = (width/scale_factor).toInt()
                newHeight = (height/scale_factor).toInt()
                size = Size(newWidth, newHeight)
            }else{
                val scale_factor = cardType.frameSize.width.toFloat() / width
                newWidth = (width * scale_factor).toInt()
                newHeight = (height * scale_factor).toInt()
                size = Size(newWidth, newHeight)
            }
        }

        // Hypothetical example for SQUARE with a 600x400 frame and a 1200x1000 image: not
        // portrait, so scale 0.5 gives 600x500; 500 exceeds 400, so this pass scales by height,
        // 0.4, giving 480x400.
        if(size.width > cardType.frameSize.width || size.height > cardType.frameSize.height){
            if(newImageBitmap.height < cardType.frameSize.height){
                val scale_factor = height / cardType.frameSize.height.toFloat()
                newWidth = (width/scale_factor).toInt()
                newHeight = (height/scale_factor).toInt()
                size = Size(newWidth, newHeight)
            }else{
                val scale_factor = cardType.frameSize.height.toFloat() / height
                newWidth = (width * scale_factor).toInt()
                newHeight = (height * scale_factor).toInt()
                size = Size(newWidth, newHeight)
            }
        }

        return Bitmap.createScaledBitmap(newImageBitmap, size.width, size.height, true)
    }

    /**
     * Returns null for a null or empty path, and any exception from Uri.parse is swallowed and
     * also gives null.
     */
    fun getUriFromPath(path: String?): Uri? {
        var uri: Uri? = null

        if (path != null && path != "") {
            try {
                uri = Uri.parse(path)
            } catch (ex: Exception) {
            }
        }
        return uri
    }

    /**
     * Writes the given orientation to the Exif data of the image.
     *
     * @param source - Image Uri
     * @param orientation - orientation of the image
     */
    fun saveImageExifForWide(source: Uri?, orientation: Int) {
        // exif is null when source or its path is null, and every safe call below then does
        // nothing; an exception from the ExifInterface constructor reaches the caller.
        var exif = if (source?.path != null) {
            source.path?.let {
                ExifInterface(it)
            }
        }else {
            null
        }
        // Each framework constant is written as its own numeric code, so the file ends tagged with
        // orientation itself. UNDEFINED and values outside 1–8 skip the write and the save.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                exif?.saveAttributes()
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "3")
                exif?.saveAttributes()
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "8")
                exif?.saveAttributes()
            }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "2")
                exif?.saveAttributes()
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "4")
                exif?.saveAttributes()
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "5")
                exif?.saveAttributes()
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "7")
                exif?.saveAttributes()
            }
            ExifInterface.ORIENTATION_NORMAL -> {
                exif?.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                exif?.saveAttributes()
            }
            else -> {

            }
        }
    }

    /**
     * Mirrors left to right when horizontal is true, else top to bottom. createBitmap moves the
     * mapped bounds back to the origin, so the integer-halved pivot does not change the output,
     * which keeps the source size.
     */
    fun invert(bitmap: Bitmap, horizontal: Boolean): Bitmap {
        val matrix = Matrix()
        if (horizontal) {
            matrix.postScale(-1f, 1f, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        } else {
            matrix.postScale(1f, -1f, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        }
        val mImageBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        return mImageBitmap
    }

    /**
     * Returns null for an empty list; otherwise it draws onto a transparent canvas of the frame
     * size in list order, so later bitmaps cover earlier ones.
     */
    fun overlay(bitmapList: ArrayList<Bitmap>, currentCardType: CardType): Bitmap? {
        if(bitmapList.isEmpty()){
            return null
        }else {
            val result = Bitmap.createBitmap(
                currentCardType.frameSize.width,
                currentCardType.frameSize.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(result)
            for (bitmap in bitmapList) {
                // Centred on both axes: a 500-wide bitmap in a 600-wide frame starts at x = 50, a
                // larger one starts at a negative offset and is clipped evenly, and an odd
                // difference gives a half-pixel offset.
                canvas.drawBitmap(
                    bitmap,
                    (canvas.width.toFloat() - bitmap.width) / 2f,
                    (canvas.height.toFloat() - bitmap.height) / 2f,
                    null
                )
            }

            return result
        }
    }

    /**
     * Scales to fit inside the box by the smaller ratio, keeping the aspect ratio and also
     * enlarging small images. Example: 1000x500 into 400x400 gives ratios 0.4 and 0.8, so the
     * result is 400x200.
     */
    fun resizeBitmap(bitmap: Bitmap, requiredWidth: Int, requiredHeight: Int): Bitmap {
        val widthRatio = requiredWidth.toFloat() / bitmap.width
        val heightRatio = requiredHeight.toFloat() / bitmap.height
        val scale = (if (widthRatio < heightRatio) widthRatio else heightRatio)

        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt(),
            (bitmap.height * scale).toInt(),
            true
        )
    }

    /**
     * Positive degrees turn clockwise on screen, and the output takes the rotated bounds: 90 turns
     * 400x300 into 300x400, and angles that are not multiples of 90 give a larger bitmap.
     */
    fun rotate(bitmap: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val mImageBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        return mImageBitmap
    }

    /**
     * Opens a read-only descriptor, decodes it and closes it. FileNotFoundException is an
     * IOException, so a missing target gives null, while a null descriptor throws
     * NullPointerException from !!, which is not caught.
     */
    fun uriToBitmap(selectedFileUri: Uri, context: Context): Bitmap? {
        return try {
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(selectedFileUri, "r")!!
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            image
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
