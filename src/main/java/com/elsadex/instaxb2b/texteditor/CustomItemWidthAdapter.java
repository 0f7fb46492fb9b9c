/*
 * RecyclerView adapter that gives every row view one fixed width, set in dp and converted to
 * pixels through Helper when the view holder is created. Binding and clicks go to an
 * AdapterBinder: onBindModel gets the view, the item and its index, and a click routes through
 * AdapterItemClickListener with selector 1 to onClickedAt with the index. Unlike
 * BaseSelectableAdapter, it keeps no selection state.
 */
package com.elsadex.instaxb2b.texteditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.util.Helper;

import java.util.ArrayList;

import app.sections.AdapterBinder;

public final class CustomItemWidthAdapter<T> extends RecyclerView.Adapter<CustomItemWidthAdapter.BaseViewHolder> {

    private final float fitWidthInDp;
    private final ArrayList<T> array;
    private final int layoutId;
    private final AdapterBinder callback;

    public CustomItemWidthAdapter(float fitWidthInDp, ArrayList<T> array, int layoutId, AdapterBinder callback) {
        super();
        this.fitWidthInDp = fitWidthInDp;
        this.array = array;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        // set item width to fitWidthInDp
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The conversion runs once per created holder, not per bind, so recycled views keep the
        // width they were built with.
        layoutParams.width = Helper.INSTANCE.dpToPx(this.fitWidthInDp);
        view.setLayoutParams(layoutParams);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        this.callback.onBindModel(holder.itemView, this.array.get(position), position);
        // Re-created on each bind so the click reports the index this view now shows.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 1));
    }

    public static void onItemClick(CustomItemWidthAdapter adapter, int position, View view) {
        dispatchItemClick(adapter, position, view);
    }

    private static void dispatchItemClick(CustomItemWidthAdapter adapter, int position, View view) {
        adapter.callback.onClickedAt(position);
    }

    @Override
    public int getItemCount() {
        return this.array.size();
    }

    public final ArrayList<T> getArray() {
        return this.array;
    }

    public final AdapterBinder getCallback() {
        return this.callback;
    }

    public final float getFitWidthInDp() {
        return this.fitWidthInDp;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
