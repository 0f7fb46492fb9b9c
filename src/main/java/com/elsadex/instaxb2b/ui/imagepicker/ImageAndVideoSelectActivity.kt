/*
 * Lets the user pick an image or video through the picker base class and copies the picked file
 * into the app's "FrameImages" directory. Each selection arrives in onImageSelected, which ignores
 * repeats and reads the result-mode extra, then calls handlePhotoUri. handlePhotoUri blocks
 * touches while copyFileToAppDirectory and copyFile write the file. In result mode it returns the
 * copied file's uri under DATA_IMAGE_PICK_URI and finishes. The companion builds the launch
 * intents, and a static flag lets onResume close the screen.
 */
package com.elsadex.instaxb2b.ui.imagepicker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.net.toFile
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.SizeTypes
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import imagepicker.ui.ImagePickerConfiguration
import jp.co.elsadex.imagepickerlibrary.v2.ImagePickerActivity
import media.video.VideoFile
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID

class ImageAndVideoSelectActivity : ImagePickerActivity() {
    private val TAG = "ImageAndVideoSelectActivity"
    /**
     * Read from PARAM_IS_FOR_RESULT on each selection; when false, handlePhotoUri still copies the
     * file but neither sets a result nor finishes.
     */
    private var isForActivityResult = false

    /**
     * Set on the first selection so later selections are ignored; it is cleared again by onResume
     * and by a failed copy, which lets the user pick once more.
     */
    private var isImageSelectedOnce = false

    /**
     * Starts as MINI and is replaced in handlePhotoUri only when the intent carries a CardType
     * under PARAM_CARD_TYPE.
     */
    private var cardType: CardType = CardType.MINI

    private val frameAddFailureErrorCode: Int = 1022

    /**
     * Overwrites targetFile with the bytes behind sourceUri, because append is false. Both streams
     * are closed by use even when a read or write throws. If the resolver returns no stream,
     * nothing is written.
     */
    private fun copyFile(context: Context, sourceUri: Uri, targetFile: File) {
        context.contentResolver.openInputStream(sourceUri)?.use { source ->
            BufferedOutputStream(
                FileOutputStream(
                    targetFile,
                    false
                )
            ).use { buf ->
                val readData = ByteArray(10 * 1024)
                var i = 0
                // read returns the byte count or -1, and also stores it in i so only the filled
                // part of the buffer is written; for example, a 25 KiB source is written as chunks
                // of 10, 10 and 5 KiB.
                while (source.read(readData).also { i = it } != -1) {
                    buf.write(readData, 0, i)
                }
            }
        }
    }

    /**
     * Returns a file-scheme Uri for the copy. Any exception is printed and rethrown, so the caller
     * can restore touch input and the selection guard.
     */
    private fun copyFileToAppDirectory(
        context: Context,
        photo: VideoFile,
        filename: String
    ): Uri {
        var fileName = filename
        // Every dot is removed from the base name before findExtension's result is appended, so
        // "a.b" becomes "ab" plus the extension.
        fileName = fileName.replace(".", "")
        // Assigned inside the try; any throw is rethrown by the catch, so the return line runs
        // only after assignment.
        lateinit var destinationFilename: File
        try {
            val extension = photo.findExtension()
            fileName = fileName + extension
            destinationFilename = File(FileSaveUtil.imageDirectory(context, "FrameImages"), fileName)
            copyFile(context, photo.uri, destinationFilename)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return Uri.fromFile(destinationFilename)
    }

    private fun handlePhotoUri(photo: VideoFile) {
        Log.d(TAG, "handlePhotoUri $photo")
        // block touches while the picked content is copied
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // copy the picked content into the app directory
        val timenow = Date()
        // On a failed copy, touches come back and the guard is cleared so another pick can be
        // made; no result is set and the activity stays open.
        val uri = try {
            copyFileToAppDirectory(
                this@ImageAndVideoSelectActivity, photo,
                "newImage" + timenow.time
            )
        } catch (e: Exception) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            isImageSelectedOnce = false
            return
        }

        // Touches are re-enabled on the success path as well, before any result is delivered.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        intent.getBooleanExtra(PARAM_IS_FOR_FRAME_EDIT, false)
        // Precondition: the launching intent carries PARAM_CARD_TYPE, which only startIntent puts.
        // When that extra is absent, the current card type is kept.
        cardType =
            intent.getSerializableExtra(PARAM_CARD_TYPE) as? CardType ?: cardType
        // Only in result mode is the copied file's uri string handed back with RESULT_OK, followed
        // by finishing the activity.
        if (this.isForActivityResult) {
            val resultIntent = Intent()
            resultIntent.putExtra(DATA_IMAGE_PICK_URI, uri.toString())
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun logTemplateAddFailureEvent(type: CardType) {
        val sizeTypes = when (type) {
            CardType.MINI -> {
                SizeTypes.MINI
            }
            CardType.WIDE -> {
                SizeTypes.WIDE
            }
            else -> {
                SizeTypes.SQ
            }
        }
        InstaxAnalytics.shared.logTemplateAddFailureEvent(
            sizeTypes, type.frameSize.width, type.frameSize.height, frameAddFailureErrorCode.toString()
        )
    }

    private fun mergeImagesForPrint(
        imageToMerge: String,
        callback: (resultImagePickUri: Uri) -> Unit
    ) {
        val selectedCardType = InstaxPreferences.shared.selectedCardType
        var isCallbackExecuted = imageToMerge.let {
            val finalImageUri = Uri.parse(imageToMerge)

            var feedBitmap =
                ImageUtil.getBitmapApplyingExifOrientation(
                    finalImageUri.toFile()
                ) ?: return@let null
            feedBitmap = when (selectedCardType) {
                CardType.WIDE -> {
                    // rotate
                    feedBitmap.rotate(-90f)
                }
                else -> {
                    feedBitmap
                }
            }

            val frameWidth = selectedCardType.frameSize.width
            val frameHeight = selectedCardType.frameSize.height
            val outBitmap =
                Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888)
            val frameBitmap =
                Bitmap.createScaledBitmap(feedBitmap, frameWidth, frameHeight, true)
            val bitmapDrawer = Canvas(outBitmap)

            bitmapDrawer.drawBitmap(frameBitmap, 0f, 0f, null)
            val uri = FileSaveUtil.saveBitmapToStorage(
                outBitmap,
                FileSaveUtil.tempDirectory(this),
                "img_capture_to_print_preview_" + UUID.randomUUID().toString()
            )

            callback.invoke(uri)
        }

        if (isCallbackExecuted == null) {
            isCallbackExecuted = imageToMerge.let {
                val finalImageUri = Uri.parse(imageToMerge)
                callback.invoke(finalImageUri)
            }
        }
    }

    override fun onImageSelected(photo: VideoFile) {
        Log.d(TAG, "onImageSelected $photo")
        // Ignores duplicate callbacks until the guard is reset.
        if (isImageSelectedOnce) return
        isForActivityResult = intent.getBooleanExtra(PARAM_IS_FOR_RESULT, false)
        isImageSelectedOnce = true

        this.handlePhotoUri(photo)
    }

    /**
     * Clears the guard so returning to this screen allows a fresh pick. The activity finishes when
     * the shared flag is set.
     */
    override fun onResume() {
        super.onResume()
        isImageSelectedOnce = false
        if (isCustomFrameSelectionCompleted) {
            finish()
        }
    }

    /**
     * The extra keys stay private, so callers launch this screen only through these builders.
     * DATA_IMAGE_PICK_URI and the request code are public, so callers can read the result.
     */
    companion object {
        const val DATA_IMAGE_PICK_URI = "dataImagePickUri"
        const val REQ_CODE_IMAGE_OR_VIDEO = 1001
        private const val PARAM_IS_FOR_RESULT = "paramIsForResult"
        private const val PARAM_IS_FOR_FRAME_EDIT = "paramIsForFrameEdit"
        private const val PARAM_CARD_TYPE = "paramCardType"
        /**
         * Process-wide and shared by every instance. start clears it before launching, and
         * onResume finishes the activity when it is true. startForResult and startIntent leave it
         * unchanged.
         */
        var isCustomFrameSelectionCompleted: Boolean = false

        /**
         * Launches in non-result mode, so a selection is copied, but the screen neither returns a
         * uri nor closes itself.
         */
        fun start(context: Context, configuration: ImagePickerConfiguration) {
            val intent = Intent(context, ImageAndVideoSelectActivity::class.java)
            val bundleConfig = Bundle()
            // Each builder stores the configuration under the same "configuration" key.
            bundleConfig.putSerializable("configuration", configuration)
            intent.putExtras(bundleConfig)
            intent.putExtra(PARAM_IS_FOR_RESULT, false)
            isCustomFrameSelectionCompleted = false
            context.startActivity(intent)
        }

        /**
         * The result, if any, arrives in the fragment's onActivityResult under
         * REQ_CODE_IMAGE_OR_VIDEO.
         */
        fun startForResult(
            fragment: androidx.fragment.app.Fragment,
            configuration: ImagePickerConfiguration
        ) {
            val intent = Intent(
                fragment.activity,
                ImageAndVideoSelectActivity::class.java
            )
            val bundleConfig = Bundle()
            bundleConfig.putSerializable("configuration", configuration)
            intent.putExtras(bundleConfig)
            intent.putExtra(PARAM_IS_FOR_RESULT, true)
            fragment.startActivityForResult(intent, REQ_CODE_IMAGE_OR_VIDEO)
        }

        /**
         * Builds an intent to launch [ImageAndVideoSelectActivity].
         * @param isForResult Whether the picked image uri is returned as the activity result.
         * @param isForFrameEdit Whether the picker is opened to edit a frame.
         **/

        fun startIntent(
            context: Context,
            configuration: ImagePickerConfiguration,
            isForResult: Boolean = true,
            isForFrameEdit: Boolean = false,
            cardType: CardType,
            mode: Int
        ): Intent {
            // Unlike the other builders, this one also puts the frame-edit flag and the card type,
            // and returns the intent for the caller to launch.
            val intent = Intent(context, ImageAndVideoSelectActivity::class.java)
            val bundleConfig = Bundle()
            bundleConfig.putSerializable("configuration", configuration)
            intent.putExtras(bundleConfig)
            intent.putExtra(PARAM_IS_FOR_RESULT, isForResult)
            intent.putExtra(PARAM_IS_FOR_FRAME_EDIT, isForFrameEdit)
            intent.putExtra(PARAM_CARD_TYPE, cardType)
            return intent
        }
    }
}
