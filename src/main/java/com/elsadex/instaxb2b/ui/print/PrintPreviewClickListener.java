/*
 * Routes clicks for two screens through one listener class. Codes 0 to 4 cast the stored activity
 * to PrintPreviewActivity and call its print, camera, copies, delete and filter handlers, while
 * any other code treats it as an ImagePreviewActivity.
 */
package com.elsadex.instaxb2b.ui.print;

import android.view.View;

import app.core.BaseActivity2;

public final class PrintPreviewClickListener implements View.OnClickListener {

    /**
     * Declared as BaseActivity2 so either activity can be stored; a code that does not match the
     * stored activity fails at the cast.
     */
    public final BaseActivity2 activity;
    public final int action;

    public PrintPreviewClickListener(BaseActivity2 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: PrintPreviewActivity.onPrintButtonClick((PrintPreviewActivity) activity, v); break;
            case 1: PrintPreviewActivity.onCameraButtonClick((PrintPreviewActivity) activity, v); break;
            case 2: PrintPreviewActivity.showCopiesDropdown((PrintPreviewActivity) activity, v); break;
            case 3: PrintPreviewActivity.confirmDeleteHistory((PrintPreviewActivity) activity, v); break;
            case 4: PrintPreviewActivity.openImageFilter((PrintPreviewActivity) activity, v); break;
            default: ImagePreviewActivity.onContainerClick((ImagePreviewActivity) activity, v); break;
        }
    }
}
