/*
 * Routes clicks on the print history screen to one of six static handlers on PrintHistoryActivity.
 * The handler is chosen by the integer fixed at construction, so one listener class serves back,
 * select-all, delete, cancel, filter and reprint.
 */
package com.elsadex.instaxb2b.ui.print_history;

import android.view.View;

public final class PrintHistoryClickListener implements View.OnClickListener {
    /**
     * Picks the handler: 0 is back, 1 select all, 2 delete, 3 cancel and 4 filter. Any other
     * value, such as 5 or -1, falls through to reprint.
     */
    public final int id;

    public final PrintHistoryActivity activity;

    public PrintHistoryClickListener(PrintHistoryActivity printHistoryActivity, int id) {
        this.id = id;
        this.activity = printHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        PrintHistoryActivity printHistoryActivity = this.activity;
        switch (id) {
            case 0:
                PrintHistoryActivity.onBackClick(printHistoryActivity, view);
                return;
            case 1:
                PrintHistoryActivity.onSelectAllClick(printHistoryActivity, view);
                return;
            case 2:
                PrintHistoryActivity.onDeleteClick(printHistoryActivity, view);
                return;
            case 3:
                PrintHistoryActivity.onCancelClick(printHistoryActivity, view);
                return;
            case 4:
                PrintHistoryActivity.onFilterClick(printHistoryActivity, view);
                return;
            default:
                PrintHistoryActivity.onReprintClick(printHistoryActivity, view);
                return;
        }
    }
}
