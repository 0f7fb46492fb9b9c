/*
 * Click listener for the by-template details screen that forwards next and previous clicks, with
 * the clicked view, to static handlers on SummaryByTemplateDetailsActivity.
 */
package com.elsadex.instaxb2b.ui.print_summary;

import android.view.View;

public final class SummaryByTemplateDetailsClickListener implements View.OnClickListener {
    /**
     * 0 calls onNextClick and every other value calls onPreviousClick, so an unknown id is treated
     * as previous instead of failing.
     */
    public final int id;

    public final SummaryByTemplateDetailsActivity activity;

    public SummaryByTemplateDetailsClickListener(SummaryByTemplateDetailsActivity summaryByTemplateDetailsActivity, int id) {
        this.id = id;
        this.activity = summaryByTemplateDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SummaryByTemplateDetailsActivity summaryByTemplateDetailsActivity = this.activity;
        switch (id) {
            case 0:
                SummaryByTemplateDetailsActivity.onNextClick(summaryByTemplateDetailsActivity, view);
                return;
            default:
                SummaryByTemplateDetailsActivity.onPreviousClick(summaryByTemplateDetailsActivity, view);
                return;
        }
    }
}
