/*
 * Deferred call that shows one overlay on the stored view through a static BaseCardPreviewFragment
 * method: id 0 runs showQrCodeView, and every other id runs showDateView.
 */
package com.elsadex.instaxb2b.ui.component.cardpreview;

import android.view.View;

public final class CardPreviewRunnable implements Runnable {
    public final int id;
    public final View tview;

    public CardPreviewRunnable(View view, int i) {
        this.id = i;
        this.tview = view;
    }

    @Override
    public final void run() {
        int i = this.id;
        View view = this.tview;
        switch (i) {
            case 0:
                BaseCardPreviewFragment.showQrCodeView(view);
                return;
            default:
                BaseCardPreviewFragment.showDateView(view);
                return;
        }
    }
}
