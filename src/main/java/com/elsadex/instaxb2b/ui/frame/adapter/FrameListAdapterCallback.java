/*
 * Lets a frame list report a tap on, or removal of, the item at a position.
 */
package com.elsadex.instaxb2b.ui.frame.adapter;

public interface FrameListAdapterCallback {
    public void onItemClickedAt(int position);
    public void onItemRemoveAt(int position);
}
