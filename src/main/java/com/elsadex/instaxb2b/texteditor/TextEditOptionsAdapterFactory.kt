/*
 * Builds the list adapters that the text editor uses for alignment, font and colour options. Each
 * builder wraps a fixed or supplied list in an adapter whose bind callback draws the selected and
 * unselected look. Its click callback updates the selection and reports the chosen value to the
 * caller's lambda. getColorModelListFor supplies the list for createTextColorsAdapter: two action
 * entries followed by colours, which is why the initial colour selection is offset by two. The
 * context is used to resolve drawables, fonts and colours.
 */
package com.elsadex.instaxb2b.texteditor

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.sections.AdapterBinder
import app.sections.FontSelectAdapter

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.texteditor.model.ColorListModel
import com.elsadex.instaxb2b.texteditor.model.ColorSource
import com.elsadex.instaxb2b.texteditor.model.FontSelectModel
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show

class TextEditOptionsAdapterFactory(val context: Context) {

    /**
     * The three alignments sit at fixed positions, START, CENTER and END. The bind callback picks
     * the icon by position and the click callback maps the position back to a Gravity value.
     */
    fun createAlignOptionsAdapter(
        initSelection: Int = Gravity.START,
        clickCallback: (alignType: Int) -> Unit
    ): BaseSelectableAdapter<Int> {
        val arrTextAlignments = ArrayList<Int>().apply {
            add(Gravity.START)
            add(Gravity.CENTER)
            add(Gravity.END)
        }
        // Any gravity outside the three falls back to center. For example, Gravity.LEFT gives
        // position 1 unless it equals START on the platform.
        val selectionPos = when (initSelection) {
            Gravity.START -> 0
            Gravity.CENTER -> 1
            Gravity.END -> 2
            else -> 1
        }

        val baseAdapter = BaseSelectableAdapter(arrTextAlignments,
            R.layout.item_align_select_text_editor,
            object : BaseSelectableAdapter.BaseAdapterCallback<Int> {
                override fun onBindModel(
                    itemView: View,
                    value: Int,
                    position: Int,
                    selected: Boolean
                ) {
                    val alignImg = itemView.findViewById<ImageView>(R.id.imageView)!!
                    val imgWrapper = itemView.findViewById<CardView>(R.id.imageViewWrapper)!!
                    if (selected) {
                        imgWrapper.foreground =
                            ContextCompat.getDrawable(context, R.drawable.drawable_box_outline_blue_10r)
                    } else {
                        imgWrapper.foreground = null
                    }

                    // The icon order must match the order of arrTextAlignments, because both are
                    // indexed by the same position.
                    alignImg.setImageDrawable(when (position) {
                        0 -> context.resources.getDrawable(R.drawable.btn_text_align_01)
                        1 -> context.resources.getDrawable(R.drawable.btn_text_align_02)
                        else -> context.resources.getDrawable(R.drawable.btn_text_align_03)
                    })
                }

                // Clicking the alignment that is already selected does nothing, so the callback
                // fires only when the alignment changes.
                override fun onClickedAt(position: Int, adapter: BaseSelectableAdapter<Int>) {
                    if (adapter.isSelected(position).not()) {
                        adapter.setSelectedItem(position)
                        clickCallback.invoke(arrTextAlignments[position])
                    }
                }
            })
        baseAdapter.setSelectedItem(selectionPos)
        return baseAdapter
    }

    /**
     * Entry 0 is a special entry built from Typeface.MONOSPACE and the isShadowEnabled flag. Font
     * entries follow in resource order. selectionPosition indexes the built list, which holds 0 to
     * 10 when all ten fonts load, so any skipped font shifts every later position.
     */
    fun createFontTypefacesAdapter(
        isShadowEnabled: Boolean,
        selectionPosition: Int,
        clickCallback: (position: Int, model: FontSelectModel) -> Unit
    ): FontSelectAdapter<FontSelectModel> {
        val arrFonts = ArrayList<FontSelectModel>().apply {
            add(FontSelectModel(Typeface.MONOSPACE,
                true,
                isShadowEnabled))
            listOf(R.font.font_01,
                R.font.font_02,
                R.font.font_03,
                R.font.font_04,
                R.font.font_05,
                R.font.font_06,
                R.font.font_07,
                R.font.font_08,
                R.font.font_09,
                R.font.font_10).forEach { fontResName: Int ->
                try {
                    // getFont can return null. Such fonts are skipped without a log, which makes
                    // the list shorter.
                    ResourcesCompat.getFont(context, fontResName)?.let {
                        add(FontSelectModel(it, false, false, fontResName))
                    }
                } catch (ex: Resources.NotFoundException) {
                    ex.printStackTrace()
                }
            }

            // When no font loaded, Typeface.DEFAULT is added so that at least one ordinary font
            // entry follows entry 0.
            if (this.size == 1) add(FontSelectModel(Typeface.DEFAULT,
                false))
        }
        // Selection is stored on the model itself, and the bind callback reads it back through
        // model.isSelected.
        arrFonts[selectionPosition].isSelected = true


        return FontSelectAdapter(arrFonts,
            R.layout.item_font_select_text_editor,
            object : AdapterBinder<FontSelectModel> {
                override fun onBindModel(
                    itemView: View,
                    model: FontSelectModel,
                    position: Int
                ) {
                    val fontItem = itemView.findViewById<TextView>(R.id.textPreview)!!
                    val imageView = itemView.findViewById<ImageView>(R.id.baseImage)!!
                    val dividerLine = itemView.findViewById<ImageView>(R.id.dividerLine)!!
                    val divider = itemView.findViewById<ImageView>(R.id.dividerView)!!
                    val imageViewWrapper = itemView.findViewById<CardView>(R.id.imageViewWrapper)!!
                    val frameLayout = itemView.findViewById<FrameLayout>(R.id.frameLayout)
                    val shadowOnOff = itemView.findViewById<ImageView>(R.id.shadowEnableCard)!!

                    // The shadow entry swaps between on and off images by its own isSelected flag
                    // and hides the text preview. Ordinary fonts show a preview in their own
                    // typeface with a blue outline when selected.
                    if (model.isShadow) {
                        if (model.isSelected) {
                            shadowOnOff.show()
                            imageView.setImageResource(R.drawable.btn_text_font_shadow_on)
                        } else {
                            shadowOnOff.hide()
                            imageView.setImageResource(R.drawable.btn_text_font_shadow)
                        }
                        dividerLine.show()
                        divider.show()
                        fontItem.hide()
                        imageViewWrapper.foreground = null
                    } else {
                        imageViewWrapper.foreground =
                            if (model.isSelected) ContextCompat.getDrawable(context,
                                R.drawable.drawable_box_outline_blue_10r) else null
                        imageView.setImageResource(R.drawable.btn_text_font_base)
                        dividerLine.gone()
                        divider.gone()
                        fontItem.show()
                        shadowOnOff.gone()
                        fontItem.typeface = model.typeface
                    }
                }

                // Models with isShadow keep their flag, so the shadow toggle is independent of
                // which font is chosen.
                private fun clearAllSelections() {
                    arrFonts.forEach {
                        if (it.isShadow.not()) it.isSelected = false
                    }
                }

                // A font click clears every font flag but does not set the clicked one here. A
                // shadow click clears nothing. Both are passed to clickCallback with the position
                // and model.
                override fun onClickedAt(position: Int) {
                    if (arrFonts[position].isShadow.not()) {
                        clearAllSelections()
                    }
                    clickCallback.invoke(position, arrFonts[position])
                }
            })
    }

    /**
     * arrColors is expected in the layout from getColorModelListFor: index 0 is the HSBA action,
     * index 1 the dropper, and colours start at 2.
     */
    fun createTextColorsAdapter(
        arrColors: ArrayList<ColorListModel>,
        selectedColorSource: ColorSource,
        selectionPosition: Int,
        clickCallback: (position: Int, color: Int?) -> Unit
    ): BaseSelectableAdapter<ColorListModel> {
        val baseAdapter = BaseSelectableAdapter(arrColors,
            R.layout.item_color_select_text_editor,
            object : BaseSelectableAdapter.BaseAdapterCallback<ColorListModel> {
                override fun onBindModel(
                    itemView: View,
                    model: ColorListModel,
                    position: Int,
                    selected: Boolean
                ) {
                    val colorView = itemView.findViewById<ImageView>(R.id.colorIcon)!!
                    val selection = itemView.findViewById<ImageView>(R.id.colorSelection)!!

                    if (selected) selection.show() else selection.hide()
                    colorView.setImageResource(model.drawable)
                }

                override fun onClickedAt(position: Int, adapter: BaseSelectableAdapter<ColorListModel>) {
                    // Action entries, whose colorId is null, fire the callback on every click,
                    // even when already selected. Colour entries fire only when the selection
                    // changes. The colour passed on is resolved through getColorFromRes and may be
                    // null.
                    if (arrColors[position].colorId == null || adapter.isSelected(position).not()) {
                        adapter.setSelectedItem(position)
                        clickCallback.invoke(position, arrColors[position].getColorFromRes(context))
                    }
                }
            })

        // For example, COLOR_LIST with selectionPosition 3 selects adapter index 5, the fourth
        // colour after the two action entries.
        baseAdapter.setSelectedItem(when (selectedColorSource) {
            ColorSource.HSBA_COLOR -> 0
            ColorSource.IMAGE_DROPPER -> 1
            ColorSource.COLOR_LIST -> selectionPosition + 2
        })
        return baseAdapter
    }

    fun getColorModelListFor(includeBorder: Boolean): ArrayList<ColorListModel> {
        // Their order must match the indices 0 and 1 that createTextColorsAdapter gives to
        // HSBA_COLOR and IMAGE_DROPPER.
        val actionListColors = arrayListOf<ColorListModel>(
            ColorListModel(R.drawable.btn_text_color_01, null),
            ColorListModel(R.drawable.btn_text_color_picker, null)
        )
        // With includeBorder, colour position 0 refers to txt_color_2 rather than txt_color_1, so
        // a selectionPosition means a different colour in each mode.
        val colorListColors = arrayListOf<ColorListModel>(
            ColorListModel(R.drawable.btn_text_color_clear, R.color.txt_color_1),
            ColorListModel(R.drawable.btn_text_color_02, R.color.txt_color_2),
            ColorListModel(R.drawable.btn_text_color_03, R.color.txt_color_3),
            ColorListModel(R.drawable.btn_text_color_04, R.color.txt_color_4),
            ColorListModel(R.drawable.btn_text_color_05, R.color.txt_color_5),
            ColorListModel(R.drawable.btn_text_color_06, R.color.txt_color_6),
            ColorListModel(R.drawable.btn_text_color_07, R.color.txt_color_7),
            ColorListModel(R.drawable.btn_text_color_08, R.color.txt_color_8),
            ColorListModel(R.drawable.btn_text_color_09, R.color.txt_color_9),
            ColorListModel(R.drawable.btn_text_color_10, R.color.txt_color_10),
            ColorListModel(R.drawable.btn_text_color_11, R.color.txt_color_11)
        )

        // The two action entries (null colorId) come first and the colours after. With includeBorder
        // the first colour is dropped: 10 + 2 = 12 entries instead of 11 + 2 = 13.
        return ArrayList(
            actionListColors + (if (includeBorder) colorListColors.subList(1, colorListColors.size)
            else colorListColors)
        )
    }
}
