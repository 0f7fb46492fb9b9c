/*
 * Shows the frame images for one card type in a RecyclerView, using the mini, square or wide item
 * layout that matches the current cardType. A non-empty list gives one ItemViewHolder per
 * MultipleImageClass, which loads its image from a file path and sends click and delete taps to
 * the callback with the bound position. An empty list still gives one placeholder row, whose click
 * reports -1. updateData swaps both the card type and the list and then rebinds every row.
 */
package com.elsadex.instaxb2b.ui.frame.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ItemMiniFrameBinding
import com.elsadex.instaxb2b.databinding.ItemSquareFrameBinding
import com.elsadex.instaxb2b.databinding.ItemWideFrameBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.CardType.MINI
import com.elsadex.instaxb2b.other.enums.CardType.SQUARE
import com.elsadex.instaxb2b.other.enums.CardType.WIDE
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class FrameImagesAdapter(
    private val context: Context,
    private var cardType: CardType,
    private var data: ArrayList<MultipleImageClass>,
    private val callback: FrameListAdapterCallback?,
    private val isSharedTemplate: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TYPE_EMPTY = 0
    private val TYPE_ITEM = 1

    /**
     * Decodes the file at the URI's path into a bitmap and turns it by rotation when that is
     * non-zero. CompositeImageUtil then checks the bitmap against the card type: past the
     * enlargement limit it draws an enlarged version, otherwise the bitmap is shown whole with
     * FIT_CENTER. A file that cannot be decoded gives null from decodeFile, and the non-null
     * assertions below then throw.
     */
    private fun loadFrameImage(uri: String, view: ImageView, rotation: Float = 0.0F) {
        var imgUri = BitmapFactory.decodeFile(Uri.parse(uri).path)
        if (rotation != 0.0f)
            imgUri = BitmapExtensions.rotate(imgUri!!, rotation)
        CompositeImageUtil(context).apply {
            if (isEnlargementLimitExceeds(imgUri!!, cardType)) {
                CompositeImageUtil(context).drawEnlargedImage(imgUri, view, cardType)
            } else {
                view.setImageBitmap(imgUri)
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                view.adjustViewBounds = true
            }
        }
    }

    // An empty list still shows a single placeholder item
    override fun getItemCount(): Int = if (data.isEmpty()) 1 else data.size

    /**
     * The view type covers the whole list: an empty list gives type 0 for its single placeholder
     * row, and otherwise every row is 1, which onCreateViewHolder matches as TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int = if (data.isEmpty()) {
        TYPE_EMPTY
    } else 1

    /**
     * Only real items are bound; the placeholder holder sets its click listener once in its init
     * block.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data.isEmpty().not()) {
            val item = data[position]
            (holder as ItemViewHolder).bind(item, position)
        }
    }

    /**
     * Both branches inflate the same layout for the current cardType, so the holder class alone
     * sets the behaviour. Any view type other than TYPE_ITEM falls to the placeholder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM ->
                ItemViewHolder(
                    when (cardType) {
                        MINI -> ItemMiniFrameBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ).root
                        SQUARE -> ItemSquareFrameBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ).root
                        WIDE -> ItemWideFrameBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ).root
                    }
                )
            else ->
                EmptyViewHolder(
                    when (cardType) {
                        MINI -> ItemMiniFrameBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ).root
                        SQUARE -> ItemSquareFrameBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ).root
                        WIDE -> ItemWideFrameBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ).root
                    }
                )
        }
    }

    /**
     * A full refresh is used because the card type changes the layout chosen for every row, not
     * just the changed items.
     */
    fun updateData(cardType: CardType, frameList: ArrayList<MultipleImageClass>) {
        this.cardType = cardType
        this.data = frameList
        notifyDataSetChanged()
    }

    /**
     * Placeholder row: it hides the delete button and sends -1 to the callback, which stands for
     * no item, instead of a list index.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val selectedFrameLayout = view.findViewById<View>(R.id.selectedFrameLayout)!!
        private val frameDelete = view.findViewById<View>(R.id.frameDelete)!!

        init {
            ViewExtension.hide(frameDelete)
            selectedFrameLayout.setOnClickListener { callback?.onItemClickedAt(-1) }
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val selectedFrameLayout = view.findViewById<View>(R.id.selectedFrameLayout)!!
        private val frameDelete = view.findViewById<View>(R.id.frameDelete)!!
        private val frameImage = view.findViewById<ImageView>(R.id.frameImage)!!
        private val addImageView = view.findViewById<ImageView>(R.id.addImageView)!!

        /**
         * Resets the visibility of the delete button and the add-image view on each bind, because
         * holders are reused for other positions.
         */
        fun bind(mic: MultipleImageClass?, position: Int) {
            ViewExtension.show(frameDelete)
            ViewExtension.hide(addImageView)
            // For a shared template, all three controls are disabled with 0.5f passed to
            // ViewExtension.disable; otherwise they are re-enabled so a recycled view does not
            // stay disabled.
            if (isSharedTemplate) {
                ViewExtension.disable(frameDelete, 0.5f)
                ViewExtension.disable(addImageView, 0.5f)
                ViewExtension.disable(selectedFrameLayout, 0.5f)
            } else {
                ViewExtension.enable(frameDelete)
                ViewExtension.enable(addImageView)
                ViewExtension.enable(selectedFrameLayout)
            }

            // screenshotUri takes precedence over imageUri; when both are null, frameImage is left
            // as it was.
            mic?.let { img ->
                (img.screenshotUri ?: img.imageUri)?.let {
                    loadFrameImage(it, frameImage)
                }
            }

            // Listeners capture position at bind time, so a tap reports the index the row had when
            // it was last bound.
            selectedFrameLayout.setOnClickListener { callback?.onItemClickedAt(position) }
            frameDelete.setOnClickListener { callback?.onItemRemoveAt(position) }
        }
    }
}
