/*
 * Shows a preview of a mini-format card. It reads its setup from the arguments Bundle that
 * newInstance writes, loads the chosen photo into the base class's crop view, and lays an optional
 * frame image over it. onCreateView must run before onViewCreated, because it inflates the layout
 * and hands the image, touch, frame and transparency views to the base-class fields that the
 * loaders use. updateUI rebuilds the card: it merges the photo through createMergedImage, turns
 * the merged bitmap into a URI and reloads the crop view from that URI.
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

import androidx.core.content.ContextCompat

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.FragmentMiniCardPreviewBinding
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.util.CompositeImageUtil

class MiniCardPreviewFragment : BaseCardPreviewFragment() {
    /**
     * The base class reaches the card's widget container through this property. It maps to the
     * binding's cardView, so it is only usable after onCreateView has run.
     */
    override val cardWidgetsView: RelativeLayout
        get() = layoutBinding.cardView

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutBinding: FragmentMiniCardPreviewBinding
    /**
     * Filled from the arguments in onViewCreated. updateUI reads it to decode the source photo,
     * and when it is null updateUI merges with no photo at all.
     */
    var imagePath: String? = null
    /**
     * Copied from the isForFrameEdit argument and passed on every later crop-view load, so reloads
     * keep the same frame-edit mode as the first load.
     */
    var isFromFrameEdit: Boolean = false
    /**
     * Chooses the merge strategy in createMergedImage: the custom-frame merge when true, the
     * coordinate-based merge otherwise.
     */
    var isFromTemplateCreation: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When no arguments were set, nothing here runs, and the QR and date holders are not
        // created.
        arguments?.let {
            imagePath = it.getString("imagePath", "")
            // Bundle.getString with a default returns that default when the stored value is null.
            // So a null framePath from newInstance is read here as an empty string, and the frame
            // load below is skipped.
            val framePath = it.getString("framePath", "")
            val isForFrameEdit = it.getBoolean("isForFrameEdit", false)
            isFromFrameEdit = isForFrameEdit
            val context = requireContext()
            val transparentDrawable = ContextCompat.getDrawable(context, R.drawable.transparent_mini)
            val qrEnable = it.getBoolean("isQRCodeEnabled", false)
            val dateEnable = it.getBoolean("isDateEnabled", false)
            val isForPrintPreview = it.getBoolean("isForPrintPreview", false)
            val isTemplateUpdated = it.getBoolean("isTemplateUpdated", false)
            val qrPosition = it.getInt("qrPositionIndex", 0)
            val datePosition = it.getInt("datePositionIndex", 0)
            val dateFormat = it.getInt("dateFormat", 0)
            val qrImagePath = it.getString("qrImagePath")
            val isFromPrintHistory = it.getBoolean("isFromPrintHistory", false)

            // The first load of the photo into the crop view, fixed to the MINI card type.
            // newInstance always stores a non-null imagePath, so the non-null assertion holds for
            // fragments built through it.
            loadImageForUcropView(
                CardType.MINI,
                imagePath!!,
                isFromFrameEditScreen = isForFrameEdit
            )
            if (framePath!!.isNotEmpty()) {
                loadFrameImage(framePath, layoutBinding.frameImageView)
            }
            isFromTemplateCreation =
                it.getBoolean("isFromTemplateCreation", false)
            // The touch view is switched off only for frame editing outside print preview. A print
            // preview of a frame edit leaves the touch view as the base class set it.
            if (isForFrameEdit && !isForPrintPreview) {
                setImageTouchView(false)
            }
            // The key check and the null check both run before the cast, because casting a null
            // serializable to the non-null PositionCoordinatesModel type would throw.
            if (it.containsKey("qrPosition") && it.getSerializable("qrPosition") != null) {
                val data =
                    it.getSerializable("qrPosition") as PositionCoordinatesModel
            }
            if (it.containsKey("datePosition") && it.getSerializable("datePosition") != null) {
                val datePositionCoordinates =
                    it.getSerializable("datePosition") as PositionCoordinatesModel
            }
            // Fresh, empty holders are created on each view creation and replace whatever the
            // base-class fields held before.
            qrCodeViewHolder = RelativeLayout(context)
            dateViewHolder = RelativeLayout(context)
        }
    }

    /**
     * Sets the size and margin fractions for the QR and date overlays. The saved customFrameModel
     * decides the QR vertical margin when it has a date enabled and the template was not updated;
     * otherwise the passed arguments decide. When the date shares the QR's position, the vertical
     * margin is 0.1033 instead of 0.05166. For example, isTemplateUpdated=true, dateEnable=true
     * and qrPosition=datePosition=2 gives 0.1033.
     */
    private fun initialiseQrAndDateHolder(
        isTemplateUpdated: Boolean,
        dateEnable: Boolean,
        qrPosition: Int,
        datePosition: Int
    ) {
        qrCodeViewHolder = RelativeLayout(context)
        dateViewHolder = RelativeLayout(context)
        qrCodeDimenPercent = 0.304f
        if (customFrameModel != null && customFrameModel!!.isDateEnabled && !isTemplateUpdated) {
            if ((customFrameModel!!.datePosition) == (customFrameModel!!.qrPosition)) {
                qrCodeMarginHorizontalPercent = 0.04166f
                qrCodeMarginVerticalPercent = 0.1033f
            } else {
                qrCodeMarginHorizontalPercent = 0.04166f
                qrCodeMarginVerticalPercent = 0.05166f
            }
        } else if (isTemplateUpdated && dateEnable && qrPosition == datePosition) {
            qrCodeMarginHorizontalPercent = 0.04166f
            qrCodeMarginVerticalPercent = 0.1033f
        } else {
            qrCodeMarginHorizontalPercent = 0.04166f
            qrCodeMarginVerticalPercent = 0.05166f
        }
        dateWidthPercent = 0.39f
        dateHeightPercent = 0.055f
        dateMarginHorizontalPercent = 0.043f
        dateMarginVerticalPercent = 0.041f

        // Both holders share the same layout params
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Both holders get the same LayoutParams object, not two copies, so changing the params of
        // one holder later also changes the other.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        qrCodeViewHolder.layoutParams = params
        dateViewHolder.layoutParams = params
    }

    /**
     * If the photo at imagePath fails to decode, decodeFile returns null and nothing is reloaded.
     * A null imagePath takes the run branch instead, which builds the card from overlays alone.
     * Either way, a null result from createMergedImage leaves the current image in place.
     */
    private fun updateUI(
        type: CardType,
        qrCodeEnable: Boolean,
        qrCodePositionCoordinates: PositionCoordinatesModel?,
        qrPosition: Int,
        datePosition: Int,
        dateEnable: Boolean,
        datePositionCoordinates: PositionCoordinatesModel?,
        dateFormat: Int
    ) {
        imagePath?.let {
            val imageUri = Uri.parse(it)
            val bitmap = BitmapFactory.decodeFile(imageUri.path)
            bitmap?.let { originalBitmap ->
                createMergedImage(
                    originalBitmap,
                    type,
                    qrCodeEnable,
                    qrCodePositionCoordinates,
                    qrPosition,
                    datePosition,
                    dateEnable,
                    datePositionCoordinates,
                    dateFormat
                )?.let { mergedBitmap ->
                    val compositeImageUtil = CompositeImageUtil(requireContext())
                    // The merged bitmap is turned into a URI here, and its string form becomes the
                    // new source for the crop view. This replaces the photo on screen with the
                    // merged card.
                    val imageUri = compositeImageUtil.getUriFromBitmap(mergedBitmap, requireContext())
                    loadImageForUcropView(
                        CardType.MINI,
                        imageUri.toString(), isFromFrameEditScreen = isFromFrameEdit
                    )
                }
            }
        } ?: run {
            // Reached only when imagePath is null. A null bitmap is passed, so the merge works
            // without a source photo.
            createMergedImage(
                null,
                type,
                qrCodeEnable,
                qrCodePositionCoordinates,
                qrPosition,
                datePosition,
                dateEnable,
                datePositionCoordinates,
                dateFormat
            )?.let { mergedBitmap ->
                val compositeImageUtil = CompositeImageUtil(requireContext())
                val imageUri = compositeImageUtil.getUriFromBitmap(mergedBitmap, requireContext())
                loadImageForUcropView(
                    CardType.MINI,
                    imageUri.toString(), isFromFrameEditScreen = isFromFrameEdit
                )
            }
        }
    }

    /**
     * Returns null when the fragment has no context, that is, when it is not attached. In template
     * creation, the QR and date parameters are not passed on; only the bitmap, customFrameModel
     * and cardType reach createMergedImageFromCustomFrame.
     */
    fun createMergedImage(
        bitmap: Bitmap?,
        cardType: CardType,
        qrCodeEnable: Boolean,
        qrCodePositionCoordinates: PositionCoordinatesModel?,
        qrPosition: Int,
        datePosition: Int,
        dateEnable: Boolean,
        datePositionCoordinates: PositionCoordinatesModel?,
        dateFormat: Int
    ): Bitmap? {
        if (isFromTemplateCreation) {
            context?.let { context ->
                val compositeImageUtil = CompositeImageUtil(context)
                return compositeImageUtil.createMergedImageFromCustomFrame(
                    bitmap,
                    customFrameModel,
                    cardType
                )
            }
        } else {
            context?.let { context ->
                val compositeImageUtil = CompositeImageUtil(context)
                return compositeImageUtil.createMergedImage1(
                    bitmap,
                    cardType = cardType,
                    isQREnabled = qrCodeEnable,
                    qrCodeCoordinates = qrCodePositionCoordinates,
                    qrPosition = qrPosition,
                    datePosition = datePosition,
                    isDateEnabled = dateEnable,
                    dateCoordinate = datePositionCoordinates,
                    dateFormat = dateFormat
                )
            }
        }
        // Reached only when context is null in whichever branch ran, because both branches return
        // from inside their let block.
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentMiniCardPreviewBinding.inflate(inflater, container, false)
        // A tap on the touch-blocking view is forwarded to the listener only when
        // avoidMultipleClick returns true. The safe call means nothing is forwarded when no
        // listener is set.
        layoutBinding.touchBlockingView.setOnClickListener {
            if (avoidMultipleClick()) {
                listener?.cardAreaImageViewClick()
            }
        }
        // These assignments give the base-class loaders their target views. onViewCreated's load
        // calls depend on them being set first.
        imageViewHolder = layoutBinding.imageView
        imageTouchView = layoutBinding.touchBlockingView
        frameImageView = layoutBinding.frameImageView
        transparentView = layoutBinding.transparent
        semiTransparentView = layoutBinding.semitransparent
        return layoutBinding.root
    }

    /**
     * An empty path is ignored, which keeps the image currently shown. Any other path reloads the
     * crop view with the stored frame-edit mode.
     */
    override fun reloadData(imagePath: String) {
        if (imagePath.isNotEmpty()) {
            loadImageForUcropView(
                CardType.MINI,
                imagePath, isFromFrameEditScreen = isFromFrameEdit
            )
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(
            imagePath: String,
            framePath: String? = null, isForFrameEdit: Boolean = false,
            isTemplatePreview: Boolean = false,
            isForPrintPreview: Boolean = false,
            isQRCodeEnabled: Boolean = false,
            isDateEnabled: Boolean = false,
            isTemplateUpdated: Boolean = false,
            qrPosition: Int = 0,
            datePosition: Int = 0,
            dateFormat: Int = 0,
            qrImagePath: String? = null,
            isFromPrintHistory: Boolean = false,
            isFromTemplateCreation: Boolean = false,
            datePositionModel: PositionCoordinatesModel? = null,
            qrPositionModel: PositionCoordinatesModel? = null
        ): MiniCardPreviewFragment {
            // Packs every option into Bundle keys that onViewCreated reads back by the same
            // strings. The integer positions go under qrPositionIndex and datePositionIndex, while
            // qrPosition and datePosition hold the serialized coordinate models, so the two pairs
            // must not be swapped.
            val fragment = MiniCardPreviewFragment()
            val args = Bundle().apply {
                putString("imagePath", imagePath)
                putString("framePath", framePath)
                putBoolean("isForFrameEdit", isForFrameEdit)
                putBoolean("isTemplatePreview", isTemplatePreview)
                putBoolean("isForPrintPreview", isForPrintPreview)
                putBoolean("isQRCodeEnabled", isQRCodeEnabled)
                putBoolean("isDateEnabled", isDateEnabled)
                putBoolean("isTemplateUpdated", isTemplateUpdated)
                putBoolean("isFromPrintHistory", isFromPrintHistory)
                putInt("qrPositionIndex", qrPosition)
                putInt("datePositionIndex", datePosition)
                putInt("dateFormat", dateFormat)
                putString("qrImagePath", qrImagePath)
                putBoolean("isFromTemplateCreation", isFromTemplateCreation)
                putSerializable("datePosition", datePositionModel)
                putSerializable("qrPosition", qrPositionModel)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
