/*
 * Shows a square card preview: the fragment takes its image path, frame path and flags from its
 * arguments bundle, loads the image into the base class's crop view and overlays the frame image
 * when a frame path is given. newInstance writes every setting under a string key that
 * onViewCreated reads back, so both must use the same spelling. updateUI can instead composite the
 * image with frame, QR code and date through CompositeImageUtil, save the result and load its URI.
 * onCreateView hands the binding's views to base class fields before onViewCreated loads anything.
 */
package com.elsadex.instaxb2b.ui.component.cardpreview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.elsadex.instaxb2b.databinding.FragmentSquareCardPreviewBinding
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.util.CompositeImageUtil

class SquareCardPreviewFragment : BaseCardPreviewFragment() {

    /**
     * Source image path. onViewCreated sets it from the "imagePath" argument and updateUI reads
     * it, falling back to a frame-only merge when it is null.
     */
    var imagePath: String? = null
    private lateinit var layoutBinding: FragmentSquareCardPreviewBinding

    /**
     * Read from the "isForFrameEdit" argument and passed as isFromFrameEditScreen to every
     * loadImageForUcropView call here.
     */
    var isFromFrameEdit: Boolean = false
    /**
     * Set in onViewCreated. When true, createMergedImage builds from customFrameModel instead of
     * the QR and date parameters.
     */
    var isFromTemplateCreation: Boolean = false


    companion object {
        @JvmStatic
        fun newInstance(
            imagePath: String,
            framePath: String? = null,
            isTouchBlocked: Boolean = false,
            isTemplatePreview: Boolean = false,
            isForPrintPreview: Boolean = false,
            isQRCodeEnabled: Boolean = false,
            isDateEnabled: Boolean = false,
            qrPosition: Int = 0,
            datePosition: Int = 0,
            dateFormat: Int = 0,
            qrImagePath: String? = null,
            isTemplateUpdated: Boolean = false,
            isFromPrintHistory: Boolean = false,
            isForFrameEdit: Boolean = false,
            isFromTemplateCreation: Boolean = false,
            diPosition: PositionCoordinatesModel? = null,
            qrPositionModel: PositionCoordinatesModel? = null
        ): SquareCardPreviewFragment {
            val fragment = SquareCardPreviewFragment()
            val args = Bundle()
            // Each key written here is read back in onViewCreated with the same spelling.
            // framePath and qrImagePath may be stored as null.
            args.putString("imagePath", imagePath)
            args.putString("framePath", framePath)
            args.putBoolean("isTouchBlocked", isTouchBlocked)
            args.putBoolean("isTemplatePreview", isTemplatePreview)
            args.putBoolean("isForPrintPreview", isForPrintPreview)
            args.putBoolean("isQRCodeEnabled", isQRCodeEnabled)
            args.putBoolean("isDateEnabled", isDateEnabled)
            args.putBoolean("isTemplateUpdated", isTemplateUpdated)
            args.putInt("qrPosition", qrPosition)
            args.putInt("datePosition", datePosition)
            args.putInt("dateFormat", dateFormat)
            args.putString("qrImagePath", qrImagePath)
            args.putBoolean("isFromPrintHistory", isFromPrintHistory)
            args.putBoolean("isForFrameEdit", isForFrameEdit)
            args.putBoolean("isFromTemplateCreation", isFromTemplateCreation)
            // The position models go in as Serializable and are cast back to
            // PositionCoordinatesModel on read. A null model is stored as null and read back as
            // null.
            args.putSerializable("diPosition", diPosition)
            args.putSerializable("qrPositionModel", qrPositionModel)
            fragment.arguments = args

            return fragment
        }
    }


    /**
     * Backed by the lateinit binding, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override val cardWidgetsView: View
        get() = layoutBinding.cardView

    private fun initialiseQrAndDateHolder(
        skipDate: Boolean,
        isQrEnabled: Boolean,
        qrPosition: Int,
        datePosition: Int,
    ) {
        // Fresh holder views replace any earlier ones, and they are not attached to a parent here.
        qrCodeViewHolder = RelativeLayout(getContext())
        dateViewHolder =
            RelativeLayout(getContext())
        qrCodeDimenPercent = 0.225f
        // When the custom frame shows a date, the positions come from customFrameModel and the
        // qrPosition and datePosition parameters are ignored.
        if (customFrameModel != null && customFrameModel.isDateEnabled && !skipDate) {
            // The larger vertical margin, 0.0775 instead of 0.0387, is used whenever the date and
            // QR positions are equal. The horizontal margin is 0.035 in every branch.
            if (customFrameModel.datePosition == customFrameModel.qrPosition) {
                qrCodeMarginHorizontalPercent = 0.035f

                qrCodeMarginVerticalPercent = 0.0775f
            } else {
                qrCodeMarginHorizontalPercent = 0.035f

                qrCodeMarginVerticalPercent = 0.0387f

            }

        } else {
            // Reached when there is no custom frame model, its date is off, or skipDate is true.
            // For example, skipDate true, QR enabled and both positions 2 selects 0.0775, while
            // skipDate false always selects 0.0387 here.
            if (skipDate && isQrEnabled && qrPosition == datePosition) {
                qrCodeMarginHorizontalPercent = 0.035f

                qrCodeMarginVerticalPercent = 0.0775f
            } else {
                qrCodeMarginHorizontalPercent = 0.035f

                qrCodeMarginVerticalPercent = 0.0387f
            }
        }
        // Date sizes and margins do not depend on any of the branches above.
        dateWidthPercent = 0.3f
        dateHeightPercent = 0.0425f
        dateMarginHorizontalPercent = 0.035f
        dateMarginVerticalPercent = 0.03125f

        val layoutParamsQRCode =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        layoutParamsQRCode.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        qrCodeViewHolder.layoutParams = layoutParamsQRCode
        // Both holders receive the same LayoutParams object, so changing one holder's params later
        // also changes the other's.
        dateViewHolder.layoutParams = layoutParamsQRCode
    }


    /**
     * Decodes the file behind imagePath, merges it through createMergedImage, writes the result to
     * a URI with CompositeImageUtil and loads that URI string into the crop view in place of the
     * source.
     */
    private fun updateUI(
        cardType: CardType,
        isDateEnabled: Boolean,
        diPosition: PositionCoordinatesModel?,
        qrPosition: Int,
        datePosition: Int,
        isQrCodeEnabled: Boolean,
        qrPositionModel: PositionCoordinatesModel?,
        dateFormat: Int,
    ) {
        // Merge the image and frame

        imagePath?.let { imagePath ->
            val bitmap1 = BitmapFactory.decodeFile(Uri.parse(imagePath).path)
            // If decoding yields null or createMergedImage returns null, the nested lets yield
            // null, so the run block below also performs the frame-only merge in those cases.
            bitmap1?.let {
                val bitmapFinal = createMergedImage(
                    it,
                    cardType,
                    isDateEnabled,
                    diPosition,
                    qrPosition,
                    datePosition,
                    isQrCodeEnabled,
                    qrPositionModel,
                    dateFormat,
                )
                bitmapFinal?.let { image ->
                    val compositeImageUtil =
                        CompositeImageUtil(
                            requireContext()
                        )
                    val uri: Uri? =
                        compositeImageUtil.getUriFromBitmap(
                            image,
                            requireContext()
                        )
                    // This shadows the outer imagePath. The field itself keeps pointing at the
                    // source file.
                    val imagePath = uri.toString()

                    loadImageForUcropView(
                        CardType.SQUARE,
                        imagePath,
                        isFromFrameEditScreen = isFromFrameEdit
                    )

                }
            }

        } ?: kotlin.run {
            // No source image or merge failed: merge the frame alone
            val bitmapFinal = createMergedImage(
                null, cardType,
                isDateEnabled,
                diPosition,
                qrPosition,
                datePosition,
                isQrCodeEnabled,
                qrPositionModel,
                dateFormat,
            )
            // The frame-only result goes through the same URI conversion and loading as the merged
            // image.
            bitmapFinal?.let { image ->
                val compositeImageUtil =
                    CompositeImageUtil(
                        requireContext()
                    )
                val uri: Uri? =
                    compositeImageUtil.getUriFromBitmap(
                        image,
                        requireContext()
                    )
                val imagePath = uri.toString()

                loadImageForUcropView(
                    CardType.SQUARE,
                    imagePath,
                    isFromFrameEditScreen = isFromFrameEdit
                )

            }
        }
    }

    /**
     * Returns null when the fragment has no context, which updateUI treats like a failed merge.
     */
    fun createMergedImage(
        image1: Bitmap?,
        cardType: CardType,
        isDateEnabled: Boolean,
        diPosition: PositionCoordinatesModel?,
        qrPosition: Int,
        datePosition: Int,
        isQrCodeEnabled: Boolean,
        qrPositionModel: PositionCoordinatesModel?,
        dateFormat: Int,
    ): Bitmap? {
        return if (isFromTemplateCreation) {
            // Merge using the custom frame model during template creation
            context?.let {
                // Only image1, customFrameModel and cardType reach this branch's merge. The date,
                // QR and position arguments are not passed on.
                val compositeImageUtil = CompositeImageUtil.Builder(it)
                    .setIsFrameCreation(isFromTemplateCreation)
                    .build()
                compositeImageUtil.createMergedImageFromCustomFrame(image1, customFrameModel, cardType)
            }
        } else {
            context?.let {
                // The second argument is passed as null, and all QR and date settings are
                // forwarded unchanged.
                CompositeImageUtil(it).createMergedImage1(
                    image1,
                    null,
                    cardType,
                    isDateEnabled,
                    diPosition,
                    qrPosition,
                    datePosition,
                    isQrCodeEnabled,
                    qrPositionModel,
                    dateFormat,
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        layoutBinding = FragmentSquareCardPreviewBinding.inflate(inflater, container, false)
        layoutBinding.touchBlockingView.setOnClickListener {
            // avoidMultipleClick gates rapid repeat taps before the listener hears of the
            // card-area click. If listener is null, nothing is called.
            if (avoidMultipleClick()) {
                listener?.cardAreaImageViewClick()
            }
        }
        // onViewCreated runs after this, so these base class fields are set before any image or
        // frame is loaded here.
        imageViewHolder = layoutBinding.imageView
        frameImageView = layoutBinding.frameImageView
        imageTouchView = layoutBinding.touchBlockingView
        transparentView = layoutBinding.transparent
        semiTransparentView = layoutBinding.semitransparent
        return layoutBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, nothing is loaded.
        arguments?.let { args ->
            // Check if touch should be blocked
            if (args.getBoolean("isTouchBlocked", false)) {
                setImageTouchView(false)
            }

            // Load image from path
             imagePath = args.getString("imagePath", "")
             // Bundle.getString with a default returns that default when the key is missing or
             // stored as null. A null framePath from newInstance therefore arrives as an empty
             // string, and the later non-null assertions hold.
             val framePath = args.getString("framePath", "")
            isFromFrameEdit = args.getBoolean("isForFrameEdit", false)

            // Retrieving the booleans and other parameters
            var isQrCodeEnabled = args.getBoolean("isQRCodeEnabled", false)
            var isDateEnabled = args.getBoolean("isDateEnabled", false)
            val isForPrintPagePreview = args.getBoolean("isForPrintPreview", false)
            var isTemplateUpdated = args.getBoolean("isTemplateUpdated", false)
            var qrPosition = args.getInt("qrPosition", 0)
            var datePosition = args.getInt("datePosition", 0)
            var dateFormat = args.getInt("dateFormat", 0)
            var qrImageName = args.getString("qrImagePath")
            isFromTemplateCreation = args.getBoolean("isFromTemplateCreation", false)

            val isFromPrintHistory = args.getBoolean("isFromPrintHistory", false)

            // Load the image first
            loadImageForUcropView(
                CardType.SQUARE,
                imagePath!!,
                isFromFrameEditScreen = isFromFrameEdit
            )

            // Retrieve the serialized position models
            var qrPositionModel: PositionCoordinatesModel? =
                if (args.containsKey("qrPositionModel") && args.getSerializable("qrPositionModel") != null) {
                    // The key and non-null checks leave the model null when the argument was
                    // absent or stored as null. Only a non-null value is cast.
                    args.getSerializable("qrPositionModel") as PositionCoordinatesModel
                } else {
                    null
                }
            var diPosition: PositionCoordinatesModel? =
                if (args.containsKey("diPosition") && args.getSerializable("diPosition") != null) {
                    args.getSerializable("diPosition") as PositionCoordinatesModel
                } else {
                    null
                }


            // Load frame image if path is not empty
            if (framePath!!.length > 0) {
                // An empty frame path skips loading, leaving the frame view as inflated.
                loadFrameImage(framePath, layoutBinding.frameImageView)
            }

            // Initialize holders for other elements
            qrCodeViewHolder =
                RelativeLayout(getContext())
            // New, unattached holders replace any earlier ones. Unlike initialiseQrAndDateHolder,
            // no layout params or size percentages are set here.
            dateViewHolder =
                RelativeLayout(getContext())
        }
    }


    override fun reloadData(imagePath: String) {
        // An empty path is ignored and no load is started.
        if (imagePath.length > 0) {
            loadImageForUcropView(
                CardType.SQUARE,
                imagePath,
                isFromFrameEditScreen = isFromFrameEdit
            )
        }
    }


}
