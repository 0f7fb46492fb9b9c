/*
 * Forwards a click on a frame list row to the item or remove handler, along with the adapter and
 * the row position captured at construction.
 */
package com.elsadex.instaxb2b.ui.frame.adapter;

import android.view.View;

/**
 * OnClickListener for FrameImagesAdapter.ItemViewHolder (item click and remove click).
 */
public final class FrameItemClickListener implements View.OnClickListener {

    public final FrameImagesAdapter adapter;
    /**
     * Captured when the listener is built and never updated, so it holds the row's position as of
     * that moment.
     */
    public final int position;
    public final int action;

    public FrameItemClickListener(FrameImagesAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: FrameImagesAdapter.ItemViewHolder.onItemClick(adapter, position, v); break;
            default: FrameImagesAdapter.ItemViewHolder.onRemoveClick(adapter, position, v); break;
        }
    }
}
