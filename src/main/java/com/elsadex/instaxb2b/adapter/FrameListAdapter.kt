/*
 * Shows saved custom frames in a RecyclerView grid, picks a cell layout by card type, and reports
 * taps through AdapterCallback. On each bind it composes the frame image into a merged bitmap and
 * gives the frame whose templateId matches the stored selected template a highlighted border. It
 * also shows an expired or shared badge. Outside TRASH, position 0 is a placeholder cell rather
 * than a frame. Selection flags live on the entities: they are set from the screen mode at
 * construction and in setData, flipped by clicks, and read back on each bind.
 */
package com.elsadex.instaxb2b.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity
import com.elsadex.instaxb2b.util.CharacterLimitTextView
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.ViewUtil.setVisibilityOfViews
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show

import java.util.ArrayList

/**
 * Only frames can be replaced later, by setData; card type, template type, screen mode and
 * callback stay fixed for the adapter's life, so changing them needs a new adapter.
 */
class FrameListAdapter (private var frames:ArrayList<CustomFrameEntity>, val context: Context,
                             val cardType: CardType,
                             val templateType: TemplateType,
                             val currentScreenMode: CaptureSettingsActivity.ScreenMode,
                             val callback: AdapterCallback?
) : RecyclerView.Adapter<FrameListAdapter.ViewHolder>() {

    /**
     * The click listener is attached once per holder and reads index when the tap happens, so it
     * acts on whichever position the holder was last bound to.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)  {
        /**
         * Written in onBindViewHolder; it stays 0 until the holder's first bind.
         */
        var index = 0
        val capturedImage : ImageView = view.findViewById(R.id.capturedImage)
        val plusIconFrame : ImageView = view.findViewById(R.id.plusImageView)
        val noImageTextView : TextView = view.findViewById(R.id.noImageTextView)
        val frameBorder : ImageView = view.findViewById(R.id.frameBorder)
        val templateName : CharacterLimitTextView = view.findViewById(R.id.templateName)
        val expiredOrSharedImageView : ImageView = view.findViewById(R.id.sharedOrExpiredImage)
        val expiredTextView : TextView = view.findViewById(R.id.expiredText)
        val selectionImageView : ImageView = view.findViewById(R.id.selectionView)

        val warningMessage: TextView = view.findViewById(R.id.templateLimitWarningMessage)

        init {
            itemView.setOnClickListener {
                // In DEFAULT mode a tap only reports the index. In any other mode it first flips
                // the entity's isSelected and redraws the checkbox directly, with no rebind.
                if(currentScreenMode != CaptureSettingsActivity.ScreenMode.DEFAULT){
                    frames[index].isSelected = ! frames[index].isSelected
                    if(frames[index].isSelected)
                        selectionImageView.setImageResource(R.drawable.checkbox_on)
                    else
                        selectionImageView.setImageResource(R.drawable.checkbox_off)

                    // Only the index is passed, so the callback must read frames[index] to see the
                    // new isSelected value.
                    callback?.onItemClickedAt(index)
                }else {
                    callback?.onItemClickedAt(index)
                }
            }
        }
    }

    /**
     * Runs in the constructor so the isSelected flags already match the screen mode before the
     * first bind.
     */
    init {
        resetSelection()
    }

    // isSelected starts from the screen mode: true in SELECT_ALL, false otherwise.
    private fun resetSelection() {
        frames.forEach { it.isSelected = currentScreenMode == CaptureSettingsActivity.ScreenMode.SELECT_ALL }
    }

    private fun getSelectedTemplate(): String? {
        return InstaxPreferences.shared.selectedTemplateImage
    }

    /**
     * TRASH treats every position as a frame. Other template types reserve position 0 for the
     * placeholder, so they read frame data only from position 1 onward.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.index = position
        // isSelected is set from the screen mode when the data is set, so a toggle made by a
        // click lasts across binds.
        when (templateType) {
            TemplateType.TRASH -> {
                hide(holder.warningMessage)
                hide(holder.plusIconFrame)
                updateLayoutBasedOnTemplateType(holder, position)
            }
            else -> {
                when (position) {
                    // The first cell is a placeholder rather than a saved frame
                    0 -> {
                        if (templateType == TemplateType.CREATE) {
                            show(holder.plusIconFrame)
                            hide(holder.noImageTextView)
                            show(holder.warningMessage)
                        } else {
                            show(holder.noImageTextView)
                            hide(holder.warningMessage)
                            hide(holder.plusIconFrame)
                        }
                        // The placeholder is highlighted only in SELECT when no template ID is
                        // stored and the stored card type equals this adapter's. For example, a
                        // stored MINI with an empty ID highlights it in a MINI list, while a
                        // stored SQUARE does not.
                        if ((InstaxPreferences.shared.selectedTemplateID.isNullOrEmpty() && cardType == InstaxPreferences.shared.selectedCardType)
                            && (templateType == TemplateType.SELECT)
                        ) {
                            updateTemplateSelection(holder = holder, true)
                        } else {
                            updateTemplateSelection(holder)
                        }
                        hide(holder.templateName)
                    }
                    else -> {
                        hide(holder.warningMessage)
                        hide(holder.plusIconFrame)
                        updateLayoutBasedOnTemplateType(holder, position)
                    }
                }
            }
        }
    }

    /**
     * Used for TRASH rows and for every non-placeholder row. It draws the image, name and border,
     * sets the badge, then shows the checkbox in selection modes and hides it in DEFAULT.
     */
    private fun updateLayoutBasedOnTemplateType(holder: ViewHolder, position: Int) {
        updateTemplateImage(holder, position)
        updateLayoutBasedOnExpiryAndShared(holder, frames[position])
        when(currentScreenMode) {
            CaptureSettingsActivity.ScreenMode.DEFAULT -> {
                hide(holder.selectionImageView)
            }
            else -> {
                show(holder.selectionImageView)
                // Every selection mode sets the checkbox drawable from isSelected on bind.
                if (frames[position].isSelected)
                    holder.selectionImageView.setImageResource(R.drawable.checkbox_on)
                else
                    holder.selectionImageView.setImageResource(R.drawable.checkbox_off)
            }
        }
    }

    private fun updateTemplateImage(holder: ViewHolder, position: Int) {
        show(holder.templateName)
        // frameImage holds a URI string; only its path part is passed to decodeFile.
        val customFrameBitmap = BitmapFactory.decodeFile(Uri.parse(frames[position].frameImage).path)
        // Compositing uses the card type parsed from the frame's own cardType string, not the
        // adapter's cardType.
        val mergedImage = CompositeImageUtil(context).createMergedImageFromCustomFrame(customFrameBitmap, frames[position], CardType.parse(frames[position].cardType))
        // The merged bitmap must be non-null here; the !! throws a NullPointerException otherwise.
        val uri = CompositeImageUtil(context).getUriFromBitmap(mergedImage!!, context)
        holder.capturedImage.setImageURI(Uri.parse(uri.toString()))

        // A null name is shown as empty text.
        val templateName = frames[position].templateName ?: ""
        holder.templateName.setText(templateName, 16)
        // Every row is set one way or the other, because a recycled holder keeps the background
        // from its previous row. Only the row whose templateId equals the stored ID gets the
        // highlight.
        if (frames[position].templateId == InstaxPreferences.shared.selectedTemplateID) {
            updateTemplateSelection(holder, true)
        } else {
            updateTemplateSelection(holder)
        }
    }

    private fun updateLayoutBasedOnExpiryAndShared(holder: ViewHolder, element: CustomFrameEntity) {
        // Both badge views are reset to INVISIBLE first, which keeps their space and clears a
        // recycled holder's old badge. Expiry takes precedence over shared, and only expiry also
        // shows its text.
        setVisibilityOfViews(arrayOf(holder.expiredOrSharedImageView, holder.expiredTextView),View.INVISIBLE)
        if (element.isExpired) {
            holder.expiredOrSharedImageView.setImageResource(R.drawable.icon_limit)
            show(holder.expiredOrSharedImageView)
            show(holder.expiredTextView)
        } else if (element.isShared) {
            holder.expiredOrSharedImageView.setImageResource(R.drawable.icon_share_print)
            show(holder.expiredOrSharedImageView)
        }
    }

    override fun getItemCount(): Int = frames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Because this when is used as an expression, it must cover every CardType value. Each
        // card type gets its own cell layout.
        val view : View  = when (cardType) {
            CardType.SQUARE -> {
                LayoutInflater.from(context).inflate(R.layout.frame_list_unit_cell_square, parent, false)
            }
            CardType.MINI -> {
                LayoutInflater.from(context).inflate(R.layout.frame_list_unit_cell_mini, parent, false)
            }
            CardType.WIDE -> {
                LayoutInflater.from(context).inflate(R.layout.frame_list_unit_cell_wide, parent, false)
            }
        }
        return ViewHolder(view)
    }

    /**
     * Rebinds one row so it picks up changes to its entity or to the stored selection.
     */
    fun reloadItem(index: Int) {
        notifyItemChanged(index)
    }

    /**
     * IDs equal positions, so an item's ID changes whenever it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder at a different
     * position. onCreateViewHolder ignores the type and picks the layout by cardType alone.
     */
    override fun getItemViewType(index: Int): Int {
        return index
    }

    /**
     * Keeps the given list itself, not a copy, sets selection from the screen mode, and redraws
     * every row.
     */
    fun setData(customFrames: ArrayList<CustomFrameEntity>) {
        frames = customFrames
        resetSelection()
        notifyDataSetChanged()
    }

    /**
     * status true picks the border for the adapter's card type; false, the default, picks the same
     * dark-grey outline for all three card types.
     */
    private fun updateTemplateSelection(holder: ViewHolder, status: Boolean = false) {
        when (cardType) {
            CardType.MINI -> if (status) {
                holder.frameBorder.setBackgroundResource(R.drawable.templatedesign_frame_mini_current)
            } else {
                holder.frameBorder.setBackgroundResource(R.drawable.drawable_box_outline_dark_grey)
            }
            CardType.SQUARE -> {
                if (status) {
                    holder.frameBorder.setBackgroundResource(R.drawable.templatedesign_frame_sq_current)
                } else {
                    holder.frameBorder.setBackgroundResource(R.drawable.drawable_box_outline_dark_grey)
                }
            }
            CardType.WIDE -> {
                if (status) {
                    holder.frameBorder.setBackgroundResource(R.drawable.templatedesign_frame_wide_current)
                } else {
                    holder.frameBorder.setBackgroundResource(R.drawable.drawable_box_outline_dark_grey)
                }
            }
        }
    }


}
