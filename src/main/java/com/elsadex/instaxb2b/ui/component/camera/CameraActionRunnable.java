/*
 * Deferred call that passes a stored BaseCameraFragment, view and x, y pair to one of two static
 * layout methods chosen by id: 0 runs applyDateLayout, and any other value runs applyQrCodeLayout.
 */
package com.elsadex.instaxb2b.ui.component.camera;

import android.view.View;

public final class CameraActionRunnable implements Runnable {
    public final int id;
    public final BaseCameraFragment t;
    public final View tview;
    public final int xCoordinate;
    public final int yCoordinate;

    /**
     * The first two ints are x and y and the last is id, so (f, v, 12, 40, 0) later calls
     * applyDateLayout(f, v, 12, 40).
     */
    public CameraActionRunnable(BaseCameraFragment baseCameraFragment, View view, int i, int i2, int i3) {
        this.id = i3;
        this.t = baseCameraFragment;
        this.tview = view;
        this.xCoordinate = i;
        this.yCoordinate = i2;
    }

    @Override
    public final void run() {
        int i = this.id;
        View view = this.tview;
        BaseCameraFragment baseCameraFragment = this.t;
        int y = this.yCoordinate;
        int x = this.xCoordinate;
        switch (i) {
            case 0:
                BaseCameraFragment.applyDateLayout(baseCameraFragment, view, x, y);
                return;
            default:
                BaseCameraFragment.applyQrCodeLayout(baseCameraFragment, view, x, y);
                return;
        }
    }
}
