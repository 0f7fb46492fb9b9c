/*
 * Shows print history photos in cells sized for the current card type, followed by one footer row
 * that states the image-count limit. Selection mode is global: setVisibility shows or hides every
 * checkbox, and setCheckBoxSelection marks every row on or off. Both trigger a full rebind. Taps
 * on a cell are passed to the AdapterCallback with the row index and its checkbox view, which
 * leaves per-item selection to the callback.
 */
package com.elsadex.instaxb2b.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.util.extensions.ViewExtension;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;


public final class PrintHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AdapterCallback callback;
    private CardType cardType;
    private final Context context;
    private ArrayList<PrintHistoryEntity> images;
    private boolean isCheckBoxVisible;
    private boolean isSelectedAll;
    /**
     * TYPE_ITEM is left at 0 and TYPE_FOOTER is 1. onCreateViewHolder treats any type other than
     * TYPE_ITEM as the footer.
     */
    private int TYPE_ITEM;
    private final int TYPE_FOOTER;

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtMaxImageCountMsg;

        public FooterViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.txtMaxImageCountMsg);
            this.txtMaxImageCountMsg = (TextView) findViewById;
        }

        public final TextView getTxtMaxImageCountMsg() {
            return this.txtMaxImageCountMsg;
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView capturedImage;
        /**
         * Adapter position recorded at bind time and handed to the callback; it is refreshed only
         * when the holder is rebound.
         */
        private int index;
        private final ImageView selectionCheckbox;
        private final LinearLayout selectionCheckboxView;

        public ItemViewHolder(View view) {
            super(view);
            View imageView = view.findViewById(R.id.imageView);
            this.capturedImage = (ImageView) imageView;
            View checkBox = view.findViewById(R.id.deleteCheckBox);
            this.selectionCheckbox = (ImageView) checkBox;
            View checkBoxView = view.findViewById(R.id.deleteCheckBoxView);
            this.selectionCheckboxView = (LinearLayout) checkBoxView;
            // A tap anywhere on the cell goes through action 2 to forwardCheckBoxClick, not just a
            // tap on the checkbox.
            // (R8 merged this lambda into DispatchingClickListener's action 2.)
            view.setOnClickListener(v -> forwardCheckBoxClick(PrintHistoryAdapter.this, this, v));
        }

        /**
         * Reports the holder's stored index and checkbox view to the callback; when there is no
         * callback the tap is dropped.
         */
        public static final void forwardCheckBoxClick(PrintHistoryAdapter printHistoryAdapter, ItemViewHolder itemViewHolder, View view) {
            AdapterCallback callback = printHistoryAdapter.getCallback();
            if (callback != null) {
                callback.onCheckBoxClickedAt(itemViewHolder.index, itemViewHolder.selectionCheckbox);
            }
        }

        public final ImageView getCapturedImage() {
            return this.capturedImage;
        }

        public final int getIndex() {
            return this.index;
        }

        public final ImageView getSelectionCheckbox() {
            return this.selectionCheckbox;
        }

        public final LinearLayout getSelectionCheckboxView() {
            return this.selectionCheckboxView;
        }

        public final void setIndex(int index) {
            this.index = index;
        }
    }

    public PrintHistoryAdapter(ArrayList<PrintHistoryEntity> images, Context context, CardType cardType, AdapterCallback callback) {
        this.images = images;
        this.context = context;
        this.cardType = cardType;
        this.callback = callback;
        this.TYPE_FOOTER = 1;
    }

    public final AdapterCallback getCallback() {
        return this.callback;
    }

    public final CardType getCardType() {
        return this.cardType;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty history still yields a count of 1 showing
        // only the footer.
        return this.images.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index images.size(), one past the last photo. With 5 photos,
        // positions 0 to 4 are photos and 5 is the footer.
        return position == this.images.size() ? this.TYPE_FOOTER : this.TYPE_ITEM;
    }

    public final boolean isFooter(int position) {
        return position == this.images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            TextView txtMaxImageCountMsg = ((FooterViewHolder) viewHolder).getTxtMaxImageCountMsg();
            String string = this.context.getString(R.string.print_history_max_image_count_msg);
            // The limit shown in the message is the fixed text 60, substituted for the #arg
            // placeholder.
            txtMaxImageCountMsg.setText(string.replace("#arg", "60"));
            return;
        }
        // The file named by the entity's image string is decoded synchronously on every bind. If
        // decoding fails, BitmapFactory returns null and the cell's image is cleared.
        if (viewHolder instanceof ItemViewHolder) {
            // Visible checkboxes get a white backing (-1) and hidden ones a transparent backing
            // (0).
            if (this.isCheckBoxVisible) {
                ViewExtension viewExtension = ViewExtension.INSTANCE;
                viewExtension.show(((ItemViewHolder) viewHolder).getSelectionCheckbox());
                ((ItemViewHolder) viewHolder).getSelectionCheckboxView().setBackgroundColor(-1);
            } else {
                ViewExtension viewExtension = ViewExtension.INSTANCE;
                viewExtension.gone(((ItemViewHolder) viewHolder).getSelectionCheckbox());
                ((ItemViewHolder) viewHolder).getSelectionCheckboxView().setBackgroundColor(0);
            }
            // The tag mirrors the drawn state, so code holding the checkbox view can read whether
            // it is on. Any full rebind overwrites per-row choices made through the callback with
            // the isSelectedAll state.
            if (this.isSelectedAll) {
                ((ItemViewHolder) viewHolder).getSelectionCheckbox().setBackground(this.context.getDrawable(R.drawable.checkbox_on));
                ((ItemViewHolder) viewHolder).getSelectionCheckbox().setTag(Boolean.TRUE);
            } else {
                ((ItemViewHolder) viewHolder).getSelectionCheckbox().setBackground(this.context.getDrawable(R.drawable.print_history_checkbox));
                ((ItemViewHolder) viewHolder).getSelectionCheckbox().setTag(Boolean.FALSE);
            }
            ((ItemViewHolder) viewHolder).setIndex(position);
            ((ItemViewHolder) viewHolder).getCapturedImage().setImageBitmap(BitmapFactory.decodeFile(Uri.parse(this.images.get(position).getImage()).toString()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != this.TYPE_ITEM) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.recyclerview_footer, viewGroup, false);
            return new FooterViewHolder(inflate);
        }
        // The cell layout follows the card type at creation time. A card type with no case here
        // throws NoWhenBranchMatchedException, and a null card type makes the switch throw
        // NullPointerException.
        switch (this.cardType) {
            case MINI: {
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.print_history_unit_cell_mini, viewGroup, false);
                return new ItemViewHolder(inflate);
            }
            case WIDE: {
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.print_history_unit_cell_wide, viewGroup, false);
                return new ItemViewHolder(inflate);
            }
            case SQUARE: {
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.print_history_unit_cell_square, viewGroup, false);
                return new ItemViewHolder(inflate);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void reloadItem(int position) {
        notifyItemChanged(position);
    }

    public final void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    /**
     * Returns the number of photo rows, excluding the footer. With 5 photos, getItemCount is 6 and
     * 5 is returned.
     */
    public final int setCheckBoxSelection(boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
        notifyDataSetChanged();
        return getItemCount() - 1;
    }

    /**
     * Replaces both the list and the card type and rebinds everything. The list passed in is kept
     * by reference, not copied.
     */
    public final void setData(CardType cardType, ArrayList<PrintHistoryEntity> printHistoryImages) {
        this.cardType = cardType;
        this.images = printHistoryImages;
        notifyDataSetChanged();
    }

    public final void setVisibility(boolean isCheckBoxVisible) {
        this.isCheckBoxVisible = isCheckBoxVisible;
        notifyDataSetChanged();
    }
}
