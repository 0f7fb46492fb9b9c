/*
 * Click handler shared by several RecyclerView adapters. It stores the adapter, the row position
 * captured at bind time, and a selector naming which adapter type it serves. On click it casts the
 * adapter and forwards the position: 0 and 1 go to the adapters' static onItemClick, 2 goes to the
 * font adapter's callback, and any other value goes to an image pick.
 */
package com.elsadex.instaxb2b.texteditor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import imagepicker.ui.ContentAdapter;

import media.video.VideoFile;

import app.sections.FontSelectAdapter;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int selector;
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed when the row is bound; if items move without a rebind, the click reports the old
     * index.
     */
    public final int position;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The cast in each branch must match the adapter that was passed in, otherwise the click
        // throws ClassCastException.
        switch(this.selector) {
            case 0:
                BaseSelectableAdapter.onItemClick((BaseSelectableAdapter)this.adapter, this.position, it);
                break;
            case 1:
                CustomItemWidthAdapter.onItemClick((CustomItemWidthAdapter)this.adapter, this.position, it);
                break;
            case 2:
                FontSelectAdapter fontAdapter = (FontSelectAdapter)this.adapter;
                fontAdapter.callback.onClickedAt(this.position);
                break;
            default:
                // The element at the bound position is cast to VideoFile before reaching the
                // callback, so the images list must hold a VideoFile at that index.
                ContentAdapter contentAdapter = (ContentAdapter)this.adapter;
                Object item = contentAdapter.images.get(this.position);
                VideoFile image = (VideoFile)item;
                contentAdapter.callback.onImageSelected(image);
        }

    }
}
