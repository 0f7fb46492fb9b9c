/*
 * Places editable text boxes over a RelativeLayout and keeps each box's on-screen state in step
 * with a TextProperties record. Each box is inflated from a layout and given a view id; the id
 * keys its entry in textPropMap. At most one box is active at a time. The active box shows an
 * outline and takes drag, pinch and gesture input, and the public styling, rotation and scale
 * methods act only on it. Dragging its expansion handle resizes it through onTouch. A magnifier
 * can also sample colors from a snapshot of the image and apply them to the active box's text or
 * background.
 */
package com.elsadex.instaxb2b.texteditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.texteditor.components.AutoResizeTextView
import com.elsadex.instaxb2b.texteditor.components.GuidelineView
import com.elsadex.instaxb2b.texteditor.components.ImageMagnifier
import com.elsadex.instaxb2b.texteditor.model.ColorSource
import com.elsadex.instaxb2b.texteditor.model.FontSelectModel
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.texteditor.touchutils.MultiTouchListener
import com.elsadex.instaxb2b.util.Constants
import com.elsadex.instaxb2b.util.Helper

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Handles all text boxes on one parent layout. It is also the touch listener for each box's
 * expansion handle, so every handle in the editor routes its events into onTouch here.
 */
class TextEditor(builder: Builder) : View.OnTouchListener {

    /**
     * Notified when the box being dragged or pinched is rotated or resized, either through the
     * gesture listener or through the resize and reset paths here.
     */
    interface RotationScale {
        fun onRotated(view: View)
        fun onScaled(view: View)
    }

    /**
     * Lets the host react to boxes being added, removed, tapped, double-tapped or long-pressed;
     * onTextRemoveClick and onTextViewLongPress default to doing nothing.
     */
    interface Callback {
        fun onAddViewListener(numberOfAddedViews: Int)
        fun onRemoveViewListener(numberOfAddedViews: Int)
        fun onTextClick(view: View)
        fun onTextRemoveClick(rootView: View) {}
        fun onTextViewDoubleTap(view: View, text: String)
        fun onTextViewLongPress(rootView: View, text: String, textColor: Int) {}
    }

    /**
     * Initialized from the Builder in init, since the constructor takes only the builder.
     */
    private val context: Context
    private val parentView: RelativeLayout
    /**
     * Root view of the box that receives styling and geometry edits; null when no box is selected.
     */
    private var activeTextBlockView : View? = null
    /**
     * True from ACTION_DOWN on the handle until the first accepted move, which uses it to choose
     * isZoom once per gesture.
     */
    private var isFingureDown = false
    /**
     * Chosen on the first accepted move of a handle drag: true when the drag is mostly vertical,
     * in which case the box is resized freely and the text may rescale; false when it is mostly
     * horizontal, in which case the text size is pinned and the lines reflow.
     */
    private var isZoom = false
    /**
     * Pointer id captured on ACTION_DOWN, so that later moves read the same finger even after
     * other fingers touch down.
     */
    private var mActivePointerId: Int = 0
    private val imageMagnifierLayout: RelativeLayout
    private val imageViewLayout: ViewGroup
    private val imageMagnifierComponent: ImageMagnifier
    private val deleteView: View?
    private val expansionView: View?
    private val guidelineView: GuidelineView
    private val mLayoutInflater: LayoutInflater
    /**
     * Handle-local touch point recorded on ACTION_DOWN; each move's delta is measured from here,
     * not from the previous move.
     */
    private var prevX: Float = 0.toFloat()
    private var prevY: Float = 0.toFloat()
    /**
     * Boxes currently on screen, in the order they were added; undone or removed boxes move to
     * redoViews.
     */
    private val addedViews: ArrayList<View>
    private val isTextPinchZoomable: Boolean
    private val redoViews: ArrayList<View>
    var textEditorCallback: Callback? = null
    var rotationOrScaleListener : RotationScale? = null
    private var mOnTextEditorCallback: Callback? = null
    /**
     * Counts moves that have been ignored at the start of a handle drag; it is reset on finger up.
     */
    private var userTouchCount = 0
    private var currentMode = Mode.NONE
    /**
     * Finger spacing at ACTION_POINTER_DOWN, from Helper.spacing.
     */
    private var oldDist = 1f
    private val mDefaultTextTypeface: Typeface?
    private var currentColorMode = ColorMode.TEXT_COLOR
    /**
     * Properties keyed by root view id. Because the map is linked, iteration follows insertion
     * order, and updateOrderInTextPropMap moves a box to the end whenever it becomes active.
     */
    private val textPropMap: MutableMap<Int, TextProperties> = LinkedHashMap()
    /**
     * While true, the next color reported by the magnifier is skipped instead of applied. It
     * starts true and is set true again by removeMagnifierView.
     */
    private var isColorPickerDropped = true

    /**
     * Collects the required layouts up front; the optional delete view, expansion view, pinch-zoom
     * flag and default typeface can be set on the fields before build.
     */
    class Builder(
        internal val context: Context,
        parentLayout: RelativeLayout,
        internal val guidelineView: GuidelineView,
        imageMagnifierView: RelativeLayout,
        imageViewHolder: ViewGroup
    ) {
        internal val parentView: RelativeLayout = parentLayout
        internal var imageMagnifierLayout: RelativeLayout = imageMagnifierView
        internal var imageViewLayout: ViewGroup = imageViewHolder
        internal var deleteView: View? = null
        internal var expansionView: View? = null
        internal var isTextPinchZoomable: Boolean = true
        internal var textTypeface: Typeface? = null

        fun build(): TextEditor {
            return TextEditor(this)
        }
    }

    /**
     * Handle drag state: DRAG after a finger goes down on the handle, ZOOM once a second finger
     * lands more than 10 px away, NONE after release. Only DRAG moves resize the box.
     */
    enum class Mode(val label: Int) {
        NONE(0),
        DRAG(1),
        ZOOM(2)
    }

    companion object {

        /**
         * Upper bound on boxes for callers to check; nothing in this class enforces it.
         */
        const val MAX_TEXT_EDITOR_VIEWS_LIMIT = 10

        /**
         * Converted from dp to pixels once, when the companion object is initialized.
         */
        val MIN_TEXTVIEW_SIZE = Helper.dpToPx(70f)
        val MAX_TEXTVIEW_SIZE = Helper.dpToPx(700f)

        /**
         * Applies the vertical part of a handle drag. In zoom mode it sets the new height and y
         * and reports a scale. Otherwise it leaves the height alone and pins the min and max text
         * size to the current size, so the auto-resizing text cannot change size while
         * adjustActiveViewHeight fits the height to the reflowed lines.
         */
        private fun adjustHeight(
            textEditor: TextEditor,
            txtFrameLayout: FrameLayout,
            calculatedBottom: Int,
            calculatedY: Float,
            activeTextView: AutoResizeTextView,
        ) {
            if (textEditor.isZoom) {
                txtFrameLayout.layoutParams.height = calculatedBottom
                txtFrameLayout.y = calculatedY
                textEditor.rotationOrScaleListener?.onScaled(txtFrameLayout)
            } else {
                activeTextView.setMaximumTextSize(activeTextView.getTextSize())
                activeTextView.setMinTextSize(activeTextView.getTextSize())
            }
        }

        /**
         * Applies the horizontal part of a handle drag. In zoom mode it always applies the new
         * width and x. Otherwise it pins the text size first and accepts the change only when
         * widening, or when the text view would stay at least as wide as one text-size unit in
         * pixels. For example, with text size 66 px, a measured width of 200 and deltaX -10, 190
         * >= 66, so the narrower width is applied.
         */
        private fun adjustWidth(
            textEditor: TextEditor,
            txtFrameLayout: FrameLayout,
            calculatedRight: Int,
            calculatedX: Float,
            activeTextView: AutoResizeTextView,
            deltaX: Int,
        ) {
            if (textEditor.isZoom) {
                txtFrameLayout.layoutParams.width = calculatedRight
                txtFrameLayout.x = calculatedX
            } else {
                activeTextView.setMaximumTextSize(activeTextView.getTextSize())
                activeTextView.setMinTextSize(activeTextView.getTextSize())
                val currentTextWidthPx = activeTextView.getTextSize()
                val calculatedTextWidth = activeTextView.getMeasuredWidth() + deltaX
                if (calculatedTextWidth >= currentTextWidthPx || deltaX > 0) {
                    txtFrameLayout.layoutParams.width = calculatedRight
                    txtFrameLayout.x = calculatedX
                }
            }
        }

        /**
         * Called once a new box has been laid out. It first syncs the active box's geometry into
         * its properties. It then stores the frame's actual width and height as the initial size
         * that resetCurrentTextView restores.
         */
        private fun recordInitialSize(textEditor: TextEditor, txtFrameLayout: FrameLayout, changeLayout: View) {
            textEditor.updateTextRotationScalePostionProperies(txtFrameLayout)
            // The lookup is keyed by the root view id, while the sync above writes to the active
            // box. These match because addText makes the new box active before posting this call.
            textEditor.textPropMap[changeLayout.id].let {
                it?.initialWidth = txtFrameLayout.width
            }
            textEditor.textPropMap[changeLayout.id].let {
                it?.initialHeight = txtFrameLayout.height
            }
        }

        private fun syncTextProperties(textEditor: TextEditor, txtFrameLayout: FrameLayout) {
            textEditor.updateTextRotationScalePostionProperies(txtFrameLayout)
        }

        /**
         * Adds deltaY to the container's height and leaves it unchanged when the result falls
         * outside [deltaX + MIN_DIMENSION, deltaX + MAX_DIMENSION]. Callers pass the horizontal
         * margin as deltaX, so the bounds include the padding. After a change the pivot is moved
         * to the new center and a layout is requested.
         */
        private fun updateHeight(textContainer: View, deltaY: Int, deltaX: Int, textEditor: TextEditor) {
            val calculatedBottom = textContainer.layoutParams.height + deltaY
            val minYmeasureSpace = deltaX + Constants.MIN_DIMENSION
            val maxYmeasureSpace = deltaX + Constants.MAX_DIMENSION
            if (maxYmeasureSpace < calculatedBottom || minYmeasureSpace > calculatedBottom) {
                return
            }
            textContainer.layoutParams.height = calculatedBottom
            textEditor.computeRenderOffset(
                textContainer,
                textContainer.layoutParams.width / 2.0f,
                textContainer.layoutParams.height / 2.0f,
                true
            )
            textContainer.requestLayout()
        }

        /**
         * Only the root view is forwarded to the host, which decides whether to remove the box.
         */
        private fun notifyTextRemoveClick(textEditor: TextEditor, textRootView: View, textFrameView: View) {
            textEditor.textEditorCallback?.onTextRemoveClick(textRootView)
        }
    }

    /**
     * Copies builder settings. The magnifier component is created here but is attached only by
     * addMagnifierView.
     */
    init {
        this.context = builder.context
        this.parentView = builder.parentView
        this.imageMagnifierLayout = builder.imageMagnifierLayout
        this.imageViewLayout = builder.imageViewLayout
        this.guidelineView = builder.guidelineView
        this.imageMagnifierComponent  = ImageMagnifier(context)
        this.deleteView = builder.deleteView
        this.expansionView = builder.expansionView
        this.isTextPinchZoomable = builder.isTextPinchZoomable
        this.mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.addedViews = ArrayList()
        this.redoViews = ArrayList()
        this.mDefaultTextTypeface = builder.textTypeface
    }

    /**
     * The root fills the parent; the frame inside it is what gets sized and positioned. The size
     * fix-up is registered after the view is attached, so it runs on the first layout pass.
     * Listeners receive the count after the view has been added.
     */
    private fun addViewToParent(view: View) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        parentView.addView(view, params)
        addedViews.add(view)
        setDimensionsTextBeforeLaidOut(view)

        mOnTextEditorCallback?.onAddViewListener(addedViews.size)
        textEditorCallback?.onAddViewListener(addedViews.size)
    }

    private var defaultTextSize : Float = 66f

    /**
     * Fits the container height to the wrapped text during a horizontal drag. It measures the
     * height a static layout needs at the current text size and the available width, then
     * subtracts the current measured height. When narrowing (newWidth < 0), it grows by that
     * amount only if the text now needs more room. When widening, it applies the change only if
     * the extra is under 3 dp, which includes any negative value, so the box shrinks as lines
     * unwrap. With a zero delta nothing changes.
     */
    private fun adjustActiveViewHeight(
        activeTextView: AutoResizeTextView, txtFrameLayout: FrameLayout, newWidth: Int,
    ) {
        val textHorizontalMargin = (context.resources.getDimension(R.dimen.text_view_margin) * 2).toInt()
        val availableTextWidth = activeTextView.measuredWidth - textHorizontalMargin

        val requiredHeight = activeTextView.getStaticLayout(
            availableTextWidth, activeTextView.getTextSize()
        ).height

        // Calculate the extra height the text needs
        val extraHeight = requiredHeight - activeTextView.measuredHeight

        if (newWidth < 0) {
            if (extraHeight > 0) {
                updateHeight(txtFrameLayout, extraHeight, textHorizontalMargin, this)
            }

        } else if (newWidth > 0) {
            if (extraHeight < Helper.dpToPx(3f)) {
                updateHeight(txtFrameLayout, extraHeight, textHorizontalMargin, this)
            }

        }

    }

    /**
     * Moves the view's pivot and measures how far that moves the view's drawn origin, by mapping
     * (0,0) through the view matrix before and after. When setTranslation is false, the
     * translation is reduced by that offset so the rotated or scaled box stays where it appears on
     * screen. When it is true, only the pivot changes.
     */
    private fun computeRenderOffset(view: View, pivotX: Float, pivotY: Float, setTranslation: Boolean) {
        val preRotatedPoint = floatArrayOf(0f, 0f)
        view.matrix.mapPoints(preRotatedPoint)

        view.pivotX = pivotX
        view.pivotY = pivotY

        val postRotatedPoint = floatArrayOf(0f, 0f)
        view.matrix.mapPoints(postRotatedPoint)

        val offsetX = postRotatedPoint[0] - preRotatedPoint[0]
        val offsetY = postRotatedPoint[1] - preRotatedPoint[1]
        if(!setTranslation) {
            view.translationX = view.translationX - offsetX
            view.translationY = view.translationY - offsetY
        }
    }

    /**
     * Renders the view at its measured size. Bitmap.createBitmap rejects a zero width or height,
     * so the view must already have been measured.
     */
    private fun createBitmapFromView(view: View): Bitmap {
        val renderBitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(renderBitmap)
        view.draw(bitmapCanvas)
        return renderBitmap
    }

    /**
     * Inflated without a parent; addViewToParent supplies the layout params. Centering and the
     * typeface are applied only when the builder provided a default typeface.
     */
    private fun getLayout(): View {
        val rootView: View = mLayoutInflater.inflate(R.layout.item_text_editor_textview, null)
        val textView = rootView.findViewById<TextView>(R.id.contentTextView)
        if (textView != null) {
            mDefaultTextTypeface?.let {
                textView.setGravity(Gravity.CENTER)
                textView.typeface = mDefaultTextTypeface
            }
        }
        return rootView
    }

    private fun getMultiTouchListener(): MultiTouchListener {
        return MultiTouchListener(
            deleteView,
            parentView,
            isTextPinchZoomable, true, false, context
        )
    }

    // To rotate current text view - View
    private fun rotateCurrentTextView(angle: Int) {
        val rootView = getActiveView()
        val txtFrameLayout = rootView?.findViewById<FrameLayout>(R.id.txtFrameLayout)

        if (txtFrameLayout != null) {
            val toRotation = angle * 1.0f
            val deltaRotation = toRotation - txtFrameLayout.rotation
            txtFrameLayout.rotation = txtFrameLayout.rotation + deltaRotation

            activeTextBlockView?.let { it ->
                textPropMap[it.id].let {
                    it?.rotaion = txtFrameLayout.rotation
                }
            }
        }
    }

    // To scale current text view
    private fun scaleCurrentTextView(scaledValue: Int) {
        val rootView = getActiveView()
        val txtFrameLayout = rootView?.findViewById<FrameLayout>(R.id.txtFrameLayout)
        if (txtFrameLayout != null) {
            val calculatedWidth = Helper.getWidth(scaledValue, context).toInt()
            val deltaWidth = calculatedWidth - txtFrameLayout.measuredWidth
            val calculatedHeight = deltaWidth + txtFrameLayout.measuredHeight

            val xMarginSpace = (context.resources.getDimension(R.dimen.text_view_margin) * 2).toInt()
            val minXmeasureSpace = xMarginSpace + Constants.MIN_DIMENSION
            val maxXmeasureSpace = xMarginSpace + Constants.MAX_DIMENSION
            if (!(maxXmeasureSpace < calculatedWidth || minXmeasureSpace > calculatedWidth)) {
                txtFrameLayout.layoutParams.width = calculatedWidth
            }

            val minYmeasureSpace = xMarginSpace + Constants.MIN_DIMENSION
            val maxYmeasureSpace = xMarginSpace + Constants.MAX_DIMENSION
            if (!(maxYmeasureSpace < calculatedHeight || minYmeasureSpace > calculatedHeight)) {
                txtFrameLayout.layoutParams.height = calculatedHeight
            }

            // Re-centers the pivot on the new size without touching translation, then stores the
            // new geometry once layout is requested.
            computeRenderOffset(
                txtFrameLayout,
                txtFrameLayout.layoutParams.width / 2.0f,
                txtFrameLayout.layoutParams.height / 2.0f,
                true
            )

            txtFrameLayout.requestLayout()
            updateTextRotationScalePostionProperies(txtFrameLayout)
        }
    }

    /**
     * Runs once, on the first global layout after the box is attached; the listener removes itself
     * right away. It raises the measured frame size to at least MIN_DIMENSION plus both margins in
     * each direction and writes that back as fixed layout params. It then gives the auto-resizing
     * text those dimensions, so the text size is computed from them before the frame is laid out
     * again.
     */
    private fun setDimensionsTextBeforeLaidOut(rootLayout: View) {
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val textView = rootLayout.findViewById<AutoResizeTextView>(R.id.contentTextView)!!
                val textContainer = rootLayout.findViewById<FrameLayout>(R.id.txtFrameLayout)!!
                var height = textContainer.measuredHeight
                var width = textContainer.measuredWidth

                val xMarginSpace = (context.resources.getDimension(R.dimen.text_view_margin) * 2).toInt()
                if (width < Constants.MIN_DIMENSION + xMarginSpace) {
                    width = Constants.MIN_DIMENSION + xMarginSpace
                }

                if (height < Constants.MIN_DIMENSION + xMarginSpace) {
                    height = Constants.MIN_DIMENSION + xMarginSpace
                }

                textContainer.layoutParams.height = height
                textContainer.layoutParams.width =  width

                textView.setOriginalDimensions(width, height)
                textView.adjustTextSize()

                // Keeps the text size computed for the most recently laid-out box.
                defaultTextSize = textView.textSize
                textContainer.requestLayout()
            }
        })
    }

    /**
     * Toggles the border drawable, close button and expansion handle together. It stores the
     * visibility as a Boolean tag on the border view.
     */
    private fun setOutlineVisibility(rootView: View, visible: Boolean) {
        val txtClose = rootView.findViewById<ImageView>(R.id.textViewClose)!!
            val txtFrameBorder = rootView.findViewById<FrameLayout>(R.id.txtFrameBorder)!!
        val textViewExpansion = rootView.findViewById<ImageView>(R.id.textViewExpansion)!!
        txtFrameBorder.setBackgroundResource(if (visible) R.drawable.text_editor_text_view_border else 0)
        txtClose.visibility = if (visible) View.VISIBLE else View.GONE
            textViewExpansion.visibility = if (visible) View.VISIBLE else View.GONE
        txtFrameBorder.setTag(visible)
    }

    /**
     * Installs a fresh multi-touch listener on the frame, replacing any single-touch listener. A
     * double-tap is reported only if this frame belongs to the active box. Guideline, rotation and
     * scale events also write the frame's geometry into the active box's properties.
     */
    private fun setTextMultiTouchListener(changeLayout: View, txtFrameLayout: View) {
        val textView = txtFrameLayout.findViewById<TextView>(R.id.contentTextView)!!
        val multiTouchListener = getMultiTouchListener()
        multiTouchListener.setZoomableView(txtFrameLayout)
        multiTouchListener.setOnGestureControl(object : MultiTouchListener.OnGestureControl {
            override fun onClick() {
                textEditorCallback?.onTextClick(changeLayout)
            }
            override fun onDoubleClick() {
                val activeView = getActiveView()
                if (txtFrameLayout == activeView?.findViewById<FrameLayout>(R.id.txtFrameLayout)) {
                    val textStr = textView.text.toString()
                    textEditorCallback?.onTextViewDoubleTap(changeLayout, textStr)
                }
            }

            override fun onLongClick() {
                val textStr = textView.text.toString()
                val textColor = textView.currentTextColor
                textEditorCallback?.onTextViewLongPress(changeLayout, textStr, textColor)
            }
        })
        multiTouchListener.setOnMultiTouchListener(object : MultiTouchListener.OnMultiTouchListener {
            override fun onEditTextClickListener(text: String, colorCode: Int) {}
            override fun onGuidelineShow(centreLineX: Boolean, centreLineY: Boolean) {
                guidelineView.showGuideLines(centreLineY, centreLineX)
                updateTextRotationScalePostionProperies(txtFrameLayout)
            }
            override fun onRemoveViewListener(removedView: View?) {}
            override fun onRotated(rotatedView: View) {
                rotationOrScaleListener?.onRotated(rotatedView)
                updateTextRotationScalePostionProperies(txtFrameLayout)
            }
            override fun onScaled(scaledView: View) {
                rotationOrScaleListener?.onScaled(scaledView)
                updateTextRotationScalePostionProperies(txtFrameLayout)
            }
        })
        txtFrameLayout.setOnTouchListener(multiTouchListener)
    }

    /**
     * Installed on boxes that are not active. Every touch event on the frame, not only a tap, is
     * reported as a text click and consumed, so an inactive box cannot be dragged.
     */
    private fun setTextSingleTouchListener(changeLayout: View) {
        val textView = changeLayout.findViewById<FrameLayout>(R.id.txtFrameLayout)!!
        textView.setOnTouchListener { v, event ->
                textEditorCallback?.onTextClick(changeLayout)
                true
            }
    }

    private fun showTextOutline(rootView: View?) {
        if (rootView != null) {
            setOutlineVisibility(rootView, true)
        }
    }

    /**
     * Removing and reinserting the entry moves it to the end of the linked map, so
     * getTextProperties lists the most recently activated box last, matching its bringToFront
     * order.
     */
    private fun updateOrderInTextPropMap(changeLayout: View) {
        if (textPropMap.containsKey(changeLayout.id)) {
            textPropMap.remove(changeLayout.id)?.let {
                textPropMap[changeLayout.id] = it
            }
        }
    }

    /**
     * Copies the frame's requested width and height (layout params, not measured size), rotation
     * and x/y into the active box's properties. It does nothing if no box is active or the box has
     * no entry.
     */
    private fun updateTextRotationScalePostionProperies(txtFrameLayout: View) {
        activeTextBlockView?.let { it ->
            textPropMap[it.id].let {
                it?.width = txtFrameLayout.layoutParams.width
                it?.height = txtFrameLayout.layoutParams.height
                it?.rotaion = txtFrameLayout.rotation
                it?.xPosition = txtFrameLayout.x
                it?.yPosition = txtFrameLayout.y
            }
        }

    }

    /**
     * Moves a box from the screen to redoViews without notifying callbacks or clearing the active
     * box; its properties stay in textPropMap.
     */
    private fun viewUndo(removedView : View) {
        if (addedViews.size > 0 && addedViews.contains(removedView)) {
            parentView.removeView(removedView)
            addedViews.remove(removedView)
            redoViews.add(removedView)
        }
    }

    /**
     * Attaches the magnifier only if the host layout is empty, so repeated calls do not stack
     * components. It snapshots the image layout at its current size, and the magnifier samples
     * colors from that bitmap.
     */
    fun addMagnifierView() {
        if (imageMagnifierLayout.childCount == 0) {
            val mageBitmap = createBitmapFromView(imageViewLayout)
            imageMagnifierLayout.addView(imageMagnifierComponent)
            imageMagnifierComponent.bitmap = mageBitmap
            imageMagnifierComponent.viewHeight = imageViewLayout.height.toFloat()
            imageMagnifierComponent.viewWidth = imageViewLayout.width.toFloat()
            imageMagnifierComponent.bringToFront()
            // currentColorMode decides whether a sampled color goes to the text or to the
            // background. Color.parseColor throws IllegalArgumentException for a string it cannot
            // parse.
            imageMagnifierComponent.getCurrentColor(object : ImageMagnifier.ImageColorSelectionCallback {
                override fun onColorChanged(color: String) {
                    if (!isColorPickerDropped) {
                        val colorCode = Color.parseColor(color)
                        when (currentColorMode) {
                            ColorMode.TEXT_COLOR ->
                                changeTextColor(colorCode, ColorSource.IMAGE_DROPPER)

                            ColorMode.BACKGROUND_COLOR ->
                                changeTextBackgroundColor(colorCode, ColorSource.IMAGE_DROPPER)
                        }
                    }
                    // Cleared after every report, so only the first color after attaching the
                    // magnifier is skipped.
                    isColorPickerDropped = false
                }
            })
        }
    }

    /**
     * Creates a box and makes it active. When textPropInput is given, its viewId and stored
     * properties are reused. Otherwise a new id and default properties are created, and the
     * initial size is recorded after the first layout.
     */
    fun addText(text: String?, styleBuilder: TextStyleBuilder?, textPropInput: TextProperties? = null) {
        val rootView = getLayout()
        val viewID = textPropInput?.viewId ?: View.generateViewId()
        rootView.id = viewID
        val textView = rootView.findViewById<TextView>(R.id.contentTextView)!!
        val textAlphaBackGroundView = rootView.findViewById<FrameLayout>(R.id.textBackground)
        val txtClose = rootView.findViewById<ImageView>(R.id.textViewClose)!!
        val txtFrameBorder = rootView.findViewById<FrameLayout>(R.id.txtFrameBorder)!!
        val textViewExpansion = rootView.findViewById<ImageView>(R.id.textViewExpansion)!!
        rootView.findViewById<View>(R.id.textViewClose)
        // Starts the border tag as visible; setOutlineVisibility keeps the tag updated afterwards.
        txtFrameBorder.tag = true

        textView.text = text
        styleBuilder?.applyStyle(textView, textAlphaBackGroundView)

        // The properties entry must exist before the listeners and the layout callback run,
        // because they write into it by id.
        textPropMap[rootView.id] = textPropInput ?: TextProperties()

        txtClose.setOnClickListener { notifyTextRemoveClick(this, rootView, it) }

        textViewExpansion.setOnTouchListener(this)
        val txtFrameLayout = rootView.findViewById<View>(R.id.txtFrameLayout)!!
        setTextMultiTouchListener(rootView, txtFrameLayout)
        addViewToParent(rootView)
        parentView.requestLayout()
        // Set directly rather than through setActiveView, so other boxes keep their outline and
        // listeners.
        activeTextBlockView = rootView
        textPropMap[rootView.id].let {
            it?.textValue = text.orEmpty()
        }
        textPropMap[rootView.id].let {
            it?.viewId = rootView.id
        }

        if (textPropInput == null) {

            // Posted so the frame has real width and height by the time the initial size is read.
            rootView.findViewById<FrameLayout>(R.id.txtFrameLayout)?.let { frameLayout ->
                frameLayout.post(
                    Runnable {
                        recordInitialSize(
                            this,
                            frameLayout,
                            rootView
                        )
                    }
                )
            }
        }
    }

    /**
     * Keeps the text vertically centered and stores only the horizontal gravity passed in.
     */
    fun changeTextAlignment(alignmentGravity: Int) {
        val rootView = getActiveView()
        rootView?.let {
            it.findViewById<TextView>(R.id.contentTextView)!!.setGravity(Gravity.CENTER_VERTICAL or alignmentGravity)
            textPropMap[it.id].let {
                it?.alignment = alignmentGravity
            }
        }
    }

    /**
     * The list index is updated only when one is passed, so a color from another source leaves the
     * previous index in place. The color is set on the background frame, which getTextColor reads
     * back.
     */
    fun changeTextBackgroundColor(color: Int, colorSource: ColorSource, index : Int? = null) {
        val rootView = getActiveView()
        rootView?.let {
            textPropMap[it.id].let {
                it?.textBGColorSource = colorSource
            }
            index?.let { listIndex ->
                textPropMap[it.id].let { textProps ->
                    textProps?.textBGColorListIndex = listIndex
                }
            }
            it.findViewById<FrameLayout>(R.id.textBackground)!!.setBackgroundColor(color)
            textPropMap[it.id]?.backgroundColor = color
        }
    }

    /**
     * Same index rule as the background color. On Android 12 and later, an existing shadow is
     * rebuilt so its alpha follows the new text color's alpha.
     */
    fun changeTextColor(color: Int, colorSource: ColorSource, index : Int? = null) {
        val rootView = getActiveView()
        rootView?.let {
            textPropMap[it.id].let {
                it?.textColorSource = colorSource
            }
            index?.let { listIndex ->
                textPropMap[it.id].let { textProps ->
                    textProps?.textColorListIndex = listIndex
                }
            }
            val textView = it.findViewById<TextView>(R.id.contentTextView)!!
            textView.setTextColor(color)
            textPropMap[it.id].let {
                if (it?.hasShadow == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    textView.setTextShadowAlpha()
                }
            }
            textPropMap[it.id]?.textColor = color
        }
    }

    /**
     * The text is resized after the typeface changes, since glyph widths differ between fonts.
     * Only the font from fontModel and the list index are stored.
     */
    fun changeTextFont(typeface: Typeface, index: Int, fontModel: FontSelectModel) {
        val rootView = getActiveView()
        rootView?.let {
            textPropMap[it.id].let {
                it?.fontIndex = index
            }
            val textView = it.findViewById<AutoResizeTextView>(R.id.contentTextView)!!
            textView.typeface = typeface
            textView.adjustTextSize()
            (it.parent as ViewGroup).requestLayout()
            textPropMap[it.id].let { textProp ->
                textProp?.typeface = fontModel.font
            }
        }
    }

    /**
     * Hides the outline and switches the box to single-touch, so it can only be tapped until it is
     * made active again.
     */
    fun clearActiveTextView() {
        val rootView = getActiveView()
        if (rootView != null) {
            hideTextOutline(rootView)
            setTextSingleTouchListener(rootView)
        }
        activeTextBlockView = null
    }

    fun containsView(view: View) : Boolean {
        return (this.addedViews.size > 0 && this.addedViews.contains(view))
    }

    /**
     * Ignored unless the view is one of the added boxes. The stored text is updated to match what
     * is shown.
     */
    fun editText(rootView: View, inputText: String) {
        val textView = rootView.findViewById<TextView>(R.id.contentTextView)
        if (textView != null && addedViews.contains(rootView)) {
            textView.text = inputText
            parentView.updateViewLayout(rootView, rootView.layoutParams)
            textPropMap[rootView.id].let { it?.textValue = inputText }
            val i = addedViews.indexOf(rootView)
            if (i > -1) addedViews[i] = rootView
        }
    }

    /**
     * Returns a detached default instance when nothing is active or the id has no entry; writes to
     * that instance are not kept.
     */
    fun getActiveTextProperties(): TextProperties {
        return textPropMap[activeTextBlockView?.id] ?: TextProperties()
    }

    fun getActiveView() : View? {
        return activeTextBlockView
    }

    /**
     * Ordered by when boxes were added, and skips boxes without properties. getTextProperties uses
     * map order instead and also includes entries left behind by viewUndo.
     */
    fun getAddedTextsPropertiesList(): List<TextProperties> {
        return addedViews.mapNotNull { view ->
            textPropMap[view.id]
        }.toList()
    }

    fun getHueProgress(isBgColor: Boolean): Float {
        return if (isBgColor) getActiveTextProperties().backgroundHue else getActiveTextProperties().textHue
    }

    fun getSaturationProgress(isBgColor: Boolean): Float {
        return if (isBgColor) getActiveTextProperties().backgroundSaturation else getActiveTextProperties().textSaturation
    }

    /**
     * White when nothing is active. The background must be null, which gives 0, or a
     * ColorDrawable; any other drawable makes the cast throw ClassCastException.
     */
    fun getTextColor(isBackground: Boolean): Int {
        val rootView = getActiveView() ?: return Color.WHITE
        val textView = rootView.findViewById<TextView>(R.id.contentTextView)!!
        return if (isBackground) {
            rootView.findViewById<FrameLayout>(R.id.textBackground)!!.background.let {
                (it as ColorDrawable?)?.color ?: 0
            }
        } else {
            textView.currentTextColor
        }
    }

    fun getTextProperties(): List<TextProperties> {
        return textPropMap.values.toList()
    }

    fun getTextViewCount(): Int {
        return addedViews.size
    }

    fun hideTextOutline(rootView: View?) {
        if (rootView != null) {
            setOutlineVisibility(rootView, false)
        }
    }

    /**
     * Compares ids, so an inflated view that shares the active view's id also counts as active.
     */
    fun isActiveView(rootView: View): Boolean {
        return activeTextBlockView != null && activeTextBlockView?.id == rootView.id
    }

    /**
     * Rotation is applied before scale, so the property sync at the end of scaling also stores the
     * new rotation.
     */
    fun onScaleRotationSeekbarValueChange(scale: Int, rotation: Int) {
        rotateCurrentTextView(rotation)
        scaleCurrentTextView(scale)
    }

    /**
     * Only handles events from the active box's expansion handle. Every event is consumed,
     * including events from other views, which are otherwise ignored.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        run {
            val activeView = getActiveView()
            if (activeView != null) {
                val activeTextView = activeView.findViewById<AutoResizeTextView>(R.id.contentTextView)!!
                val textExpansion = activeView.findViewById<ImageView>(R.id.textViewExpansion)
                if (textExpansion != null && view.id == textExpansion.getId()) {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            currentMode = Mode.DRAG
                            // Clears the line limits so the text can wrap onto any number of lines
                            // while the box is resized.
                            activeTextView.maxLines = 0
                            activeTextView.minLines = 1
                            this.prevX = event.x
                            this.prevY = event.y
                            this.isFingureDown = true
                            this.mActivePointerId = event.getPointerId(0)
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP
                        -> {
                            currentMode = Mode.NONE
                            this.isFingureDown = false
                            this.userTouchCount = 0
                        }

                        MotionEvent.ACTION_MOVE
                        -> {
                            val textContainer = activeView.findViewById<FrameLayout>(R.id.txtFrameLayout)
                            if (currentMode == Mode.DRAG && textContainer != null) {
                                // Restores the full auto-size range for each move; adjustWidth and
                                // adjustHeight pin it again in the non-zoom case.
                                activeTextView.setMinTextSize(activeTextView.getMinimumDefaultTextSize())
                                activeTextView.setMaximumTextSize(activeTextView.getMaximumDefaultTextSize())
                                val pointerIndex = event.findPointerIndex(this.mActivePointerId)
                                val newX = event.getX(pointerIndex)
                                val newY = event.getY(pointerIndex)
                                val deltaX = (newX - this.prevX).roundToInt()
                                val deltaY = (newY - this.prevY).roundToInt()
                                // Moves with no whole-pixel change are consumed without resizing,
                                // and so are the first three moves that do change. This keeps
                                // small jitter from deciding isZoom.
                                if (deltaX == 0 && deltaY == 0) {
                                    return true
                                }
                                if (this.userTouchCount < 3) {
                                    this.userTouchCount++
                                    return true
                                }
                                if (this.isFingureDown) {
                                    this.isFingureDown = false
                                    // For example, deltaX 5 and deltaY -12 gives 12 >= 5, so the
                                    // drag is treated as zoom for the rest of the gesture.
                                    this.isZoom = abs(deltaY) >= abs(deltaX)
                                }
                                // The position shifts by half the size change. A deltaX of 20
                                // widens the box by 20 and moves x by 10.
                                val calculatedX = textContainer.x + deltaX / 2.0f
                                val calculatedY = textContainer.y + deltaY / 2.0f
                                val calculatedBottom = (textContainer.measuredHeight + deltaY)
                                val calculatedRight = (textContainer.measuredWidth + deltaX)
                                val xMarginSpace = (this.context.getResources()
                                    .getDimension(R.dimen.text_view_margin) * 2).toInt()
                                val parent = textContainer.parent as ViewGroup
                                val pivotX = parent.measuredWidth / 2.0f
                                val pivotY = parent.measuredHeight / 2.0f
                                val minXmeasureSpace = Constants.MIN_DIMENSION + xMarginSpace
                                val maxXmeasureSpace = Constants.MAX_DIMENSION + xMarginSpace
                                // Width changes only within MIN_DIMENSION and MAX_DIMENSION plus
                                // the margins. Also, once the box's horizontal offset reaches half
                                // the parent width, it may grow but not shrink.
                                if (maxXmeasureSpace >= calculatedRight && minXmeasureSpace <= calculatedRight && (abs(textContainer.translationX) < pivotX || calculatedRight > textContainer.measuredWidth)) {
                                    adjustWidth(
                                        this@TextEditor,
                                        textContainer,
                                        calculatedRight,
                                        calculatedX,
                                        activeTextView,
                                        deltaX
                                    )
                                }
                                val minYmeasureSpace = Constants.MIN_DIMENSION + xMarginSpace
                                val maxYmeasureSpace = Constants.MAX_DIMENSION + xMarginSpace
                                // Same rule vertically, using the parent's half height.
                                if (maxYmeasureSpace >= calculatedBottom && minYmeasureSpace <= calculatedBottom && (abs(textContainer.translationY) < pivotY || calculatedBottom > textContainer.measuredHeight)) {
                                    adjustHeight(
                                        this,
                                        textContainer,
                                        calculatedBottom,
                                        calculatedY,
                                        activeTextView
                                    )
                                }
                                // Unlike the seekbar and reset paths, translation here is
                                // compensated for the pivot change, so the box does not jump
                                // visually while being dragged.
                                computeRenderOffset(
                                    textContainer,
                                    textContainer.layoutParams.width / 2.0f,
                                    textContainer.layoutParams.height / 2.0f,
                                    false
                                )
                                textContainer.requestLayout()
                                if (!this.isZoom) {
                                    adjustActiveViewHeight(activeTextView, textContainer, deltaX)
                                }
                            }
                            // Runs for every move event, including moves that did not resize, so
                            // the properties follow the frame.
                            syncTextProperties(this, textContainer!!)
                            return true
                        }

                        MotionEvent.ACTION_POINTER_DOWN
                        -> {
                            // A second finger switches to ZOOM when it is more than 10 px from the
                            // first, which stops later moves from resizing until a finger lifts.
                            this.oldDist = Helper.spacing(event)
                            if (this.oldDist > 10.0f) {
                                currentMode = Mode.ZOOM
                            }
                            return true
                        }

                    }
                }
            }
            return true
        }

    }


    /**
     * Detaches the magnifier and arms the skip flag, so the first color reported after the next
     * addMagnifierView is ignored.
     */
    fun removeMagnifierView() {
        imageMagnifierComponent.removeAllViews()
        imageMagnifierLayout.removeAllViews()
        isColorPickerDropped = true
    }

    /**
     * Unlike viewUndo, this drops the box's properties, clears the active box whether or not it
     * was the removed one, and notifies the callback with the remaining count.
     */
    fun removeTextView(viewToRemove : View) {
        if (addedViews.size > 0 && addedViews.contains(viewToRemove)) {
            textPropMap.remove(viewToRemove.id)
            parentView.removeView(viewToRemove)
            addedViews.remove(viewToRemove)
            redoViews.add(viewToRemove)
            activeTextBlockView = null
            textEditorCallback?.onRemoveViewListener(addedViews.size)
        }
    }

    // Restore the active text box to its initial size
    fun resetCurrentTextView() {
            // Requires the initial size recorded for new boxes, or supplied in restored
            // properties; the !! throws NullPointerException if either value is missing.
            val rootView = getActiveView();
        rootView?.let {
                val txtFrameLayout = it.findViewById<FrameLayout>(R.id.txtFrameLayout)!!
                    // size recorded when the text box was first laid out
                    val textProperties: TextProperties? = textPropMap[it.id]

                    txtFrameLayout.layoutParams.height = textProperties?.initialHeight!!
                    txtFrameLayout.layoutParams.width = textProperties.initialWidth!!
                    txtFrameLayout.requestLayout()

                    // Re-centers the pivot without adjusting translation. The property sync is
                    // posted so it reads the frame after the new size has been laid out.
                    computeRenderOffset(
                        txtFrameLayout, txtFrameLayout.layoutParams.width / 2.0f,
                        txtFrameLayout.layoutParams.height / 2.0f, true
                    )
                    rotationOrScaleListener?.onScaled(it)
                    txtFrameLayout.post { syncTextProperties(this, txtFrameLayout) }
                }
    }

    /**
     * Deactivates the previous box first, which hides its outline and gives it a single-touch
     * listener. The new box is then raised, made draggable and moved to the end of the property
     * order. If the root has no frame, the box becomes active but gets no outline or listener.
     */
    fun setActiveView(rootView: View) {
        clearActiveTextView()
        activeTextBlockView = rootView
        val txtFrameLayout = rootView.findViewById<FrameLayout>(R.id.txtFrameLayout)

        if (txtFrameLayout != null) {
            activeTextBlockView?.bringToFront()
            txtFrameLayout.bringToFront()
            activeTextBlockView?.let { view ->
                setTextMultiTouchListener(view, txtFrameLayout)
                updateOrderInTextPropMap(view)
            }
            showTextOutline(rootView)
        }

    }

    /**
     * Only stores the slider position; no color is applied here.
     */
    fun setHueProgress(progress: Float, isForBgColor: Boolean) {
        val rootView = getActiveView()
        rootView?.let {
            textPropMap[it.id].let { textProps ->
                if (isForBgColor) {
                    textProps?.backgroundHue = progress
                } else {
                    textProps?.textHue = progress
                }
            }

        }
    }

    fun setSaturationProgress(progress: Float, isForBgColor: Boolean) {
        val rootView = getActiveView()
        rootView?.let {
            textPropMap[it.id].let { textProps ->
                if (isForBgColor) textProps?.backgroundSaturation = progress else textProps?.textSaturation = progress
            }
        }
    }

    /**
     * On Android 12 and later the shadow takes its alpha from the text color; earlier versions use
     * an opaque dark gray. A radius of 0 removes the shadow.
     */
    fun setTextShadow(shouldAddShadow: Boolean) {
        val rootView = getActiveView()
        rootView?.let {
            textPropMap[it.id].let {
                it?.hasShadow = shouldAddShadow
            }

            val textView = it.findViewById<TextView>(R.id.contentTextView)!!
            if (shouldAddShadow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    textView.setTextShadowAlpha()
                } else {
                    textView.setShadowLayer(4f, 3f, 3f, Color.DKGRAY)
                }
            } else {
                textView.setShadowLayer(0f, 0f, 0f, 0)
            }

        }
    }

    /**
     * Member extension, so it can be called only within TextEditor's scope. A text color with
     * alpha 128 gives a dark gray shadow with alpha 128.
     */
    fun TextView.setTextShadowAlpha() {
        val currentAlpha = Color.alpha(currentTextColor)
        val shadowColorWithAlpha = ColorUtils.setAlphaComponent(Color.DKGRAY, currentAlpha)
        setShadowLayer(4f, 3f, 3f, shadowColorWithAlpha)
    }

    /**
     * Directs later magnifier colors to the active box's background.
     */
    fun switchToBackgroundColorMode() {
        currentColorMode = ColorMode.BACKGROUND_COLOR
    }

    fun switchToTextColorMode() {
        currentColorMode = ColorMode.TEXT_COLOR
    }

    /**
     * Which property of the active box a color sampled by the magnifier updates.
     */
    enum class ColorMode {
        TEXT_COLOR,
        BACKGROUND_COLOR
    }

}
