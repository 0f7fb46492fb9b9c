/*
 * Shows a wide-format card preview inside a fragment built on BaseCardPreviewFragment. newInstance
 * packs the display options into an arguments Bundle, and onViewCreated reads them back and hands
 * the image path to the base class's crop view. onCreateView must run first, because it inflates
 * the binding and passes the frame, image and overlay views to base-class fields.
 * createMergedImage asks CompositeImageUtil to combine the photo with a frame, a QR code and a
 * date. updateUI saves that composite to a URI before loading it, and initialiseQrAndDateHolder
 * sets the percentage-based QR and date layout values.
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
import com.elsadex.instaxb2b.databinding.FragmentWideCardPreviewBinding
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.util.CompositeImageUtil

/**
 * Uses CardType.WIDE for every image it loads; the crop, frame and click handling come from the
 * base class.
 */
class WideCardPreviewFragment : BaseCardPreviewFragment() {

    /**
     * Only valid after onCreateView, so cardWidgetsView and onViewCreated must not run before it.
     */
    private lateinit var layoutBinding: FragmentWideCardPreviewBinding
    /**
     * Set from the arguments in onViewCreated; updateUI decodes the photo from this path.
     */
    var imagePath: String? = null
    /**
     * When true, createMergedImage builds the composite from customFrameModel rather than from the
     * QR and date options.
     */
    var isFromTemplateCreation:Boolean=false
    /**
     * Passed to each loadImageForUcropView call as isFromFrameEditScreen.
     */
    var isFromFrameEdit:Boolean=false

    companion object {
        @JvmStatic
        fun newInstance(
            imagePath: String,
            isTemplatePreview: Boolean = false,
            isForPrintPreview: Boolean = false,
            isQrCodeEnabled: Boolean = false,
            isDateEnabled: Boolean = false,
            isTemplateUpdated: Boolean = false,
            qrPositionValue: Int = 0,
            datePositionValue: Int = 0,
            dateFormat: Int = 0,
            qrImagePath:String?=null,
            isFromPrintHistory:Boolean=false,
            isForFrameEdit:Boolean=false,
            isFromTemplateCreation:Boolean=false,
            datePositionModel:PositionCoordinatesModel?=null,
            qrPositionModel:PositionCoordinatesModel?=null
        ): WideCardPreviewFragment {
            // The keys written here must match the ones onViewCreated reads, including the
            // capitalised "isQRCodeEnabled" and the mapping of isForFrameEdit onto the
            // isFromFrameEdit field.
            val fragment = WideCardPreviewFragment()
            val args = Bundle()
            args.putString("imagePath", imagePath)
            args.putBoolean("isTemplatePreview", isTemplatePreview)
            args.putBoolean("isForPrintPreview", isForPrintPreview)
            args.putBoolean("isQRCodeEnabled", isQrCodeEnabled)
            args.putBoolean("isDateEnabled", isDateEnabled)
            args.putBoolean("isTemplateUpdated", isTemplateUpdated)
            args.putInt("qrPosition", qrPositionValue)
            args.putInt("datePosition", datePositionValue)
            args.putInt("dateFormat", dateFormat)
            args.putString("qrImagePath", qrImagePath)
            args.putBoolean("isFromPrintHistory",isFromPrintHistory)
            args.putBoolean("isForFrameEdit", isForFrameEdit)
            args.putBoolean("isFromTemplateCreation", isFromTemplateCreation)
            // Both models are optional; a null value is stored under its key, which is why
            // onViewCreated checks for non-null as well as for the key.
            args.putSerializable("datePositionModel", datePositionModel)
            args.putSerializable("qrPositionModel", qrPositionModel)
            fragment.arguments = args
            return fragment
        }
    }

    private fun updateUI(
        type: CardType,
        isQrCodeEnabled: Boolean,
        qrPositionModel: PositionCoordinatesModel?,
        qrPosition: Int,
        datePosition: Int,
        isDateEnabled: Boolean,
        datePositionModel: PositionCoordinatesModel?,
        dateFormat: Int
    ) {

        if(imagePath != null) {
            val bitmap = BitmapFactory.decodeFile(Uri.parse(imagePath).path)

            if (bitmap != null) {
                val mergedBitmap = createMergedImage(
                    bitmap,
                    type,
                    isQrCodeEnabled,
                    qrPositionModel,
                    qrPosition,
                    datePosition,
                    isDateEnabled,
                    datePositionModel,
                    dateFormat
                )
                // The composite is written out by CompositeImageUtil and only its URI string
                // reaches the crop view; the return stops the frame-only fallback below from
                // replacing it.
                if (mergedBitmap != null) {
                    val uri = CompositeImageUtil(requireContext()).getUriFromBitmap(
                        mergedBitmap,
                        requireContext()
                    )
                    loadImageForUcropView(
                        CardType.WIDE,
                        uri.toString(),
                        isFromFrameEditScreen =isFromFrameEdit
                    )
                    return
                }
            }
        }
        // Fall back to a frame-only image when there is no usable photo
        val bitmap = createMergedImage(
            null,
            type,
            isQrCodeEnabled,
            qrPositionModel,
            qrPosition,
            datePosition,
            isDateEnabled,
            datePositionModel,
            dateFormat
        )
        // If the fallback composite also fails, no image is loaded and the view keeps whatever it
        // showed before.
        if(bitmap!=null) {
            val uri = CompositeImageUtil(requireContext()).getUriFromBitmap(
                bitmap,
                requireContext()
            )
            loadImageForUcropView(
                CardType.WIDE,
                uri.toString(),
                isFromFrameEditScreen =isFromFrameEdit
            )
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it.
        layoutBinding = FragmentWideCardPreviewBinding.inflate(inflater, container, false).apply {
            touchBlockingView.setOnClickListener {
                // avoidMultipleClick filters rapid repeat taps, and the safe call skips the
                // callback when no listener is set.
                if (avoidMultipleClick())
                    listener?.cardAreaImageViewClick()
            }
            this@WideCardPreviewFragment.frameImageView = frameImageView
            this@WideCardPreviewFragment.imageViewHolder = imageView
            this@WideCardPreviewFragment.transparentView = transparent
            this@WideCardPreviewFragment.semiTransparentView = semitransparent
        }
        return layoutBinding.root
    }

    /**
     * Gives the base class the card container that holds the preview widgets.
     */
    override val cardWidgetsView: View
        get() = layoutBinding.cardView



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->
           imagePath  = args.getString("imagePath", "")
            // newInstance never stores "framePath", so this is empty unless the caller adds that
            // key to the Bundle itself.
            val framePath = args.getString("framePath", "")
            val isQrCodeEnabled = args.getBoolean("isQRCodeEnabled", false)
            val isDateEnabled = args.getBoolean("isDateEnabled", false)
            val isForPrintPreview = args.getBoolean("isForPrintPreview", false)
            val isTemplateUpdated = args.getBoolean("isTemplateUpdated", false)
            val qrPosition = args.getInt("qrPosition", 0)
            val datePosition = args.getInt("datePosition", 0)
            val dateFormat = args.getInt("dateFormat", 0)
            val qrImagePath=args.getString("qrImagePath")
             isFromTemplateCreation=args.getBoolean("isFromTemplateCreation",false)
            isFromFrameEdit=args.getBoolean("isForFrameEdit", false)
            val isFromPrintHistory=args.getBoolean("isFromPrintHistory",false)
            if (args.containsKey("qrPositionModel") && args.getSerializable("qrPositionModel") != null){
                val qrPositionModel = args.getSerializable("qrPositionModel") as PositionCoordinatesModel
            }
            if (args.containsKey("datePositionModel") && args.getSerializable("datePositionModel") != null) {
                val datePositionModel =
                    args.getSerializable("datePositionModel") as PositionCoordinatesModel
            }


            val type = CardType.WIDE
            // Shows the image at imagePath as it is, without building a composite.
            loadImageForUcropView(type, imagePath!!, isFromFrameEditScreen =isFromFrameEdit)
            // The frame layer is loaded only when a frame path was supplied.
            if (framePath.isNotEmpty()) {
                loadFrameImage(framePath, layoutBinding.frameImageView!!)
            }
            // Fresh empty holders are created bound to the current context.
            qrCodeViewHolder = RelativeLayout(context)
            dateViewHolder = RelativeLayout(context)
        }
    }

    private fun initialiseQrAndDateHolder(
        isTemplateUpdated: Boolean,
        isDateEnabled: Boolean,
        qrPosition: Int,
        datePosition: Int
    ) {
        qrCodeViewHolder = RelativeLayout(context)
        dateViewHolder = RelativeLayout(context)
        // The QR size is set as a fraction of the card, about 14.2%, rather than in pixels.
        qrCodeDimenPercent = 0.142f

        // In every branch the horizontal margin is 0.03175, and only the vertical margin changes.
        // For example, with an updated template, the date on and qrPosition 2 equal to
        // datePosition 2, it is 0.071; otherwise it is 0.0412. When customFrameModel has the date
        // enabled and the template is not updated, the frame's own positions decide instead.
        if(customFrameModel!=null && customFrameModel.isDateEnabled) {
            if (!isTemplateUpdated) {
                if (customFrameModel.datePosition == customFrameModel.qrPosition) {
                    qrCodeMarginHorizontalPercent = 0.03175f
                    qrCodeMarginVerticalPercent = 0.071f
                } else {
                    qrCodeMarginHorizontalPercent = 0.03175f
                    qrCodeMarginVerticalPercent   = 0.0412f
                }
            }else{
                if (isDateEnabled && (qrPosition == datePosition)) {
                    qrCodeMarginHorizontalPercent = 0.03175f
                    qrCodeMarginVerticalPercent   = 0.071f
                } else {
                    qrCodeMarginHorizontalPercent = 0.03175f
                    qrCodeMarginVerticalPercent = 0.0412f
                }
            }
        }
        else
        {
            if (isTemplateUpdated && isDateEnabled && (qrPosition == datePosition)) {
                qrCodeMarginHorizontalPercent = 0.03175f
                qrCodeMarginVerticalPercent   = 0.071f
            } else {
                qrCodeMarginHorizontalPercent = 0.03175f
                qrCodeMarginVerticalPercent = 0.0412f
            }
        }

        dateWidthPercent           = 0.190f
        dateHeightPercent          = 0.04166f
        dateMarginHorizontalPercent= 0.03175f
        dateMarginVerticalPercent  = 0.0317f

        // One LayoutParams object is shared by both holders, so changing it later affects both.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        qrCodeViewHolder.layoutParams = params
        dateViewHolder.layoutParams = params
    }

    fun createMergedImage(
        bitmap: Bitmap?,
        cardType: CardType,
        isQrCodeEnabled: Boolean,
        qrPositionModel: PositionCoordinatesModel?,
        qrPosition: Int,
        datePosition: Int,
        isDateEnabled: Boolean,
        datePositionModel: PositionCoordinatesModel?,
        dateFormat: Int
    ): Bitmap? {
        // The template-creation path passes only the bitmap, customFrameModel and card type, so
        // the QR and date arguments apply only in the builder path. Both paths return null when
        // the fragment has no context.
        return if (isFromTemplateCreation) {
            context?.let { CompositeImageUtil(it).createMergedImageFromCustomFrame(bitmap, customFrameModel,cardType) }
        } else {
            if (context != null) {
                CompositeImageUtil.Builder(requireContext())
                    .setIsFrameCreation(isFromTemplateCreation)
                    .build()
                    .createMergedImage1(
                        bitmap,
                        cardType = cardType,
                        isQREnabled = isQrCodeEnabled,
                        qrCodeCoordinates = qrPositionModel,
                        qrPosition = qrPosition,
                        datePosition = datePosition,
                        isDateEnabled = isDateEnabled,
                        dateCoordinate = datePositionModel,
                        dateFormat = dateFormat
                    )
            } else null
        }
    }

    /**
     * An empty path is ignored, so the current preview is kept.
     */
    override fun reloadData(imagePath: String) {
        if(imagePath.isNotEmpty()) {
            loadImageForUcropView(CardType.WIDE, imagePath, isFromFrameEditScreen = isFromFrameEdit)
        }
    }
}
