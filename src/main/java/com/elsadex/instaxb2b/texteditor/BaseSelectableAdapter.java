/*
 * Generic RecyclerView adapter that inflates one layout per row and hands binding and clicks to a
 * BaseAdapterCallback, tracking at most one selected position. Each bind passes the item, its
 * index and whether it equals the selected position. Each click goes through
 * AdapterItemClickListener with selector 0 to dispatchItemClick, which gives the callback the
 * adapter so it can update the selection. The list is held by reference, so outside changes to it
 * need a notify call.
 */
package com.elsadex.instaxb2b.texteditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class BaseSelectableAdapter<T> extends RecyclerView.Adapter<BaseSelectableAdapter.BaseViewHolder> {

    private final ArrayList<T> array;
    private final int layoutId;
    private final BaseAdapterCallback<T> callback;
    /**
     * -1 means nothing is selected, since no row index is negative.
     */
    private int selectedItemPosition;

    public BaseSelectableAdapter(ArrayList<T> array, int layoutId, BaseAdapterCallback<T> callback) {
        super();
        this.array = array;
        this.layoutId = layoutId;
        this.callback = callback;
        this.selectedItemPosition = -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        this.callback.onBindModel(holder.itemView, this.array.get(position), position, position == this.selectedItemPosition);
        // A new listener is attached on every bind so the captured position matches the index this
        // row currently shows.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 0));
    }

    public static void onItemClick(BaseSelectableAdapter adapter, int position, View view) {
        dispatchItemClick(adapter, position, view);
    }

    private static void dispatchItemClick(BaseSelectableAdapter adapter, int position, View view) {
        // Selection is not changed here; the callback must call setSelectedItem on the passed
        // adapter if a click should select the row.
        adapter.callback.onClickedAt(position, adapter);
    }

    @Override
    public int getItemCount() {
        return this.array.size();
    }

    public final boolean isSelected(int position) {
        return position == this.selectedItemPosition;
    }

    public final void setSelectedItem(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        // Rebinds every row so the old and new selected rows both get a fresh isSelected flag; for
        // example, moving from 2 to 5 redraws both.
        this.notifyDataSetChanged();
    }

    public final ArrayList<T> getArray() {
        return this.array;
    }

    public final BaseAdapterCallback<T> getCallback() {
        return this.callback;
    }

    public interface BaseAdapterCallback<T> {

        void onBindModel(View view, T item, int position, boolean isSelected);

        void onClickedAt(int position, BaseSelectableAdapter<T> adapter);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
