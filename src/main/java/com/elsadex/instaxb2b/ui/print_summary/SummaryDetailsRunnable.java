/*
 * Runnable that carries two untyped objects and, when run, casts them to the types its id expects.
 * It then passes them to one of three static completion callbacks for the print summary screens.
 */
package com.elsadex.instaxb2b.ui.print_summary;

import com.elsadex.instaxb2b.api.response_model.PrintDateSummaryDetailsResponse;

public final class SummaryDetailsRunnable implements Runnable {

    public final int id;

    /**
     * The cast happens only inside run, so a mismatched pair given to the constructor fails with
     * ClassCastException when run executes, not at construction.
     */
    public final Object first;

    public final Object second;

    public SummaryDetailsRunnable(Object first, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.id;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                // Ids 0 and 1 expect first to be an se.a_2 and second to be the
                // PrintSummaryActivity; 0 takes the success path and 1 the error path.
                PrintSummaryActivity$getDateDetailsForByDate$2.completeAndHideProgressOnSuccess((se.a_2) first, (PrintSummaryActivity) second);
                return;
            case 1:
                PrintSummaryActivity$getDateDetailsForByDate$2.completeAndHideProgressOnError((se.a_2) first, (PrintSummaryActivity) second);
                return;
            default:
                // Any other id expects a PrintDateSummaryDetailsResponse and the
                // SummaryByTemplateFragment that shows it.
                SummaryByTemplateFragment$updateDatePrintSummaryList$2.showDateSummaryDetails((PrintDateSummaryDetailsResponse) first, (SummaryByTemplateFragment) second);
                return;
        }
    }
}
