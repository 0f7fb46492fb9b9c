/*
 * Deferred call that passes a stored fragment, view and x, y pair to one of two static
 * BaseCardPreviewFragment layout methods: id 0 runs applyQrCodeLayout, and any other id runs
 * applyDateLayout.
 */
package com.elsadex.instaxb2b.ui.component.cardpreview;

import android.view.View;

public final class CardPreviewActionRunnable implements Runnable {
    public final int id;
    public final BaseCardPreviewFragment t;
    public final View tview;
    public final int xCoordinate;
    public final int yCoordinate;

    /**
     * The third int picks the method and the first two are the coordinates, so (f, v, 12, 40, 0)
     * later calls applyQrCodeLayout(f, v, 12, 40).
     */
    public CardPreviewActionRunnable(BaseCardPreviewFragment baseCardPreviewFragment, View view, int i, int i2, int i3) {
        this.id = i3;
        this.t = baseCardPreviewFragment;
        this.tview = view;
        this.xCoordinate = i;
        this.yCoordinate = i2;
    }

    @Override
    public final void run() {
        int i = this.id;
        View view = this.tview;
        BaseCardPreviewFragment baseCardPreviewFragment = this.t;
        int y = this.yCoordinate;
        int x = this.xCoordinate;
        switch (i) {
            case 0:
                BaseCardPreviewFragment.applyQrCodeLayout(baseCardPreviewFragment, view, x, y);
                return;
            default:
                BaseCardPreviewFragment.applyDateLayout(baseCardPreviewFragment, view, x, y);
                return;
        }
    }
}
