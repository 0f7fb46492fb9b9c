/*
 * Shows a wide card preview. newInstance packs the image path, frame path and flags into the
 * arguments bundle, and onViewCreated reads them back. It then loads the photo into the crop view
 * as CardType.WIDE and overlays the frame image when a frame path is present. onCreateView must
 * run first: it inflates the binding and assigns the inherited view holders and QR-code and date
 * size fractions, and the Android lifecycle always calls it before onViewCreated. updateUI and
 * createMergedImage build a composite bitmap through CompositeImageUtil, save it to a URI and
 * reload the crop view from that URI.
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

import com.elsadex.instaxb2b.databinding.FragmentWideCardPreviewRotatedBinding
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.util.CompositeImageUtil

class WideCardPreviewFragmentRotated : BaseCardPreviewFragment() {
    /**
     * Reads through layoutBinding, so it works only after onCreateView has assigned the binding.
     */
    override val cardWidgetsView: RelativeLayout
        get() = layoutBinding.cardView

    private lateinit var layoutBinding: FragmentWideCardPreviewRotatedBinding
    /**
     * Starts as an empty string, not null; onViewCreated overwrites it from the arguments, and
     * updateUI's no-photo branch runs only when it is null.
     */
    private var imagePath: String? = ""

    // The override of getDefaultViewModelCreationExtras (returning CreationExtras.Empty) is left
    // out: CreationExtras is lifecycle 2.5+, and the served lifecycle 2.3.1 has no such member.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        layoutBinding = FragmentWideCardPreviewRotatedBinding.inflate(inflater, container, false)
        // Taps on the overlay reach the listener only when avoidMultipleClick returns true.
        layoutBinding.touchBlockingView.setOnClickListener {
            if (avoidMultipleClick()) {
                listener?.cardAreaImageViewClick()
            }
        }
        frameImageView = layoutBinding.frameimageView
        imageViewHolder = layoutBinding.imageView
        imageTouchView = layoutBinding.touchBlockingView
        // These holders are created in code rather than taken from the layout.
        qrCodeViewHolder = RelativeLayout(context)
        dateViewHolder = RelativeLayout(context)
        qrCodeDimenPercent = 0.175f
        qrCodeMarginPercent = 0.0325f
        dateWidthPercent = 0.07f
        dateHeightPercent = 0.3f
        dateMarginPercent = 0.025f
        // One params instance is shared by both holders, so a later change to it affects both.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        qrCodeViewHolder.layoutParams = params
        dateViewHolder.layoutParams = params
        return layoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // Bundle.getString with a default also returns the default when the stored value is
            // null, so imagePath is never null here and the !! below holds.
            imagePath = getString("imagePath", "")
            val framePath: String = getString("framePath", "")
            val isForFrameEdit: Boolean = getBoolean("isForFrameEdit", false)
            if (getBoolean("isTouchBlocked", false)) {
                setImageTouchView(false)
            }
            getBoolean("isForPrintPreview", false)
            loadImageForUcropView(CardType.WIDE, imagePath!!, isFromFrameEditScreen = isForFrameEdit)
            // newInstance stores a null framePath by default, which reads back as "", so in that
            // case no frame is loaded.
            if (framePath.isNotEmpty()) loadFrameImage(
                framePath,
                layoutBinding.frameimageView,
                0f
            )
            getBoolean("isTemplatePreview", false)
            getBoolean("isFromPrintHistory", false)
        }
    }

    override fun reloadData(framePath: String) {
    }

    companion object {
        @JvmStatic
        fun newInstance(
            imagePath: String,
            framePath: String? = null,
            isForFrameEdit: Boolean = false,
            isTouchBlocked: Boolean = false,
            isForPrintPreview: Boolean = false,
            isFromPrintHistory: Boolean = false
        ) = WideCardPreviewFragmentRotated().apply {
            arguments = Bundle().apply {
                putString("imagePath", imagePath)
                putString("framePath", framePath)
                putBoolean("isForFrameEdit", isForFrameEdit)
                putBoolean("isTouchBlocked", isTouchBlocked)
                putBoolean("isForPrintPreview", isForPrintPreview)
                putBoolean("isFromPrintHistory", isFromPrintHistory)
            }
        }
    }

    /**
     * Null arguments fall back to false or 0. A photo that fails to decode produces no update at
     * all. A null imagePath builds the composite with no photo.
     */
    private fun updateUI(
        cardType: CardType,
        isQrCode: Boolean? = null,
        dataQrCodeModel: PositionCoordinatesModel? = null,
        imageHorizontalDegrees: Int? = null,
        imageVerticalDegrees: Int? = null,
        isDateVisible: Boolean? = null,
        dataDateModel: PositionCoordinatesModel? = null,
        dateRotationValue: Int? = null,
    ) {
        imagePath?.let {
            val bitmap = BitmapFactory.decodeFile(Uri.parse(it).path)
            bitmap?.let { bitmap ->
                val mergedIMage = createMergedImage(
                    bitmap,
                    cardType,
                    isQrCode ?: false,
                    dataQrCodeModel,
                    imageHorizontalDegrees ?: 0,
                    imageVerticalDegrees ?: 0,
                    isDateVisible ?: false,
                    dataDateModel,
                    dateRotationValue ?: 0
                )
                mergedIMage?.let { b ->
                    val uri = CompositeImageUtil(requireContext()).getUriFromBitmap(b, requireContext())
                    // The merged bitmap is written out and reloaded by URI, because
                    // loadImageForUcropView takes a path string.
                    loadImageForUcropView(CardType.WIDE, uri.toString())
                }
            }
        } ?: run {
            val mergedIMage = createMergedImage(
                null,
                cardType,
                isQrCode ?: false,
                dataQrCodeModel,
                imageHorizontalDegrees ?: 0,
                imageVerticalDegrees ?: 0,
                isDateVisible ?: false,
                dataDateModel,
                dateRotationValue ?: 0
            )
            mergedIMage?.let { b ->
                val uri = CompositeImageUtil(requireContext()).getUriFromBitmap(b, requireContext())
                loadImageForUcropView(CardType.WIDE, uri.toString())
            }
        }
    }

    /**
     * Returns null when the fragment has no context. The arguments are forwarded positionally:
     * imageHorizontalDegrees goes to qrPosition, imageVerticalDegrees to datePosition, and
     * dateRotationValue to dateFormat.
     */
    fun createMergedImage(
        imageHolder: Bitmap?,
        cardType: CardType,
        isQrCodeVisible: Boolean,
        qrCodeDataModel: PositionCoordinatesModel?,
        imageHorizontalDegrees: Int,
        imageVerticalDegrees: Int,
        isDateVisible: Boolean,
        dataDateModel: PositionCoordinatesModel?,
        dateRotationValue: Int
    ) = context?.let {
        CompositeImageUtil(it).createMergedImage1(
            photo = imageHolder,
            cardType = cardType,
            isQREnabled = isQrCodeVisible,
            qrCodeCoordinates = qrCodeDataModel,
            qrPosition = imageHorizontalDegrees,
            datePosition = imageVerticalDegrees,
            isDateEnabled = isDateVisible,
            dateCoordinate = dataDateModel,
            dateFormat = dateRotationValue
        )
    }
}
