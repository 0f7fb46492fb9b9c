/*
 * Runs the bottom menu of a text editor and the options panel that slides up above it. Each
 * accepted menu click sets currentTextEditMode, and changeTextEditMode then fills the shared panel
 * with either a RecyclerView of colors, fonts or alignments, or with seekbars. It also slides the
 * panels into place and re-tints the menu icons. Color editing adds two more choices:
 * textColorEditMode picks the text or the background as the target, and currentColorEditMode picks
 * the list, the HSBA seekbars or the image dropper. The inner TextSeekbarHelper reads and writes
 * the active text's scale, rotation and HSBA color through TextEditor, and updateBasedOnActiveText
 * re-reads those values for whichever text is currently active.
 */
package com.elsadex.instaxb2b.texteditor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.texteditor.components.AutoResizeTextView
import com.elsadex.instaxb2b.texteditor.model.ColorListModel
import com.elsadex.instaxb2b.texteditor.model.ColorSource
import com.elsadex.instaxb2b.texteditor.model.FontSelectModel
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.filter.SeekBarListener
import com.elsadex.instaxb2b.util.Helper
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.setMinWidthWithText
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show

import kotlin.math.roundToInt

/**
 * textEditor is a var so changeTextEditor can swap it. Lambdas built here read the property when
 * they run, so after a swap they act on the new editor.
 */
internal class TextEditorBottomMenu(private val context: Context,
                                    private var textEditor: TextEditor,
                                    private val bottomMenuLayout: ViewGroup,
                                    private val textEditOptionsLayout: ViewGroup,
                                    private val textColorSwitchLayout: ViewGroup,
                                    private val menuClickCallback: (textChanged: Boolean, showExtraOptions: Boolean) -> Unit) {

    /**
     * The text-color switch gets its click listener only while the switch layout is shown
     * (slideInTextAndBGColorOptions), and hideTextColorSwitchLayout removes it.
     */
    private val txtColorSwitch = textColorSwitchLayout.findViewById<ImageView>(R.id.btnSwitchTextColor)!!

    /**
     * The background-color switch follows the same rule: its listener is attached in
     * slideInTextAndBGColorOptions and cleared in hideTextColorSwitchLayout.
     */
    private val txtBackgroundColorSwitch = textColorSwitchLayout.findViewById<ImageView>(R.id.btnSwitchTextBgColor)!!

    /**
     * elapsedRealtime, in ms, of the last click that avoidMultipleClick accepted. Starting at 0
     * lets the first click through.
     */
    private var lastClicked: Long = 0

    /**
     * Decides what the options panel shows. NONE means the panel is closed.
     */
    private var currentTextEditMode = TextEditModes.NONE
    /**
     * This field only ever holds COLOR_LIST, HSBA_COLOR or IMAGE_DROPPER. It is reset to
     * COLOR_LIST whenever the panel closes or color mode is left.
     */
    private var currentColorEditMode = ColorEditModes.COLOR_LIST
    /**
     * This field only ever holds TEXT_COLOR or TEXT_BG_COLOR and picks which color the color
     * controls edit. It is reset only by the confirm button.
     */
    private var textColorEditMode = ColorEditModes.TEXT_COLOR

    private val btnTxtResetEdits: ImageView = textEditOptionsLayout.findViewById(R.id.btnTxtResetEdits)!!
    private val btnRotateText90: ImageView = textEditOptionsLayout.findViewById(R.id.btnRotateText90)!!

    private val textEditRecycleView: RecyclerView = textEditOptionsLayout.findViewById(R.id.textEditRecycleView)!!
    /**
     * Adapter position of the selected color. getTextColorAdapter computes it, and the scroll
     * helpers read it after the list has been laid out.
     */
    private var textColorSelectedPosition = 0
    private val txtSeekbarsLayout = textEditOptionsLayout.findViewById<ConstraintLayout>(R.id.txtSeekbarsLayout)!!
    /**
     * Distance the options panel slides up. The dp default is replaced in init, which runs after
     * this initializer.
     */
    private var textOptionMaxHeight = Helper.dpToPx(116f).toFloat()
    /**
     * Built during property initialization, before the init block below. Its init looks up the
     * seekbars right away. The color callback checks textColorEditMode each time it fires, so HSBA
     * changes go to whichever target is selected at that moment.
     */
    private val textSeekbarHelper: TextSeekbarHelper = TextSeekbarHelper(txtSeekbarsLayout, btnTxtResetEdits, btnRotateText90, onColorCallback = {
        if (textColorEditMode == ColorEditModes.TEXT_COLOR) textEditor.changeTextColor(it, ColorSource.HSBA_COLOR)
        else textEditor.changeTextBackgroundColor(it, ColorSource.HSBA_COLOR)
    })

    init {
        // One listener serves all five menu buttons, and every click goes through the debounce in
        // onMenuItemClick.
        val listener = View.OnClickListener { onMenuItemClick(it) }
        listOf(R.id.btnTextEditColor, R.id.btnTextEditScaleRotate, R.id.btnTextEditFont, R.id.btnTextEditAlign, R.id.btnTextEditConfirm)
                .forEach { getMenuItem(it).setOnClickListener(listener) }
        val resources = context.resources
        // Panel height is 96dp of content plus 10dp above and below. For example, at density 2
        // that is 192 + 20 + 20 = 232 px.
        textOptionMaxHeight = resources.getDimension(R.dimen.dp96) + resources.getDimension(R.dimen.dp10) * 2
    }

    /**
     * SRC_IN keeps the icon's shape but replaces its pixels with the selected or unselected color.
     */
    private fun setSelected(iv: ImageView, selected: Boolean) {
        iv.setColorFilter(if (selected) ContextCompat.getColor(context,
            R.color.frameEditSelectedIcon) else ContextCompat.getColor(context,
            R.color.frameEditBackgroundColor),
                PorterDuff.Mode.SRC_IN)
    }

    /**
     * Same selected and unselected colors as the ImageView overload, applied as the label's text
     * color.
     */
    private fun setSelected(textView: TextView, selected: Boolean) {
        textView.setTextColor(if (selected) ContextCompat.getColor(context,
            R.color.frameEditSelectedIcon) else ContextCompat.getColor(context,
            R.color.frameEditBackgroundColor))
    }

    /**
     * avoidMultipleClick also records the click time, so only accepted clicks restart the 200 ms
     * window.
     */
    private fun onMenuItemClick(v: View) {
        if (avoidMultipleClick()) onTextMenuClick(v)
    }

    /**
     * Pushes the options panel below its closed position, by the menu height plus 25dp, to clear
     * the screen for the magnifier. The color switch stays at its shown position above where the
     * panel was.
     */
    private fun addImageMagnifierComponent() {
        textEditOptionsLayout.animate().translationY(bottomMenuLayout.height.toFloat() + Helper.dpToPx(25f))
        textColorSwitchLayout.animate().translationY(-textOptionMaxHeight - textColorSwitchLayout.height)
        textEditor.addMagnifierView()
    }

    /**
     * Only HSBA mode adds 14dp of vertical padding. The slide is posted so it uses the seekbar
     * layout's height after relayout with that padding.
     */
    private fun adjustBottomOptionsHeight() {
        if (currentColorEditMode == ColorEditModes.HSBA_COLOR) {
            txtSeekbarsLayout.setPadding(0,
                    context.resources.getDimension(R.dimen.dp14).roundToInt(),
                    0,
                    context.resources.getDimension(R.dimen.dp14).roundToInt())
            txtSeekbarsLayout.post { slideOptionsUpBySeekbarHeight() }
        }
    }

    /**
     * Lifts the panel by the measured seekbar height instead of the fixed textOptionMaxHeight.
     */
    private fun slideOptionsUpBySeekbarHeight() {
        textEditOptionsLayout.animate().translationY(-txtSeekbarsLayout.height.toFloat())
    }

    /**
     * With the default argument (previous equals current), this only rebuilds the list for a new
     * target or re-adds the magnifier in dropper mode. Transitions handled: list to HSBA hides the
     * list, shows the bars and resizes the panel; list to dropper and HSBA to dropper add the
     * magnifier.
     */
    private fun changeTextEditColorMode(previousColorEditMode: ColorEditModes = currentColorEditMode) {
        if (currentColorEditMode == ColorEditModes.COLOR_LIST) {
            val textMode = textColorEditMode == ColorEditModes.TEXT_COLOR
            // Rebuilt so the selection and textColorSelectedPosition match the target just chosen.
            textEditRecycleView.adapter = getTextColorAdapter(textMode)
            // Posted so the scroll runs after the RecyclerView has laid out the new adapter.
            textEditRecycleView.post { smoothScrollToSelectedColor() }
        }
        if (previousColorEditMode == ColorEditModes.COLOR_LIST) {
            if (currentColorEditMode == ColorEditModes.HSBA_COLOR) {
                textEditRecycleView.visibility = View.GONE
                textSeekbarHelper.showHSBAColorBars()
                adjustBottomOptionsHeight()
            } else if (currentColorEditMode == ColorEditModes.IMAGE_DROPPER) addImageMagnifierComponent()
        } else if (currentColorEditMode == ColorEditModes.IMAGE_DROPPER) addImageMagnifierComponent()
    }

    /**
     * Animated scroll, used when the target switches while the list is open. scrollToSelectedColor
     * jumps instead, when the panel first fills.
     */
    private fun smoothScrollToSelectedColor() = textEditRecycleView.smoothScrollToPosition(textColorSelectedPosition)

    private fun changeTextEditMode(previousMode: TextEditModes) {
        when {
            // Tapping the button of the mode that is already open closes the panel, which makes
            // each menu button a toggle.
            currentTextEditMode != TextEditModes.NONE && previousMode == currentTextEditMode -> {
                dismissTextEditOptionsLayout()
                return
            }
        }

        // Scale/rotation is the only mode that uses seekbars instead of the list.
        if (currentTextEditMode == TextEditModes.CHANGE_SCALE_POS_MODE) {
            textEditRecycleView.visibility = View.GONE
            textSeekbarHelper.showScaleRotationBars()
        } else {
            textEditRecycleView.visibility = View.VISIBLE
            textSeekbarHelper.hideAll()
            setupTextEditAdapters()
        }

        when (previousMode) {
            // From a closed panel, the color switch animates in together with the panel.
            TextEditModes.NONE -> {
                if (currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE) slideInTextAndBGColorOptions(true)
                slideInBottomOptions()
            }
            else -> {
                // Leaving color mode resets the color sub-mode, hides the switches and drops any
                // magnifier. That way a later color session starts from the list.
                if (previousMode == TextEditModes.CHANGE_COLOR_MODE) {
                    currentColorEditMode = ColorEditModes.COLOR_LIST
                    hideTextColorSwitchLayout()
                    textEditor.removeMagnifierView()
                }
                slideInBottomOptions()
                // The panel is already up, so the color switch is placed at once instead of
                // animated.
                if (currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE) slideInTextAndBGColorOptions(false)
            }
        }

        // Icons are re-tinted after every change so exactly the open mode's button, or none, looks
        // selected.
        updateMenuIconSelected()
    }

    private fun scrollToSelectedColor() {
        textEditRecycleView.scrollToPosition(textColorSelectedPosition)
    }

    /**
     * Scrolls to the adapter position equal to fontIndex.
     */
    private fun scrollToFontIndex(textProps: TextProperties) {
        textEditRecycleView.scrollToPosition(textProps.fontIndex)
    }

    /**
     * The !! turns a missing id in bottomMenuLayout into an immediate exception.
     */
    private fun getMenuItem(id: Int): ViewGroup = bottomMenuLayout.findViewById(id)!!

    /**
     * The list content depends on the textColorMode argument, while the selection is read from
     * textColorEditMode, so callers keep the two in step. Worked example: a list index of 3 maps
     * to position 5. With 10 entries and a stored index of 9, 11 is clamped to position 9.
     */
    private fun getTextColorAdapter(textColorMode: Boolean): BaseSelectableAdapter<ColorListModel> {
        val textProps = textEditor.getActiveTextProperties()
        val selectedSource =
                if (textColorEditMode == ColorEditModes.TEXT_COLOR) textProps.textColorSource else textProps.textBGColorSource
        val listSelectedIndex =
                if (textColorEditMode == ColorEditModes.TEXT_COLOR) textProps.textColorListIndex else textProps.textBGColorListIndex
        val listColors = TextEditOptionsAdapterFactory(context).getColorModelListFor(textColorMode)

        // the first two entries of the list are the HSBA picker and the image dropper
        when {
            selectedSource == ColorSource.COLOR_LIST -> {
                textColorSelectedPosition = listSelectedIndex + 2
                if (textColorSelectedPosition >= listColors.size - 1) textColorSelectedPosition = listColors.size - 1
            }
            selectedSource == ColorSource.HSBA_COLOR -> textColorSelectedPosition = 0
            selectedSource == ColorSource.IMAGE_DROPPER -> textColorSelectedPosition = 1
        }
        // Positions 0 and 1 switch the color sub-mode. Any other position applies its color with
        // list index position - 2, matching the offset above: position 5 stores index 3. A null
        // color does nothing.
        return TextEditOptionsAdapterFactory(context).createTextColorsAdapter(listColors, selectedSource, listSelectedIndex) { position, color ->
            when (position) {
                0 -> {
                    val previousColorEditMode = currentColorEditMode
                    currentColorEditMode = ColorEditModes.HSBA_COLOR
                    changeTextEditColorMode(previousColorEditMode)
                }

                1 -> {
                    val previousColorEditMode = currentColorEditMode
                    currentColorEditMode = ColorEditModes.IMAGE_DROPPER
                    changeTextEditColorMode(previousColorEditMode)
                }
                else -> {
                    color?.let {
                        if (textColorEditMode == ColorEditModes.TEXT_COLOR) textEditor.changeTextColor(it, ColorSource.COLOR_LIST, position - 2)
                        else textEditor.changeTextBackgroundColor(it, ColorSource.COLOR_LIST, position - 2)
                    }
                }
            }
        }
    }

    private fun onTextMenuClick(v: View) {
        // Captured before the mode changes so changeTextEditMode can tell a repeat tap from a new
        // mode.
        val previousMode = currentTextEditMode
        when (v.id) {
            R.id.btnTextEditScaleRotate -> currentTextEditMode = TextEditModes.CHANGE_SCALE_POS_MODE
            R.id.btnTextEditColor -> currentTextEditMode = TextEditModes.CHANGE_COLOR_MODE
            R.id.btnTextEditAlign -> currentTextEditMode = TextEditModes.CHANGE_ALIGN_MODE
            R.id.btnTextEditFont -> currentTextEditMode = TextEditModes.CHANGE_FONT_MODE
            R.id.btnTextEditConfirm -> {
                // Confirm closes any open panel, resets both color modes to their defaults and
                // reports changed text without extra options. It skips changeTextEditMode.
                if (currentTextEditMode != TextEditModes.NONE) dismissTextEditOptionsLayout()
                textColorEditMode = ColorEditModes.TEXT_COLOR
                currentColorEditMode = ColorEditModes.COLOR_LIST
                menuClickCallback(true, false)
                return
            }
        }
        // The callback runs before the panel changes, and showExtraOptions is true only when color
        // mode is being opened.
        menuClickCallback(false, currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE)
        changeTextEditMode(previousMode)
    }

    /**
     * Swaps the background switch between its on and off drawables instead of tinting it.
     */
    private fun setSelectedForTextBoxColorSelection(iv: ImageView, selected: Boolean) {
        iv.setImageDrawable(if (selected) ContextCompat.getDrawable(context,
            R.drawable.btn_textbox_color_on) else ContextCompat.getDrawable(context,
            R.drawable.btn_textbox_color_off))
    }

    /**
     * Swaps the text-color switch between its on and off drawables.
     */
    private fun setSelectedForTextColorSelection(iv: ImageView, selected: Boolean) {
        iv.setImageDrawable(if (selected) ContextCompat.getDrawable(context,
            R.drawable.btn_text_color_on) else ContextCompat.getDrawable(context,
            R.drawable.btn_text_color_off))
    }

    /**
     * Builds the list adapter for the current mode. Scale mode and NONE get null, which leaves the
     * RecyclerView empty.
     */
    private fun setupTextEditAdapters() {
        val textProps = textEditor.getActiveTextProperties()
        val adapter: RecyclerView.Adapter<*>?
        when (currentTextEditMode) {
            TextEditModes.CHANGE_COLOR_MODE -> {
                adapter = getTextColorAdapter(textColorEditMode == ColorEditModes.TEXT_COLOR)
            }
            TextEditModes.CHANGE_FONT_MODE -> {
                val adapterFactory = TextEditOptionsAdapterFactory(context)
                adapter = adapterFactory.createFontTypefacesAdapter(textProps.hasShadow, textProps.fontIndex) { position: Int, fontSelectModel: FontSelectModel ->
                    if (fontSelectModel.isShadow) {
                        if (fontSelectModel.isSelected) {
                            fontSelectModel.isSelected = false
                            textEditor.setTextShadow(false)
                        } else {
                            fontSelectModel.isSelected = true
                            textEditor.setTextShadow(true)
                        }
                    } else {
                        fontSelectModel.isSelected = true
                        textEditor.changeTextFont(fontSelectModel.typeface, position, fontSelectModel)
                    }
                    // Rebinds every item so each row redraws from its current isSelected.
                    textEditRecycleView.adapter?.notifyDataSetChanged()
                }
            }
            TextEditModes.CHANGE_ALIGN_MODE -> {
                val adapterFactory = TextEditOptionsAdapterFactory(context)
                adapter = adapterFactory.createAlignOptionsAdapter(textProps.alignment) { position: Int ->
                    textEditor.changeTextAlignment(position)
                }
            }
            else -> {
                adapter = null
            }
        }
        textEditRecycleView.adapter = adapter

        when {
            // Posted so the jump happens after the new adapter is laid out.
            currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE -> textEditRecycleView.post { scrollToSelectedColor() }
            currentTextEditMode == TextEditModes.CHANGE_FONT_MODE -> textEditRecycleView.post { scrollToFontIndex(textProps) }
        }

        // The color list gets a 15dp left inset that items can scroll under (clipToPadding off).
        // Font mode keeps whatever padding it had. Other modes reset to none.
        if (currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE) {
            textEditRecycleView.setPadding(Helper.dpToPx(15f), 0, 0, 0)
            textEditRecycleView.clipToPadding = false
        } else if (currentTextEditMode != TextEditModes.CHANGE_FONT_MODE) {
            textEditRecycleView.setPadding(0, 0, 0, 0)
            textEditRecycleView.clipToPadding = true
        }

    }

    /**
     * A negative translation lifts the panel above its rest position. A value of 0 (see
     * dismissTextEditOptionsLayout) puts it back.
     */
    private fun slideInBottomOptions(smoothSlide: Boolean = true) {
        if (smoothSlide) textEditOptionsLayout.animate().translationY(-textOptionMaxHeight)
        else textEditOptionsLayout.translationY = -textOptionMaxHeight
    }

    /**
     * Clearing the animator listener stops the hide listener set by dismissTextEditOptionsLayout
     * from firing at the end of this slide. The switch sits just above the raised panel, at
     * -(panel height + its own height).
     */
    private fun slideInTextAndBGColorOptions(smoothSlide: Boolean): Unit = textColorSwitchLayout.run {
        visibility = View.VISIBLE
        updateTextColorSelection()
        txtColorSwitch.setOnClickListener { onTextColorSwitchClick(it) }
        txtBackgroundColorSwitch.setOnClickListener { onBackgroundColorSwitchClick(it) }
        if (smoothSlide) {
            animate().setListener(null).translationY(-textOptionMaxHeight - height)
        } else {
            animate().setListener(null)
            translationY = -textOptionMaxHeight - height
        }
    }

    private fun onTextColorSwitchClick(view: View) {
        // The target is set first because updateTextColorSelection, changeTextEditColorMode and
        // getTextColorAdapter all read it.
        textColorEditMode = ColorEditModes.TEXT_COLOR
        updateTextColorSelection()
        textEditor.switchToTextColorMode()
        changeTextEditColorMode()
        // In HSBA mode the bars are reloaded from the newly chosen color.
        if (currentColorEditMode == ColorEditModes.HSBA_COLOR) textSeekbarHelper.updateHSBASeekBar()
    }

    private fun onBackgroundColorSwitchClick(view: View) {
        // Mirror of onTextColorSwitchClick for the background. The seekbars then read the
        // background color.
        textColorEditMode = ColorEditModes.TEXT_BG_COLOR
        updateTextColorSelection()
        textEditor.switchToBackgroundColorMode()
        changeTextEditColorMode()
        if (currentColorEditMode == ColorEditModes.HSBA_COLOR) textSeekbarHelper.updateHSBASeekBar()
    }

    @Suppress("DEPRECATION")
    private fun updateMenuIconSelected() {
        listOf(R.id.TextEditColorLayout, R.id.TextEditScaleLayout, R.id.TextEditFontLayout, R.id.TextEditAlignLayout).forEach {
            val relativeLayout: ViewGroup = getMenuItem(it)
            val isSelectedItem = when (relativeLayout.id) {
                R.id.TextEditColorLayout -> currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE
                R.id.TextEditFontLayout -> currentTextEditMode == TextEditModes.CHANGE_FONT_MODE
                R.id.TextEditAlignLayout -> currentTextEditMode == TextEditModes.CHANGE_ALIGN_MODE
                R.id.TextEditScaleLayout -> currentTextEditMode == TextEditModes.CHANGE_SCALE_POS_MODE
                else -> false
            }
            for (i in 0 until relativeLayout.childCount) {
                val menuItemView = relativeLayout.getChildAt(i)
                if (menuItemView is ImageView) setSelected(menuItemView, isSelectedItem)
                else if (menuItemView is TextView) setSelected(menuItemView, isSelectedItem)
            }
        }
    }

    /**
     * The two switches always show opposite states because textColorEditMode holds one target at a
     * time.
     */
    private fun updateTextColorSelection() {
        setSelectedForTextColorSelection(txtColorSwitch, textColorEditMode == ColorEditModes.TEXT_COLOR)
        setSelectedForTextBoxColorSelection(txtBackgroundColorSwitch, textColorEditMode == ColorEditModes.TEXT_BG_COLOR)
    }

    // ignores a click that comes within 200 ms of the previous one
    fun avoidMultipleClick(): Boolean {
        // Rejected clicks do not move lastClicked. For example, clicks at 1000, 1150 and 1250 ms:
        // the first passes, the second is 150 ms after it and is dropped, and the third is 250 ms
        // after the first and passes.
        return if (SystemClock.elapsedRealtime() - lastClicked < 200) false
        else {
            lastClicked = SystemClock.elapsedRealtime()
            true
        }
    }

    /**
     * An inner class, so it reads the outer textEditor and both mode fields. Its lateinit views
     * are all assigned in addSeekBarListeners, which its init calls before anything else uses
     * them.
     */
    inner class TextSeekbarHelper(private val seekbarLayout: ConstraintLayout, private val btnResetEdits: ImageView, private val btnRotateText90Degree: ImageView, private val onColorCallback: (Int) -> Unit) {
        private lateinit var scaleSeekbar: SeekBar
        private lateinit var rotationSeekbar: SeekBar
        private lateinit var colorHueSeekbar: SeekBar
        private lateinit var colorSatSeekbar: SeekBar
        private lateinit var colorBrightSeekbar: SeekBar
        private lateinit var colorAlphaSeekbar: SeekBar
        private lateinit var rotationValueTextview: TextView
        private lateinit var scaleValueTextview: TextView

        /**
         * Rotation range in degrees mirrored to the seekbar. updateRotationSeekBar ignores view
         * rotations outside it.
         */
        private val MIN_SEEKBAR_ROTATION: Int = -180
        private val MAX_SEEKBAR_ROTATION: Int = 180


        private fun addButtonListeners() {
            btnResetEdits.setOnClickListener { resetTextEdits() }
            btnRotateText90Degree.setOnClickListener { rotateViewBy90Degree() }
        }

        private fun resetTextEdits() {
            // Has no effect unless the scale/rotation bars are showing.
            if (currentTextEditMode != TextEditModes.CHANGE_SCALE_POS_MODE) return

            rotationSeekbar.progress = 0
            // Pushes rotation 0 with the current scale to the editor before the editor resets the
            // view. The labels are read back afterwards.
            onScaleRotationValueChanged()
            textEditor.resetCurrentTextView()
            scaleValueTextview.text = "${scaleSeekbar.progress}"
            rotationValueTextview.text = "${rotationSeekbar.progress}"

        }

        /**
         * Steps to the next multiple of 90 upward and wraps. For example, 45 becomes 90, 90
         * becomes 180, 180 becomes -90 and -120 becomes -90.
         */
        private fun rotateViewBy90Degree() {
            val rotationValue = rotationSeekbar.progress
            when {
                rotationValue in -90 until 0 -> rotateSeekBarTo(0)
                rotationValue in 0 until 90 -> rotateSeekBarTo(90)
                rotationValue in 90 until 180 -> rotateSeekBarTo(180)
                else -> rotateSeekBarTo(-90)
            }
        }

        private fun rotateSeekBarTo(value: Int) {
            rotationSeekbar.progress = MIN_SEEKBAR_ROTATION
            rotationSeekbar.progress = value
            // Programmatic progress changes are filtered out by the listener's fromUser check, so
            // the editor has to be told directly.
            onScaleRotationValueChanged()
            rotationValueTextview.text = "${rotationSeekbar.progress}"
        }

        @Suppress("COMPATIBILITY_WARNING")
        private fun addSeekBarListeners() {
            scaleSeekbar = seekbarLayout.findViewById(R.id.txtScaleSeekbar)!!

            rotationSeekbar = seekbarLayout.findViewById(R.id.txtRotationSeekbar)!!

            colorHueSeekbar = seekbarLayout.findViewById(R.id.txtColorHueSeekbar)!!

            colorSatSeekbar = seekbarLayout.findViewById(R.id.txtColorSatSeekbar)!!

            colorBrightSeekbar = seekbarLayout.findViewById(R.id.txtColorBrightSeekbar)!!

            colorAlphaSeekbar = seekbarLayout.findViewById(R.id.txtColorAlphaSeekbar)!!

            rotationValueTextview = seekbarLayout.findViewById(R.id.rotationValue)!!

            scaleValueTextview = seekbarLayout.findViewById(R.id.scaleValue)!!

            scaleSeekbar.setOnSeekBarChangeListener(object : SeekBarListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {

                        textEditor.getActiveView()?.let {
                            // The active text view is switched to zoom behaviour before the new
                            // scale is applied.
                            val autoResizeTextView = it.findViewById<View>(R.id.contentTextView) as AutoResizeTextView
                            autoResizeTextView.setZoomBehaviour()
                        }

                        onScaleRotationValueChanged()
                        scaleValueTextview.text = "${scaleSeekbar.progress}"
                    }
                }
            })

            rotationSeekbar.setOnSeekBarChangeListener(object : SeekBarListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        onScaleRotationValueChanged()
                        rotationValueTextview.text = "${rotationSeekbar.progress}"
                    }
                }
            })

            colorHueSeekbar.setOnSeekBarChangeListener(object : SeekBarListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        if (seekBar == null) return
                        // Hue is kept inside [1, max - 1]. With a max of 360, a drag to 0 snaps to
                        // 1 and a drag to 360 snaps to 359. The snap fires this listener again
                        // with fromUser false, which is ignored.
                        if (progress in 1 until seekBar.max) {
                            onColorHSBAValueChanged()
                        } else {
                            if (progress < 1) {
                                colorHueSeekbar.progress = 1
                            } else {
                                colorHueSeekbar.progress = colorHueSeekbar.max - 1
                            }
                            onColorHSBAValueChanged()
                        }
                    }
                }
            })

            colorSatSeekbar.setOnSeekBarChangeListener(object : SeekBarListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        onColorHSBAValueChanged()
                    }
                }
            })

            colorBrightSeekbar.setOnSeekBarChangeListener(object : SeekBarListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        onColorHSBAValueChanged()
                    }
                }
            })

            colorAlphaSeekbar.setOnSeekBarChangeListener(object : SeekBarListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        onColorHSBAValueChanged()
                    }
                }
            })
        }

        /**
         * Runs while the outer class's properties are being initialized. The reset and rotate
         * buttons stay hidden until scale mode shows them.
         */
        init {
            addSeekBarListeners()
            addButtonListeners()
            btnResetEdits.visibility = View.INVISIBLE
            btnRotateText90Degree.visibility = View.INVISIBLE
            // Reserves at least the width of three digits so the value labels do not resize as the
            // numbers change.
            scaleValueTextview.setMinWidthWithText("999")
            rotationValueTextview.setMinWidthWithText("999")
        }

        private fun initRotationScaleListener() {
            // Replaces the editor's listener each time the scale bars are shown, so gestures on
            // the text move the seekbars. It is attached to the editor current at that moment
            // only.
            textEditor.rotationOrScaleListener = object : TextEditor.RotationScale {
                override fun onRotated(view: View) {
                    updateRotationSeekBar()
                }

                override fun onScaled(view: View) {
                    updateScaleSeekBar()
                }
            }
        }

        private fun onColorHSBAValueChanged() {
            // Hue progress is used as degrees, and saturation and brightness go from 0–100 to 0–1.
            // For example, 120/50/100 gives HSV (120, 0.5, 1.0), a light green. An alpha of 128
            // then makes it half transparent.
            val hValue = colorHueSeekbar.progress.toFloat()
            val sValue = colorSatSeekbar.progress / 100f
            val bValue = colorBrightSeekbar.progress / 100f

            // The raw hue and saturation are stored so updateHSBASeekBar can restore them when the
            // color cannot, because black or gray loses its hue in HSV.
            textEditor.setSaturationProgress(colorSatSeekbar.progress.toFloat(), textColorEditMode == ColorEditModes.TEXT_BG_COLOR)
            textEditor.setHueProgress(colorHueSeekbar.progress.toFloat(), textColorEditMode == ColorEditModes.TEXT_BG_COLOR)

            val color = Color.HSVToColor(floatArrayOf(hValue, sValue, bValue))
            val alpha = colorAlphaSeekbar.progress
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            // HSVToColor returns an opaque color, so it is rebuilt with the alpha seekbar's value.
            val sanitizedColor = Color.argb(alpha, red, green, blue)
            onColorCallback(sanitizedColor)
        }

        private fun onScaleRotationValueChanged() {
            textEditor.onScaleRotationSeekbarValueChange(scaleSeekbar.progress, rotationSeekbar.progress)
        }

        private fun setSeekBarValues(alpha: Int, hue: Float, saturation: Float, brightness: Float) {
            // Set from code, so the listeners ignore it. Floats are truncated, so a saturation of
            // 49.8 becomes 49.
            colorHueSeekbar.progress = hue.toInt()
            colorSatSeekbar.progress = saturation.toInt()
            colorBrightSeekbar.progress = brightness.toInt()
            colorAlphaSeekbar.progress = alpha
        }

        fun hideAll() {
            // GONE removes the seekbar area from layout. The buttons go INVISIBLE, as they are at
            // startup.
            seekbarLayout.visibility = View.GONE
            btnResetEdits.visibility = View.INVISIBLE
            btnRotateText90Degree.visibility = View.INVISIBLE

        }

        @Suppress("DEPRECATION")
        fun showHSBAColorBars() {
            // The !! lookups throw if either group is missing from the seekbar layout.
            val scaleRotateGroupcn = seekbarLayout.findViewById<Group>(R.id.txtScaleRotateGroup)!!
            val hsbaColorGroupcn = seekbarLayout.findViewById<Group>(R.id.txtColorGroup)!!

            seekbarLayout.show()
            hsbaColorGroupcn.show()
            scaleRotateGroupcn.hide()

            scaleRotateGroupcn.requestLayout()
            // Loads the bars from the selected target's color each time they appear.
            updateHSBASeekBar()
        }

        @Suppress("DEPRECATION")
        fun showScaleRotationBars() {
            (seekbarLayout.findViewById<Group>(R.id.txtScaleRotateGroup))!!.also { scaleRotateGroupcn ->
                (seekbarLayout.findViewById<Group>(R.id.txtColorGroup))!!.also { hsbaColorGroupcn ->
                    seekbarLayout.visibility = View.VISIBLE
                    // Adds 15dp of bottom padding. The color group is INVISIBLE rather than GONE,
                    // so it still takes space in the layout.
                    seekbarLayout.setPadding(0, 0, 0, Helper.dpToPx(15f))
                    scaleRotateGroupcn.visibility = View.VISIBLE
                    hsbaColorGroupcn.visibility = View.INVISIBLE
                    btnResetEdits.visibility = View.VISIBLE
                    btnRotateText90Degree.visibility = View.VISIBLE

                    // The bars and labels are read from the active view first, and then the
                    // gesture listener is bound.
                    updateRotationSeekBar()
                    updateScaleSeekBar()
                    initRotationScaleListener()

                    hsbaColorGroupcn.requestLayout()
                }
            }
        }

        fun updateHSBASeekBar() {
            // Reads the color of whichever target textColorEditMode selects. Saturation and
            // brightness are scaled to 0–100 to match the seekbars.
            val textColor = textEditor.getTextColor(textColorEditMode == ColorEditModes.TEXT_BG_COLOR)
            val alphaValue = Color.alpha(textColor)
            val hue: Float
            var hue1 = 0.0f
            var saturation = 0.0f
            var brightness = 0.0f
            val hsb = FloatArray(3)
            Color.colorToHSV(textColor, hsb)
            hue = hsb[0]
            saturation = hsb[1] * 100
            brightness = hsb[2] * 100

            val isTextBg = textColorEditMode == ColorEditModes.TEXT_BG_COLOR
            val activeTextProperties = textEditor.getActiveTextProperties()
            // A background taken from list index 0 gets its brightness bar forced to 0. Its hue
            // and saturation are saved on the text properties.
            if (activeTextProperties.textBGColorListIndex == 0 && activeTextProperties.textBGColorSource == ColorSource.COLOR_LIST && isTextBg) {
                setSeekBarValues(alphaValue, hue, saturation, 0.0f)
                activeTextProperties.backgroundSaturation = saturation
                activeTextProperties.backgroundHue = hue
            } else {
                // Black (brightness 0) yields hue and saturation 0, so the values stored by
                // onColorHSBAValueChanged are shown instead. For example, 0xFF000000 gives HSV (0,
                // 0, 0) and the stored values are used.
                if (brightness == 0.0f) {
                    hue1 = textEditor.getHueProgress(isTextBg)
                    saturation = textEditor.getSaturationProgress(isTextBg)
                    brightness = 0.0f
                }
                else if (saturation == 0.0f) {
                    hue1 = textEditor.getHueProgress(isTextBg)
                }
                else {
                    hue1 = hue
                }
                setSeekBarValues(alphaValue, hue1, saturation, brightness)
            }
        }

        fun updateRotationSeekBar() {
            try {
                // A missing active view or frame makes !! throw. The catch below prints that
                // exception and leaves the bar unchanged.
                val view = textEditor.getActiveView()?.findViewById<FrameLayout>(R.id.txtFrameLayout)!!
                val currentValue: Float = view.rotation / 1.0f
                // Truncated toward zero, so 45.7 degrees shows as 45 and -45.7 as -45.
                val newValue = currentValue.toInt()

                if (newValue >= MIN_SEEKBAR_ROTATION && newValue <= MAX_SEEKBAR_ROTATION) {
                    rotationSeekbar.progress = MIN_SEEKBAR_ROTATION
                    rotationSeekbar.progress = newValue
                    rotationValueTextview.text = newValue.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun updateScaleSeekBar() {
            // Returns quietly when there is no active text or frame.
            val view = (textEditor.getActiveView()?.findViewById<FrameLayout>(R.id.txtFrameLayout))
                    ?: return
            try {
                // The scale factor derived from the frame's layout width becomes a percentage: a
                // factor of 1.25 gives 125.
                val newValue = (Helper.calculateScaleFactor(view.layoutParams.width, context) * 100).toInt()

                // Values outside 1..max leave the bar where it was, but the label always shows the
                // bar's current value.
                if (newValue in 1..scaleSeekbar.max) {
                    scaleSeekbar.progress = newValue
                }
                scaleValueTextview.text = "${scaleSeekbar.progress}"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun changeTextEditor(textEditor: TextEditor) {
        // Later calls go to the new editor. The rotation/scale listener stays on the old editor
        // until the scale bars are shown again.
        this.textEditor = textEditor
    }

    fun dismissTextEditOptionsLayout() = textEditOptionsLayout.run {
        // Translation 0 is the panel's closed position, below the one set by slideInBottomOptions.
        animate().translationY(0f)
        if (currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE) {
            // In color mode the switch slides down and hides when the slide ends. This listener
            // stays on the animator until slideInTextAndBGColorOptions clears it.
            textColorSwitchLayout.animate().setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = hideTextColorSwitchLayout()
            }).translationY(textOptionMaxHeight + textColorSwitchLayout.height)
            textEditor.removeMagnifierView()
        } else {
            // Outside color mode the switch is moved and hidden at once, with no animation.
            textColorSwitchLayout.translationY = textOptionMaxHeight + textColorSwitchLayout.height
            hideTextColorSwitchLayout()
        }
        // Both modes are reset so the next open starts from a closed panel and the color list.
        // textColorEditMode is kept.
        currentTextEditMode = TextEditModes.NONE
        currentColorEditMode = ColorEditModes.COLOR_LIST
        updateMenuIconSelected()
    }

    fun hideTextColorSwitchLayout() {
        // INVISIBLE keeps the layout measured, so its height stays usable for the slide offsets.
        // Removing the listeners keeps the hidden switches from changing the target.
        textColorSwitchLayout.visibility = View.INVISIBLE
        txtColorSwitch.setOnClickListener(null)
        txtBackgroundColorSwitch.setOnClickListener(null)
    }

    /**
     * Refreshes the controls of the open mode from the active text. The image dropper and a closed
     * panel need no refresh.
     */
    fun updateBasedOnActiveText() {
        when {
            currentTextEditMode == TextEditModes.CHANGE_SCALE_POS_MODE -> {
                textSeekbarHelper.updateRotationSeekBar()
                textSeekbarHelper.updateScaleSeekBar()
            }
            currentTextEditMode == TextEditModes.CHANGE_COLOR_MODE -> {
                when (currentColorEditMode) {
                    ColorEditModes.COLOR_LIST -> {
                        setupTextEditAdapters()
                    }
                    ColorEditModes.HSBA_COLOR -> {
                        textSeekbarHelper.updateHSBASeekBar()
                    }
                    else -> {}
                }
            }
            currentTextEditMode == TextEditModes.CHANGE_FONT_MODE -> {
                setupTextEditAdapters()
            }
            currentTextEditMode == TextEditModes.CHANGE_ALIGN_MODE -> {
                setupTextEditAdapters()
            }
        }
    }

    /**
     * NONE means no options panel is open. The other four each match one menu button.
     */
    enum class TextEditModes {
        NONE, CHANGE_COLOR_MODE, CHANGE_FONT_MODE, CHANGE_ALIGN_MODE, CHANGE_SCALE_POS_MODE
    }

    /**
     * Two fields share this enum, each using its own subset: TEXT_COLOR and TEXT_BG_COLOR pick the
     * target, and the other three pick the color input.
     */
    enum class ColorEditModes {
        TEXT_COLOR, TEXT_BG_COLOR, COLOR_LIST, HSBA_COLOR, IMAGE_DROPPER
    }
}
