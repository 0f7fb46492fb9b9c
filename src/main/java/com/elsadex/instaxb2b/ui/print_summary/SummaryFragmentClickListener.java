/*
 * Click listener for list items in the summary fragments. It remembers the fragment, the backing
 * list and the item position, then hands all three plus the clicked view to a static item handler
 * chosen by id.
 */
package com.elsadex.instaxb2b.ui.print_summary;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class SummaryFragmentClickListener implements View.OnClickListener {

    public final int id;

    public final Fragment fragment;

    /**
     * The handler receives this list and position exactly as given; the listener neither copies
     * the list nor checks the position against its size.
     */
    public final ArrayList dataList;

    public final int position;

    public SummaryFragmentClickListener(Fragment fragment, ArrayList arrayList, int position, int id) {
        this.id = id;
        this.fragment = fragment;
        this.dataList = arrayList;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        int position = this.position;
        ArrayList dataList = this.dataList;
        Fragment fragment = this.fragment;
        // Ids 0 and 1 cast the fragment to SummaryByDateFragment for item click and details click.
        // Any other id casts it to SummaryByTemplateFragment, so a fragment of the wrong type
        // throws ClassCastException on click.
        switch (id) {
            case 0:
                SummaryByDateFragment.onItemClick((SummaryByDateFragment) fragment, dataList, position, view);
                return;
            case 1:
                SummaryByDateFragment.onItemDetailsClick((SummaryByDateFragment) fragment, dataList, position, view);
                return;
            default:
                SummaryByTemplateFragment.onItemClick((SummaryByTemplateFragment) fragment, dataList, position, view);
                return;
        }
    }
}
