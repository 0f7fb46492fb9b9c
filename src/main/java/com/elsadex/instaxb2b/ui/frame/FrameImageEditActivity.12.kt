package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.texteditor.components.GuidelineView
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable
import com.elsadex.instaxb2b.util.extensions.getParcelableArrayListExtraVs
import app.gesture.CardTouchListener

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    private var savedQRModel: PositionCoordinatesModel? = null
    private var savedDateModel: PositionCoordinatesModel? = null
    private var savedTextList: ArrayList<TextProperties>? = null
    private var textEditList: ArrayList<TextProperties>? = null
    private var isQRCodeEnabled: Boolean = false
    private var isDateEnabled: Boolean = false
    private var isFrameImageEnabled: Boolean = false
    private var qrPosition: Int = 0
    private var datePosition: Int = 0
    private var dateFormat: Int = 0
    private var qrImagePath: String? = null
    private var frameImagePath: String? = null
    private var textImagePath: String? = null
    /**
     * Holds the composite images passed under "compositUri". It is null when that extra is absent.
     */
    var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null

    lateinit var layoutBinding: ActivityFrameImageEditBinding

    private var fragment: BaseCardPreviewFragment? = null
    private var customFrameEntity: CustomFrameEntity? = null
    private var templateType: TemplateType? = null
    lateinit var currentCardType: CardType

    /**
     * Filled in onCreate, one view per composite image, sorted by viewId.
     */
    var frameContainerLayouts: ArrayList<ActualSizeImageView>? = arrayListOf()
    private lateinit var touchListener: CardTouchListener

    private lateinit var textviewHolder: RelativeLayout
    private lateinit var imageMagnifierHolder: RelativeLayout
    private lateinit var textEditGuidelineView: GuidelineView
    private lateinit var imageHolder: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityFrameImageEditBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        window.statusBarColor = getColor(R.color.transparencyBlack70)

        isQRCodeEnabled = intent.getBooleanExtra("isQRCodeEnabled", false)
        isDateEnabled = intent.getBooleanExtra("isDateEnabled", false)
        qrPosition = intent.getIntExtra("qrPosition", 0)
        datePosition = intent.getIntExtra("datePosition", 0)
        dateFormat = intent.getIntExtra("dateFormat", 0)
        qrImagePath = intent.getStringExtra("qrImagePath")
        frameImagePath = intent.getStringExtra("selectedImagePath")
        textImagePath = intent.getStringExtra("textImagePath")
        // cardType is required. A missing extra makes this cast throw before any of the views are
        // set up.
        currentCardType = intent.getSerializableExtra("cardType") as CardType

        selectedCompositeImageList =
            intent.getParcelableArrayListExtra("compositUri")

        // isFrameImageEnabled becomes true only for a non-empty list. A null or empty list leaves
        // frameContainerLayouts empty.
        selectedCompositeImageList?.let {
            if (it.isNotEmpty()) {
                isFrameImageEnabled = true
                addImageViewsDynamically(layoutBinding.multipleFrameLayout, it)
                // Views are looked up only after addImageViewsDynamically has created them.
                // Sorting by viewId first means frameContainerLayouts ends up in ascending viewId
                // order, not in the order the list arrived in.
                it.sortedBy { multipleImageClass -> multipleImageClass.viewId }
                    .forEachIndexed { index, multipleImageClass ->
                        frameContainerLayouts?.add(
                            index,
                            findViewById<ActualSizeImageView>(multipleImageClass.viewId)
                        )
                    }
                setFrameOrders()
            }
        }

        textEditList = intent.getParcelableArrayListExtraVs("text_edit_list", TextProperties::class.java)
        if (textEditList != null) {

            // savedTextList holds a copy of each entry rather than the same objects that
            // textEditList hands to renderAddedTexts. It stays null when no list was passed.
            val tempList: ArrayList<TextProperties> = arrayListOf()
            for (textProperty in textEditList!!) {
                tempList.add(textProperty.copy())
            }
            savedTextList = tempList
        }

        // A missing or null extra leaves customFrameEntity null. Casting null with a non-null "as"
        // would throw, so the null check has to come first.
        if (intent.hasExtra("customFrameEntity") && intent.getSerializableExtra(
                "customFrameEntity"
            ) != null
        ) {
            customFrameEntity =
                intent.getSerializableExtra("customFrameEntity") as CustomFrameEntity
        }

        touchListener = CardTouchListener(this, currentCardType)

        if (intent.hasExtra("qrPosition") && intent.getSerializableExtra(
                "qrPosition"
            ) != null
        ) {
            qrPositionCoordinatesModel =
                intent.getSerializableExtra("qrPosition") as PositionCoordinatesModel
        }
        // The snapshot is taken after the intent is read, so it is null when no model was passed.
        savedQRModel = qrPositionCoordinatesModel?.copy()

        if (intent.hasExtra("datePosition") && intent.getSerializableExtra(
                "datePosition"
            ) != null
        ) {
            datePositionCoordinatesModel =
                intent.getSerializableExtra("datePosition") as PositionCoordinatesModel
        }
        savedDateModel = datePositionCoordinatesModel?.copy()

        // With composite images, the preview is posted to templateContainer instead of being
        // loaded at once. The post lets it run after the views added above have been attached.
        // With an empty or null list, loadPreview runs straight away.
        if (selectedCompositeImageList?.isNotEmpty() == true) {
            layoutBinding.bottomMenuContainer.frameIcon.enable()
            layoutBinding.bottomMenuContainer.frameLabel.enable()
            layoutBinding.templateContainer.post(FrameImageEditRunnable(this, 4))
        } else {
            loadPreview()
        }

        if (isQRCodeEnabled) {
            loadQrImage()
            setQRDateImageViewPosition(qrPositionCoordinatesModel, layoutBinding.qrImageView)
        }

        if (isDateEnabled) {
            loadDate(datePosition, dateFormat, 0f)
            setQRDateImageViewPosition(datePositionCoordinatesModel, layoutBinding.dateImageView)
        }

        updateTemplateView()
        showHomeButton()
        showBackButton()

        handleMenuClicks()
        handleLongPress()

        calculateBuffer()
        textviewHolder = RelativeLayout(this)
        imageMagnifierHolder = RelativeLayout(this)
        textEditGuidelineView = GuidelineView(this)
        imageHolder = RelativeLayout(this)

        // All four holders share this one LayoutParams object, so changing it through one view
        // changes it for the others too.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        textviewHolder.layoutParams = params
        imageMagnifierHolder.layoutParams = params
        textEditGuidelineView.layoutParams = params
        imageHolder.layoutParams = params

        // Views added later draw above earlier ones. In textContainer the order is text, then the
        // guideline, then imageHolder on top. The magnifier holder goes into templateContainer
        // instead.
        layoutBinding.textContainer.addView(textviewHolder)
        layoutBinding.templateContainer.addView(imageMagnifierHolder)
        layoutBinding.textContainer.addView(textEditGuidelineView)
        layoutBinding.textContainer.addView(imageHolder)

        // Both the holders and the guideline must already be attached before the editor is set up.
        // Saved texts are rendered only after setup.
        setupTextEditorView(
            textviewHolder,
            textEditGuidelineView,
            imageMagnifierHolder,
            layoutBinding.templateContainer
        )
        renderAddedTexts(textEditList)
        updateEditMode()
        updateButtonState()
    }

    companion object {
        /**
         * Defaults cover the optional settings. cardType, the models, customFrameEntity, the text
         * list and compositeUri are always written, even when null.
         */
        fun startIntent(
            context: Context,
            templateType: TemplateType = TemplateType.CREATE,
            isQRCodeEnabled: Boolean = false,
            isDateEnabled: Boolean = false,
            qrPosition: Int = 0,
            datePosition: Int = 0,
            selectedImagePath: String? = null,
            textImagePath: String? = null,
            dateFormat: Int = 0,
            qrImagePath: String? = null,
            cardType: CardType,
            qrPositionModel: PositionCoordinatesModel?,
            datePositionModel: PositionCoordinatesModel?,
            customFrameEntity: CustomFrameEntity?,
            textEditList: ArrayList<TextProperties>?,
            compositeUri: ArrayList<MultipleImageClass>,
        ): Intent {
            val intent = Intent(context, FrameImageEditActivity::class.java)
            intent.putExtra("currentTemplateType", templateType)
            intent.putExtra("isQRCodeEnabled", isQRCodeEnabled)
            intent.putExtra("isDateEnabled", isDateEnabled)
            intent.putExtra("qrPosition", qrPosition)
            intent.putExtra("datePosition", datePosition)
            intent.putExtra("selectedImagePath", selectedImagePath)
            intent.putExtra("dateFormat", dateFormat)
            intent.putExtra("qrImagePath", qrImagePath)
            intent.putExtra("textImagePath", textImagePath)
            intent.putExtra("cardType", cardType)
            intent.putExtra("qrPosition", qrPositionModel)
            intent.putExtra("datePosition", datePositionModel)
            intent.putExtra("customFrameEntity", customFrameEntity)
            intent.putParcelableArrayListExtra("text_edit_list", textEditList)
            intent.putParcelableArrayListExtra("compositUri", compositeUri)
            return intent
        }
    }

    /**
     * Strokes the edge of its bounds with two paints of the same width. The border colour is drawn
     * first and the main colour last, so the main colour is the one on top.
     */
    class CustomDrawable(context: Context, private val strokeWidth: Float) : Drawable() {

        private val paint: Paint = Paint().apply {
            color = context.getColor(R.color.drawableBorderColor)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }
        private val paintBorder: Paint = Paint().apply {
            color = context.getColor(R.color.drawableBorderBgColor80)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        override fun draw(canvas: Canvas) {
            val rect = bounds
            val path = Path()

            canvas.drawRect(rect, paint)

            path.addRect(RectF(rect), Path.Direction.CW)
            canvas.drawPath(path, paintBorder)
            canvas.drawPath(path, paint)
        }

        /**
         * Alpha and colour filter are applied to the main paint only. paintBorder keeps its own
         * colour and alpha.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return paint.alpha
        }
    }

    override fun rotateButtonMiniCardViewClick() {
        super.rotateButtonMiniCardViewClick()
    }

    override fun resetButtonMiniCardViewClick() {
        super.resetButtonMiniCardViewClick()
    }

    override fun onImageLoadedInCardView() {
        super.onImageLoadedInCardView()
    }

    override fun updateTitle(title: String?, subtitle: String?) {
        super.updateTitle(title, subtitle)
    }

    override fun onImageEditOperationStarted() {
        super.onImageEditOperationStarted()
    }

    override fun onImageEditOperationCompleted() {
        super.onImageEditOperationCompleted()
    }

    fun updateFrameBorder(imageView: ImageView) {
        // Posting queues the background change on the view's message queue, so it runs on the UI
        // thread after any pending layout pass.
        imageView.post { imageView.setBackgroundResource(R.drawable.background_drawable) }
    }

    fun setFragment(fragment: BaseCardPreviewFragment?) {
        this.fragment = fragment
    }
    fun updateFrameBorderDashed(imageView: ImageView) {
        // Same posting as updateFrameBorder, but with the dashed border drawable.
        imageView.post { imageView.setBackgroundResource(R.drawable.dash_line_drawable_border) }
    }
}
