/*
 * Click listener for the by-date details screen that moves the shown date forward or back. It
 * calls a static stepping method on SummaryByDateDetailsActivity with the clicked view.
 */
package com.elsadex.instaxb2b.ui.print_summary;

import android.view.View;

public final class SummaryByDateDetailsClickListener implements View.OnClickListener {
    /**
     * Direction flag: 0 steps to the next date and any other value to the previous one, so two
     * instances, such as 0 and 1, cover both directions.
     */
    public final int id;

    public final SummaryByDateDetailsActivity activity;

    public SummaryByDateDetailsClickListener(SummaryByDateDetailsActivity summaryByDateDetailsActivity, int id) {
        this.id = id;
        this.activity = summaryByDateDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SummaryByDateDetailsActivity summaryByDateDetailsActivity = this.activity;
        switch (id) {
            case 0:
                SummaryByDateDetailsActivity.stepToNextDate(summaryByDateDetailsActivity, view);
                return;
            default:
                SummaryByDateDetailsActivity.stepToPreviousDate(summaryByDateDetailsActivity, view);
                return;
        }
    }
}
