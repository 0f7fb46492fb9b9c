/*
 * Generic RecyclerView adapter that supplies only the item count and leaves view types, view
 * creation and binding to a BaseListener. RecyclerView asks getItemViewType, then
 * onCreateViewHolder wraps the binding the listener inflates in a ViewHolder. onBindViewHolder has
 * the holder call the listener's onBind with its binding, the position and the activity given at
 * construction.
 */
package com.elsadex.instaxb2b.ui.print_summary.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.viewbinding.ViewBinding;

public final class SummaryViewBaseAdapter<T> extends RecyclerView.Adapter {
    /**
     * Held without copying. Its size is read on each getItemCount call, and the items themselves
     * are never read here.
     */
    private final List<T> dataSet;
    private final BaseListener listener;
    private final Activity sourceActivity;

    /**
     * Callbacks the adapter delegates to; RecyclerView passes the value returned by
     * getItemViewType for a row into getViewBinding as viewType.
     */
    public interface BaseListener {
        int getItemViewType(int position);

        ViewBinding getViewBinding(ViewGroup parent, int viewType);

        void onBind(ViewBinding listItemBinding, int position, Activity activity);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewBinding binding;

        public ViewHolder(ViewBinding listItemBinding) {
            super(listItemBinding.getRoot());
            this.binding = listItemBinding;
        }

        /**
         * Hands the stored binding back to the listener, which has to cast it to the binding type
         * it created in getViewBinding.
         */
        public final void bind(int position) {
            SummaryViewBaseAdapter.this.listener.onBind(this.binding, position, SummaryViewBaseAdapter.this.sourceActivity);
        }

        public final ViewBinding getBinding() {
            return this.binding;
        }
    }

    public SummaryViewBaseAdapter(List<? extends T> list, BaseListener baseListener, Activity activity) {
        // This unchecked cast does not copy the list, so later additions or removals show up in
        // getItemCount.
        this.dataSet = (List<T>) list;
        this.listener = baseListener;
        this.sourceActivity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.dataSet.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return this.listener.getItemViewType(position);
    }

    // Untyped entry point of the raw adapter; forwards to the typed overload.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(this.listener.getViewBinding(viewGroup, viewType));
    }
}
