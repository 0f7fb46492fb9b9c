/*
 * Click listener that switches the print summary screen between its by-date and by-template tabs.
 * It calls the matching static handler on PrintSummaryActivity with the clicked view.
 */
package com.elsadex.instaxb2b.ui.print_summary;

import android.view.View;

public final class PrintSummaryClickListener implements View.OnClickListener {
    /**
     * 0 selects the by-date tab; any other value selects the by-template tab.
     */
    public final int id;

    public final PrintSummaryActivity activity;

    public PrintSummaryClickListener(PrintSummaryActivity printSummaryActivity, int id) {
        this.id = id;
        this.activity = printSummaryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        PrintSummaryActivity printSummaryActivity = this.activity;
        switch (id) {
            case 0:
                PrintSummaryActivity.onByDateTabClick(printSummaryActivity, view);
                return;
            default:
                PrintSummaryActivity.onByTemplateTabClick(printSummaryActivity, view);
                return;
        }
    }
}
