package com.elsadex.instaxb2b.ui.component.camera

import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.camera.view.PreviewView
import com.elsadex.instaxb2b.databinding.FragmentMiniCameraBinding
import com.elsadex.instaxb2b.other.enums.CardType

/**
 * The camera of mini cards (written from its caller PhotoCaptureActivity and its twin
 * MiniCardPreviewFragment): the preview, the camera widgets, and the template's QR code and date
 * drawn over the preview with the card's proportions.
 */
class MiniCameraFragment : BaseCameraFragment() {

    private lateinit var layoutBinding: FragmentMiniCameraBinding

    /** The preview and capture aspect ratio: the card's frame size. */
    override val previewSize: Size
        get() = CardType.MINI.frameSize

    override val cameraWidgetsView: View
        get() = layoutBinding.layoutCameraWidget.root

    override fun getPreviewView(): PreviewView = layoutBinding.viewFinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentMiniCameraBinding.inflate(inflater, container, false)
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

    /** The same fractions of the card as MiniCardPreviewFragment uses. */
    private fun initialiseQrAndDateHolder() {
        qrCodeViewHolder = RelativeLayout(requireContext())
        dateViewHolder = RelativeLayout(requireContext())
        qrCodeDimenPercent = 0.304f
        qrCodeMarginHorizontalPercent = 0.04166f
        // When the date shares the QR code's corner, the QR code moves up to leave room for it.
        qrCodeMarginVerticalPercent =
            if (customFrameModel?.isDateEnabled == true && customFrameModel.datePosition == customFrameModel.qrPosition) 0.1033f else 0.05166f
        dateWidthPercent = 0.39f
        dateHeightPercent = 0.055f
        dateMarginHorizontalPercent = 0.043f
        dateMarginVerticalPercent = 0.041f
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
        fun newInstance(): MiniCameraFragment = MiniCameraFragment()
    }
}
