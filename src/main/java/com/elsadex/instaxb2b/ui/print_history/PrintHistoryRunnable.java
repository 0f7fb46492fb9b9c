/*
 * Runnable that runs one of two PrintHistoryActivity actions on the activity it holds, picked by
 * the id given at construction.
 */
package com.elsadex.instaxb2b.ui.print_history;

public final class PrintHistoryRunnable implements Runnable {
    /**
     * 0 refreshes the history list. Every other value dismisses the loading indicator, so an
     * unexpected id dismisses it rather than failing.
     */
    public final int id;

    public final PrintHistoryActivity activity;

    public PrintHistoryRunnable(PrintHistoryActivity printHistoryActivity, int id) {
        this.id = id;
        this.activity = printHistoryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.id;
        PrintHistoryActivity printHistoryActivity = this.activity;
        switch (id) {
            case 0:
                PrintHistoryActivity.refreshHistoryList(printHistoryActivity);
                return;
            default:
                PrintHistoryActivity.dismissLoading(printHistoryActivity);
                return;
        }
    }
}
