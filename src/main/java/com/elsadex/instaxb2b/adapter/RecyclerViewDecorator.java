/*
 * Spaces grid cells across spanCount columns by giving each cell a left and right offset computed
 * from its column, plus a fixed bottom gap. The top offset is never set, and integer division
 * truncates each offset.
 */
package com.elsadex.instaxb2b.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewDecorator extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;
    private final int verticalSpacing;

    public RecyclerViewDecorator(int spacing, int spanCount, int verticalSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int absoluteAdapterPosition;
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
        if (childViewHolder != null) {
            absoluteAdapterPosition = childViewHolder.getAbsoluteAdapterPosition();
        } else {
            absoluteAdapterPosition = -1;
        }
        // A view with no holder gets position -1, and Java's remainder then yields column -1. A
        // spanCount of 0 throws ArithmeticException.
        int column = absoluteAdapterPosition % this.spanCount;
        // With edges, left shrinks and right grows across the columns, so the outer margins equal
        // spacing. For example, spacing 30 and spanCount 3 give left 30, 20, 10 and right 10, 20,
        // 30, so each inner gap is 10 + 20 = 30.
        if (this.includeEdge) {
            rect.left = this.spacing - ((this.spacing * column) / this.spanCount);
            rect.right = ((column + 1) * this.spacing) / this.spanCount;
            rect.bottom = this.verticalSpacing;
            return;
        }
        // Without edges the outer margins are 0. The same numbers give left 0, 10, 20 and right
        // 20, 10, 0, which still leaves 30 between neighbours.
        rect.left = (this.spacing * column) / this.spanCount;
        rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        rect.bottom = this.verticalSpacing;
    }
}
