/*
 * Holds a list row whose root view is itself a TextView; any other root makes the constructor's
 * cast throw ClassCastException.
 */
package com.elsadex.instaxb2b.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public ViewHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }

    public final TextView getTextView() {
        return this.textView;
    }
}
