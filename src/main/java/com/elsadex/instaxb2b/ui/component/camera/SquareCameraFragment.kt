package com.elsadex.instaxb2b.ui.component.camera

import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.camera.view.PreviewView
import com.elsadex.instaxb2b.databinding.FragmentSquareCameraBinding
import com.elsadex.instaxb2b.other.enums.CardType

/**
 * The camera of square cards (written from its caller PhotoCaptureActivity and its twin
 * SquareCardPreviewFragment): the preview, the camera widgets, and the template's QR code and date
 * drawn over the preview with the card's proportions.
 */
class SquareCameraFragment : BaseCameraFragment() {

    private lateinit var layoutBinding: FragmentSquareCameraBinding

    /** The preview and capture aspect ratio: the card's frame size. */
    override val previewSize: Size
        get() = CardType.SQUARE.frameSize

    override val cameraWidgetsView: View
        get() = layoutBinding.layoutCameraWidget.root

    override fun getPreviewView(): PreviewView = layoutBinding.viewFinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentSquareCameraBinding.inflate(inflater, container, false)
        imageHolder = layoutBinding.contentHolder
        initialiseQrAndDateHolder()
        layoutBinding.layoutCameraWidget.galleryButton.setOnClickListener {
            if (avoidMultipleClick()) {
                listener?.galleryImageViewClick()
            }
        }
        return layoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selected template decides whether its QR code and date are drawn over the preview.
        if (customFrameModel?.isQREnabled == true) {
            addQRCodeToCardView(customFrameModel.qrPosition, customFrameModel.qrImage?.let { Uri.parse(it).path })
        }
        if (customFrameModel?.isDateEnabled == true) {
            addDateToCardView(customFrameModel.datePosition, customFrameModel.dateFormat)
        }
    }

    /** The same fractions of the card as SquareCardPreviewFragment uses. */
    private fun initialiseQrAndDateHolder() {
        qrCodeViewHolder = RelativeLayout(requireContext())
        dateViewHolder = RelativeLayout(requireContext())
        qrCodeDimenPercent = 0.225f
        qrCodeMarginHorizontalPercent = 0.035f
        // When the date shares the QR code's corner, the QR code moves up to leave room for it.
        qrCodeMarginVerticalPercent =
            if (customFrameModel?.isDateEnabled == true && customFrameModel.datePosition == customFrameModel.qrPosition) 0.0775f else 0.0387f
        dateWidthPercent = 0.3f
        dateHeightPercent = 0.0425f
        dateMarginHorizontalPercent = 0.035f
        dateMarginVerticalPercent = 0.03125f
        listOf(qrCodeViewHolder, dateViewHolder).forEach { holder ->
            holder.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply { addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE) }
            layoutBinding.contentHolder.addView(holder)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SquareCameraFragment = SquareCameraFragment()
    }
}
