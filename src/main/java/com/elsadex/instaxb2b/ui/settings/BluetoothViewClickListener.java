package com.elsadex.instaxb2b.ui.settings;

import android.view.View;

import app.core.BaseActivity2;

/**
 * Click listener holding a BaseActivity2 and casting it at click time to the activity its id
 * expects. It serves either the Bluetooth connection screen buttons or the region screen's OK
 * button.
 */
public final class BluetoothViewClickListener implements View.OnClickListener {
    public final int id;

    public final BaseActivity2 activity;

    public BluetoothViewClickListener(BaseActivity2 baseActivity2, int id) {
        this.id = id;
        this.activity = baseActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        BaseActivity2 baseActivity2 = this.activity;
        // Ids 0 (close), 1 (enable Bluetooth) and 2 (scan) need a BluetoothConnectionActivity. Any
        // other id needs a ViewSelectedRegionActivity, so pairing an id with the wrong activity
        // throws ClassCastException on click.
        switch (id) {
            case 0:
                BluetoothConnectionActivity.onCloseButtonClick((BluetoothConnectionActivity) baseActivity2, view);
                return;
            case 1:
                BluetoothConnectionActivity.onEnableBluetoothClick((BluetoothConnectionActivity) baseActivity2, view);
                return;
            case 2:
                BluetoothConnectionActivity.onScanButtonClick((BluetoothConnectionActivity) baseActivity2, view);
                return;
            default:
                ViewSelectedRegionActivity.onOkClick((ViewSelectedRegionActivity) baseActivity2, view);
                return;
        }
    }
}
