/*
 * Backs a dropdown of film count choices, drawing each row with text scaled to the screen width.
 * Each row also gets a rounded background whose corners depend on whether the row is first, last
 * or selected. The selected position and an anchor layout are held as state. The anchor's measured
 * height sets each row's height, so setAnchor or setCountDropdownLayout must be called before rows
 * are drawn for that sizing to apply.
 */
package com.elsadex.instaxb2b.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity;

import kotlin.collections.ArraysKt;

public final class FilmCountDropdownAdapter extends BaseAdapter {
    /**
     * Anchor whose height drives row height; setAnchor and setCountDropdownLayout both write this
     * same field.
     */
    private ConstraintLayout countDropdownLayout;
    private final Context context;
    private final String[] items;
    private int selectedPosition;

    public FilmCountDropdownAdapter(Context context, String[] items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Sets the row height to 1.2 times the anchor's current height, truncated to int: an anchor
     * 100 px tall gives rows 120 px tall. Nothing changes while no anchor is set, and an anchor
     * not yet laid out reports height 0.
     */
    private final void updateConstraint(ConstraintLayout constraintLayout) {
        if (this.countDropdownLayout != null) {
            ViewGroup.LayoutParams layoutParams = constraintLayout != null ? constraintLayout.getLayoutParams() : null;
            if (layoutParams != null) {
                ConstraintLayout anchorLayout = this.countDropdownLayout;
                layoutParams.height = (int) (anchorLayout.getHeight() * 1.2d);
            }
            if (constraintLayout != null) {
                constraintLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    public final ConstraintLayout getCountDropdownLayout() {
        return this.countDropdownLayout;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.film_count_dropdown_item, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.filmCount);
        ViewGroup dropdownItem = (ViewGroup) view.findViewById(R.id.dropdownItem);
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        double width = (double) screenWidth;
        // Unit 0 is pixels, so the size is 4.5 percent of the screen width: on a 1080 px wide
        // screen that is 48.6 px.
        textView.setTextSize(0, (float) ((4.5d * width) / 100.0));
        TextView sheetsLabel = (TextView) view.findViewById(R.id.sheetsLabel);
        String string = this.context.getString(R.string.M_photo_preview_sheets);
        // The localized label's #arg placeholder is removed, so the label is shown without a
        // number in it.
        sheetsLabel.setText(string.replace("#arg", ""));
        // 2.1 percent of the screen width, about 22.7 px on a 1080 px wide screen.
        sheetsLabel.setTextSize(0, (float) ((width * 2.1d) / 100.0));
        sheetsLabel.setPadding(0, 16, 0, 0);
        textView.setText(this.items[position]);
        int selected = this.selectedPosition;
        // The selected row gets a gray fill and unselected rows get white (-1). The corner radii
        // follow the row's place in the list: the first two radii round the first row and the last
        // two round the last row.
        if (position == selected) {
            // A one-item list whose only row is selected is both first and last, so all four radii
            // are rounded. An unselected single row falls to the position == 0 branch below and
            // only gets its first two radii.
            if (selected == 0 && ArraysKt.getLastIndex(this.items) == 0) {
                dropdownItem.setBackground(new PrintPreviewActivity.CurvedColorDrawable(Color.parseColor("#e6e6e6"), 10.0f, 10.0f, 10.0f, 10.0f));
            } else if (this.selectedPosition == 0) {
                dropdownItem.setBackground(new PrintPreviewActivity.CurvedColorDrawable(Color.parseColor("#e6e6e6"), 10.0f, 10.0f, 0.0f, 0.0f));
            } else if (this.selectedPosition == ArraysKt.getLastIndex(this.items)) {
                dropdownItem.setBackground(new PrintPreviewActivity.CurvedColorDrawable(Color.parseColor("#e6e6e6"), 0.0f, 0.0f, 10.0f, 10.0f));
            } else {
                dropdownItem.setBackground(new PrintPreviewActivity.CurvedColorDrawable(Color.parseColor("#e6e6e6"), 0.0f, 0.0f, 0.0f, 0.0f));
            }
        } else if (position == 0) {
            dropdownItem.setBackground(new PrintPreviewActivity.CurvedColorDrawable(-1, 10.0f, 10.0f, 0.0f, 0.0f));
        } else if (position == ArraysKt.getLastIndex(this.items)) {
            dropdownItem.setBackground(new PrintPreviewActivity.CurvedColorDrawable(-1, 0.0f, 0.0f, 10.0f, 10.0f));
        } else {
            dropdownItem.setBackground(new PrintPreviewActivity.CurvedColorDrawable(-1, 0.0f, 0.0f, 0.0f, 0.0f));
        }
        // Reapplied on every bind so recycled rows also pick up the anchor's latest height.
        updateConstraint((ConstraintLayout) view.findViewById(R.id.root));
        return view;
    }

    public final void setAnchor(ConstraintLayout constraintLayout) {
        this.countDropdownLayout = constraintLayout;
    }

    public final void setCountDropdownLayout(ConstraintLayout constraintLayout) {
        this.countDropdownLayout = constraintLayout;
    }

    /**
     * Does not notify the list, so rows already drawn keep their old background until the caller
     * refreshes the adapter.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
