/*
 * Shows a saved image full-screen at the aspect ratio of the card's frame. start packs the card
 * type's raw value, the image path and two flags into the intent. onCreate inflates the binding
 * and calls showImagePreview. That method decodes the file, turns WIDE images 90° unless in frame
 * preview, and sets the view's dimension ratio to match. It then loads the bitmap with Glide
 * without disk caching, and a tap on the container closes the screen.
 */
package com.elsadex.instaxb2b.ui.print

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elsadex.instaxb2b.databinding.ActivityImagePreviewBinding
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import androidx.appcompat.app.AppCompatActivity

class ImagePreviewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before showImagePreview runs, which reads it through
     * adjustImagePreviewDimensionRatio.
     */
    lateinit var layoutBinding: ActivityImagePreviewBinding

    /**
     * Updates the dimension ratio of the image preview to match the frame size of the card being used.
     */
    private fun adjustImagePreviewDimensionRatio(type: CardType, isForFramePreview: Boolean) {
        val layoutParams = layoutBinding.imagePreview.layoutParams
        // The cast requires the preview view's parent to be a ConstraintLayout.
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        // WIDE outside frame preview gets height:width to fit the bitmap rotated in
        // showImagePreview, so a 3:2 frame would give "2:3". Other card types, and WIDE in frame
        // preview, get width:height.
        constraintLayoutParams.dimensionRatio = if (type == CardType.WIDE) {
            StringBuilder().apply {
                append(if (isForFramePreview) type.frameSize.width else type.frameSize.height)
                append(':')
                append(if (isForFramePreview) type.frameSize.height else type.frameSize.width)
            }.toString()
        } else {
            "${type.frameSize.width}:${type.frameSize.height}"
        }
        // The new ratio takes effect only after a layout pass.
        layoutBinding.imagePreview.requestLayout()
    }

    /**
     * Decode bitmap from image path and show the bitmap.
     */
    private fun showImagePreview() {
        // The string is parsed as a Uri and only its path part is decoded, so both a file-scheme
        // uri and a plain path name the same file.
        val savedPrintImagePath = intent.getStringExtra(INTENT_IMAGE_PATH)
        // When the card type extra is missing, the MINI raw value is used.
        val cardType = CardType.parse(intent.getIntExtra(INTENT_CARD_TYPE, CardType.MINI.rawValue))
        //Set bitmap as drawable.
        val uri = Uri.parse(savedPrintImagePath)
        // Null when the path is null or the file cannot be decoded; that null is carried through
        // the rotation step.
        var currentalignedBitmap = BitmapFactory.decodeFile(uri.path)
        val isForFrameEdit = intent.getBooleanExtra(INTENT_PARAM_IS_FOR_FRAME_EDIT, false)
        val isForFramePreview = intent.getBooleanExtra(
            INTENT_PARAM_IS_FOR_FRAME_PREVIEW,
            false
        )
        // WIDE images are turned upright for display except in frame preview. A bitmap that could
        // not be decoded stays null.
        currentalignedBitmap = if (cardType == CardType.WIDE && !isForFramePreview) {
            currentalignedBitmap?.rotate(90f)
        } else {
            currentalignedBitmap
        }
        adjustImagePreviewDimensionRatio(cardType, isForFramePreview)
        // Glide errors are caught and logged so a bad image does not close the screen.
        try {
            Glide.with(this)
                .load(currentalignedBitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(layoutBinding.imagePreview)
        } catch (e: Exception) {
            Log.e(TAG, "error parsing image uri. ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        showImagePreview()

        // A tap anywhere on the container closes the preview.
        layoutBinding.imagePreviewContainer.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val TAG = "ImagePreviewActivity"
        const val INTENT_IMAGE_PATH = "imagePath"
        const val INTENT_CARD_TYPE = "cardType"
        const val INTENT_PARAM_IS_FOR_FRAME_EDIT = "isForFrameEdit"
        const val INTENT_PARAM_IS_FOR_FRAME_PREVIEW = "isForFramePreview"
        /**
         * The card type travels as its raw int and is read back with CardType.parse; imagePath may
         * be null.
         */
        fun start(
            context: Context,
            currentCardType: CardType,
            imagePath: String?,
            isForFrameEdit: Boolean,
            isForFramePreview: Boolean
        ) {

            val intent = Intent(
                context,
                ImagePreviewActivity::class.java
            )
            intent.putExtra(INTENT_CARD_TYPE, currentCardType.rawValue)
            intent.putExtra(INTENT_IMAGE_PATH, imagePath)
            intent.putExtra(INTENT_PARAM_IS_FOR_FRAME_EDIT, isForFrameEdit)
            intent.putExtra(INTENT_PARAM_IS_FOR_FRAME_PREVIEW, isForFramePreview)
            context.startActivity(intent)
        }
    }

}
