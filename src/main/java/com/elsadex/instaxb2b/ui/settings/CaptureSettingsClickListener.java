/*
 * Click listener that sends each capture settings control to its static handler on
 * CaptureSettingsActivity by id. The controls cover QR code reading, tab cancel, delete and
 * restore, and a separate set of cancel, delete and restore handlers.
 */
package com.elsadex.instaxb2b.ui.settings;

import android.view.View;

public final class CaptureSettingsClickListener implements View.OnClickListener {
    /**
     * Mapping: 0 is QR code read, 1 QR code, 2 tab cancel, 3 tab delete, 4 tab restore, 5 cancel
     * and 6 delete. 7 and every other value, including negatives, call onRestoreClick.
     */
    public final int id;

    public final CaptureSettingsActivity activity;

    public CaptureSettingsClickListener(CaptureSettingsActivity captureSettingsActivity, int id) {
        this.id = id;
        this.activity = captureSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        CaptureSettingsActivity captureSettingsActivity = this.activity;
        switch (id) {
            case 0:
                CaptureSettingsActivity.onQrCodeReadClick(captureSettingsActivity, view);
                return;
            case 1:
                CaptureSettingsActivity.onQrCodeClick(captureSettingsActivity, view);
                return;
            case 2:
                CaptureSettingsActivity.onTabCancelClick(captureSettingsActivity, view);
                return;
            case 3:
                CaptureSettingsActivity.onTabDeleteClick(captureSettingsActivity, view);
                return;
            case 4:
                CaptureSettingsActivity.onTabRestoreClick(captureSettingsActivity, view);
                return;
            case 5:
                CaptureSettingsActivity.onCancelClick(captureSettingsActivity, view);
                return;
            case 6:
                CaptureSettingsActivity.onDeleteClick(captureSettingsActivity, view);
                return;
            default:
                CaptureSettingsActivity.onRestoreClick(captureSettingsActivity, view);
                return;
        }
    }
}
