/*
 * Runnable that performs one of six Bluetooth connection screen actions on the held activity,
 * selected by id. The actions cover the searching indicator, the device list, navigation to the
 * top screen and the connection status.
 */
package com.elsadex.instaxb2b.ui.settings;

public final class BluetoothConnectionRunnable implements Runnable {

    /**
     * 0 shows, 1 dismisses and 2 hides the searching indicator; 3 reloads the device list; 4
     * navigates to the top screen. Any other value refreshes the connection status.
     */
    public final int id;

    public final BluetoothConnectionActivity activity;

    public BluetoothConnectionRunnable(BluetoothConnectionActivity bluetoothConnectionActivity, int id) {
        this.id = id;
        this.activity = bluetoothConnectionActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.id;
        BluetoothConnectionActivity bluetoothConnectionActivity = this.activity;
        switch (id) {
            case 0:
                BluetoothConnectionActivity$callback$1.showSearchingIndicator(bluetoothConnectionActivity);
                return;
            case 1:
                BluetoothConnectionActivity$callback$1.dismissSearchingIndicator(bluetoothConnectionActivity);
                return;
            case 2:
                BluetoothConnectionActivity$callback$1.hideSearchingIndicator(bluetoothConnectionActivity);
                return;
            case 3:
                BluetoothConnectionActivity.reloadDevicesList(bluetoothConnectionActivity);
                return;
            case 4:
                BluetoothConnectionActivity.navigateToTopScreen(bluetoothConnectionActivity);
                return;
            default:
                BluetoothConnectionActivity.refreshConnectionStatus(bluetoothConnectionActivity);
                return;
        }
    }
}
