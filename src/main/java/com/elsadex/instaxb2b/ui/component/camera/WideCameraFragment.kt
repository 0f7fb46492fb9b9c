package com.elsadex.instaxb2b.ui.component.camera

import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.camera.view.PreviewView
import com.elsadex.instaxb2b.databinding.FragmentWideCameraBinding
import com.elsadex.instaxb2b.other.enums.CardType

/**
 * The camera of wide cards (written from its caller PhotoCaptureActivity and its twin
 * WideCardPreviewFragment): the preview, the camera widgets, and the template's QR code and date
 * drawn over the preview with the card's proportions.
 */
class WideCameraFragment : BaseCameraFragment() {

    private lateinit var layoutBinding: FragmentWideCameraBinding

    /** The preview and capture aspect ratio: the card's frame size, turned upright as the camera shows it. */
    override val previewSize: Size
        get() = CardType.WIDE.frameSize.let { Size(it.height, it.width) }

    override val cameraWidgetsView: View
        get() = layoutBinding.layoutCameraWidget.root

    override fun getPreviewView(): PreviewView = layoutBinding.viewFinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentWideCameraBinding.inflate(inflater, container, false)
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

    /** The same fractions of the card as WideCardPreviewFragment uses. */
    private fun initialiseQrAndDateHolder() {
        qrCodeViewHolder = RelativeLayout(requireContext())
        dateViewHolder = RelativeLayout(requireContext())
        qrCodeDimenPercent = 0.142f
        qrCodeMarginHorizontalPercent = 0.03175f
        // When the date shares the QR code's corner, the QR code moves up to leave room for it.
        qrCodeMarginVerticalPercent =
            if (customFrameModel?.isDateEnabled == true && customFrameModel.datePosition == customFrameModel.qrPosition) 0.071f else 0.0412f
        dateWidthPercent = 0.190f
        dateHeightPercent = 0.04166f
        dateMarginHorizontalPercent = 0.03175f
        dateMarginVerticalPercent = 0.0317f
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
        fun newInstance(): WideCameraFragment = WideCameraFragment()
    }
}
