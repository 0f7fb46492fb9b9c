/*
 * Runnable that, when run, refreshes a list in one of the two summary fragments, chosen by id.
 */
package com.elsadex.instaxb2b.ui.print_summary;

import androidx.fragment.app.Fragment;

public final class SummaryFragmentRunnable implements Runnable {

    public final int id;

    public final Fragment fragment;

    public SummaryFragmentRunnable(Fragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 casts the fragment to SummaryByDateFragment and refreshes its template-wise list. Any
        // other id treats it as SummaryByTemplateFragment and refreshes the template summary list.
        int id = this.id;
        Fragment fragment = this.fragment;
        switch (id) {
            case 0:
                SummaryByDateFragment$getTemplateWiseDateDetails$1$1.refreshTemplateWiseList((SummaryByDateFragment) fragment);
                return;
            default:
                SummaryByTemplateFragment$updateTemplatePrintSummaryList$4.refreshTemplateSummaryList((SummaryByTemplateFragment) fragment);
                return;
        }
    }
}
