/*
 * Lets the user rotate and reset a photo inside a card-shaped preview under a frame overlay, then
 * merges the cropped photo with the frame and sends both to the print preview screen. The card
 * type from the launching intent decides which preview fragment is built, and the rotate and reset
 * buttons reach that same fragment through casts keyed on currentCardType. OK crops through the
 * fragment's crop view, draws the frame view scaled over the result on a callback, saves it, and
 * starts PrintPreviewActivity before finishing. The fragment disables and re-enables OK through
 * listener callbacks while an edit runs. Cancel and back both return RESULT_OK with an empty
 * intent.
 */
package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameEditBinding
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragmentRotated
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.yalantis.ucrop.callback.BitmapCropCallback
import androidx.core.net.toFile
import androidx.core.view.drawToBitmap

class FrameEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    /**
     * Set in loadCardView from the intent extra, or to an empty string when the extra is absent.
     */
    private lateinit var imagePath: String
    /**
     * Created once in loadCardView; its concrete class always matches currentCardType, which the
     * casts in rotateImage and onResetClick depend on.
     */
    private lateinit var cardPreviewFragment: BaseCardPreviewFragment
    private lateinit var layoutBinding: ActivityFrameEditBinding
    /**
     * MINI is the fallback when the launching intent carries no card type; onCreate overwrites it
     * before the fragment is built.
     */
    var currentCardType: CardType = CardType.MINI
    /**
     * Filled only when OK succeeds: points to the cropped photo without the frame, as opposed to
     * the merged image saved to temp storage.
     */
    var capturedImageUri: String? = null
    /**
     * Carried through unchanged from the launching intent to PrintPreviewActivity.
     */
    var filterParams: ImageFilterActivity.FilterParams? = null
    /**
     * Read from the intent in loadCardView and forwarded to the print preview as
     * frameAppliedCompositUri.
     */
    var frameCompositUri: String? = null
    var isAutoCorrectionApplied: Boolean = false

    companion object {

        /**
         * Builds the launch intent and starts it through the caller's result launcher, so that
         * launcher receives the result set by cancel or back. The literal extra keys here must
         * match the ones read in onCreate and loadCardView.
         */
        fun start(
            context: Context,
            imagePath: String,
            cardType: CardType,
            framePath: String?,
            frameQrDateCompositUri: String? = null,
            startForResult: ActivityResultLauncher<Intent>,
            params: ImageFilterActivity.FilterParams? = null,
            isAutoCorrectionApplied: Boolean
        ) {
            val intent = Intent(context, FrameEditActivity::class.java)

            intent.putExtra(INTENT_PARAM_IMAGE_PATH, imagePath)
            intent.putExtra(INTENT_PARAM_CARD_TYPE, cardType.rawValue)
            intent.putExtra(INTENT_PARAM_FRAME_PATH, framePath)
            intent.putExtra("frameQrDateCompositUri", frameQrDateCompositUri)
            intent.putExtra("filterParams", params)
            intent.putExtra("isAutoCorrectionApplied", isAutoCorrectionApplied)

            startForResult.launch(intent)
        }


        /**
         * INTENT PARAM
         */
        private const val TAG = "FrameEditActivity"
        const val INTENT_PARAM_IMAGE_PATH = "imagePath"
        const val INTENT_PARAM_CARD_TYPE = "cardType"
        const val INTENT_PARAM_FRAME_PATH = "framePath"
        /**
         * Lives in the companion object, so it is shared by every instance and outlives this
         * activity; onOkClick sets it to true before cropping.
         */
        var isFromGallery = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layoutBinding = ActivityFrameEditBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        // get card type
        currentCardType = CardType.parse(intent.getIntExtra(INTENT_PARAM_CARD_TYPE, CardType.MINI.rawValue))

        // Both checks guard the cast below; a serialized extra of any other type would make the
        // cast throw.
        if (intent.hasExtra("filterParams") && intent.getSerializableExtra("filterParams") != null) {
            val serializableExtra =
                intent.getSerializableExtra("filterParams");

            filterParams =
                serializableExtra as ImageFilterActivity.FilterParams;
        }

        // Without the extra, the field keeps its default of false.
        if (intent.hasExtra("isAutoCorrectionApplied")){
            isAutoCorrectionApplied = intent.getBooleanExtra("isAutoCorrectionApplied",false)
        }
        loadCardView()

        setClickListner()
        setOnBackPressListener()

    }

    private fun loadCardView() {
        frameCompositUri = intent.getStringExtra("frameQrDateCompositUri")
        imagePath = intent.getStringExtra(INTENT_PARAM_IMAGE_PATH) ?: ""
        val framePath = intent.getStringExtra(INTENT_PARAM_FRAME_PATH) ?: ""
        // The when covers all three CardType values; WIDE uses the rotated preview variant.
        cardPreviewFragment = when (currentCardType) {
            CardType.MINI -> {
                MiniCardPreviewFragment.newInstance(
                    imagePath,
                    framePath,
                    isForFrameEdit = true
                )
            }

            CardType.WIDE -> {
                WideCardPreviewFragmentRotated.newInstance(
                    imagePath, framePath, true,
                    true
                )
            }

            CardType.SQUARE -> {
                SquareCardPreviewFragment.newInstance(
                    imagePath, framePath, true,
                    isForFrameEdit = true
                )
            }
        }


        // Adds the fragment with an empty tag into cardContainer, so it can't be looked up by tag
        // later.
        supportFragmentManager.beginTransaction()
            .add(R.id.cardContainer, cardPreviewFragment, "")
            .commit()


    }

    /**
     * Each branch casts to the class built for the same card type in loadCardView; changing
     * currentCardType after that would make the cast throw.
     */
    private fun rotateImage(value: Int) {
        when (currentCardType) {
            CardType.MINI -> (cardPreviewFragment as MiniCardPreviewFragment).rotateImage(value)
            CardType.WIDE -> (cardPreviewFragment as WideCardPreviewFragmentRotated).rotateImage(value)
            CardType.SQUARE -> (cardPreviewFragment as SquareCardPreviewFragment).rotateImage(value)
        }
    }

    private fun setClickListner() {
        layoutBinding.buttonRotate.setOnClickListener {
            onRotateClick(layoutBinding.buttonRotate)
        }
        layoutBinding.buttonReset.setOnClickListener {
            onResetClick(layoutBinding.buttonReset)
        }
        layoutBinding.okButton.setOnClickListener {
            onOkClick(layoutBinding.okButton)
        }
        layoutBinding.cancelButton.setOnClickListener {
            onCancelClick(layoutBinding.cancelButton)
        }
    }

    private fun onRotateClick(v: View) {
        val currentAngle = cardPreviewFragment.imageViewHolder.cropImageView.getCurrentAngle()
        // map the current angle onto a 0..100 progress scale
        val progress = (currentAngle / 3.6f + 50).toInt()

        // Worked examples: angle 0 gives progress 50 and calls rotateImage(25); -90 gives 25 and
        // calls rotateImage(100); 90 gives 75 and calls rotateImage(50); 180 gives 100 and calls
        // rotateImage(75). Anything outside 1..100, such as -180 (progress 0), also calls
        // rotateImage(75). toInt truncates, so -1 degree gives 49.72 and then 49.
        if (progress in 26..50) {
            rotateImage(25)
        } else if (progress in 1..25) {
            rotateImage(100)
        } else if (progress in 76..100) {
            rotateImage(75)
        } else if (progress in 51..75) {
            rotateImage(50)
        } else {
            rotateImage(75)
        }
    }

    /**
     * Uses the same card-type cast scheme as rotateImage to reach the fragment's reset.
     */
    private fun onResetClick(v: View) {
        when (currentCardType) {
            CardType.MINI -> (cardPreviewFragment as MiniCardPreviewFragment).resetImageview()
            CardType.WIDE -> (cardPreviewFragment as WideCardPreviewFragmentRotated).resetImageview()
            CardType.SQUARE -> (cardPreviewFragment as SquareCardPreviewFragment).resetImageview()
        }
    }

    /**
     * Returns RESULT_OK with no extras, the same result the back handler gives.
     */
    private fun onCancelClick(v: View) {
        val intent = Intent()
        setResult(RESULT_OK, intent)
        finish()
    }
    private fun onOkClick(v: View) {
        // The crop starts only when avoidMultipleClick from BaseActivity returns true.
        if (avoidMultipleClick()) {
            val imageViewHolder =
                cardPreviewFragment.imageViewHolder
            val frameImageView =
                cardPreviewFragment.frameImageView
            isFromGallery = true
            // The uCrop view writes the cropped image as PNG at quality 100 and reports the file's
            // URI through the callback below.
            imageViewHolder.cropImageView.cropAndSaveImage(

                Bitmap.CompressFormat.PNG, 100,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int, offsetY: Int,
                        imageWidth: Int, imageHeight: Int
                    ) {
                        // Decodes the cropped file and applies its EXIF orientation, so width and
                        // height below are the upright dimensions.
                        val bitmapCropped = ImageUtil.getBitmapApplyingExifOrientation(resultUri.toFile())

                        if (bitmapCropped != null)
                            try {
                                // A mutable ARGB_8888 copy is needed because the decoded bitmap is
                                // drawn onto a canvas and then covered by the frame.
                                val resultingBitmap = Bitmap.createBitmap(
                                    bitmapCropped.width,
                                    bitmapCropped.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(resultingBitmap)
                                canvas.drawBitmap(bitmapCropped, 0f, 0f, null)

                                // Get the overlay bitmap from the ImageView
                                val overlayBitmap = frameImageView.drawToBitmap()
                                // The frame view is rendered at its on-screen size and stretched
                                // to the cropped size, for example 300x375 up to 800x1000. If the
                                // aspect ratios differ, the frame is distorted rather than
                                // letterboxed.
                                val scaledBitmap = Bitmap.createScaledBitmap(
                                    overlayBitmap,
                                    bitmapCropped.width,
                                    bitmapCropped.height,
                                    true
                                )

                                // Render overlay onto the canvas
                                canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
                                // Save the merged bitmap to device storage

                                val tempDirectory = FileSaveUtil.tempDirectory(this@FrameEditActivity)
                                // Uses a fixed name, so each OK press saves under the same name in
                                // the temp directory.
                                val fileName = "img_edit_to_print_preview"

                                val outputUri =  FileSaveUtil.saveBitmapToStorage(resultingBitmap,tempDirectory,fileName)
                                // The photo without the frame gets its own URI; this is passed as
                                // both originalImageUri and noFilterImage.
                                val bitmapUri = CompositeImageUtil(this@FrameEditActivity).getUriFromBitmap(bitmapCropped, this@FrameEditActivity)
                                capturedImageUri = bitmapUri.toString()

                                PrintPreviewActivity.start(
                                    this@FrameEditActivity,
                                    outputUri.toString(),
                                    currentCardType,
                                    templateId = InstaxPreferences.shared.selectedTemplateID,
                                    isFromFrameEdit = true,
                                    originalImageUri = capturedImageUri,
                                    frameAppliedCompositUri = frameCompositUri,
                                    filterParams = filterParams,
                                    isAutoCorrectionApplied = isAutoCorrectionApplied,
                                    noFilterImage = capturedImageUri.toString(),

                                )
                            } catch (e: Exception) {
                                // On any exception the method returns before finish, so the user
                                // stays on this screen.
                                e.printStackTrace()
                                return
                            }
                        // This runs whether or not the preview was started, including when the
                        // cropped bitmap is null, but not when an exception was caught.
                        finish()
                    }

                    // Only logs; the activity stays open and no result is set.
                    override fun onCropFailure(t: Throwable) {
                        Log.e(TAG, "onCropFailure: " + t.message)
                    }
                })
        }
    }

    private fun setOnBackPressListener() {
        // Enabled from the start, so every back press goes through this handler instead of the
        // default one.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    // CardPreviewFragment Methods
    override fun onImageLoadedInCardView() {}

    /**
     * Paired with onImageEditOperationStarted: OK stays unclickable while the fragment is editing
     * the image.
     */
    override fun onImageEditOperationCompleted() {
        layoutBinding.okButton.isClickable = true
    }

    override fun cardAreaImageViewClick() {}
    override fun updateTitle(title: String, subTitle: String) {}
    /**
     * Sends the fragment's own rotate button through this screen's rotate button, so both use
     * onRotateClick.
     */
    override fun rotateButtonMiniCardViewClick() {
        layoutBinding.buttonRotate.performClick()
    }

    override fun onImageEditOperationStarted() {
        layoutBinding.okButton.isClickable = false
    }

    /**
     * Sends the fragment's reset button through this screen's reset button, so both use
     * onResetClick.
     */
    override fun resetButtonMiniCardViewClick() {
        layoutBinding.buttonReset.performClick()
    }
}
