/*
 * Callback contract through which list adapters report row and checkbox taps.
 */
package com.elsadex.instaxb2b.adapter;

import android.widget.ImageView;

public interface AdapterCallback {
    void onCheckBoxClickedAt(int position, ImageView checkBox);

    void onItemClickedAt(int position);
}
