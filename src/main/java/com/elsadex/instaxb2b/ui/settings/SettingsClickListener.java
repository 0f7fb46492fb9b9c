/*
 * Click listener that forwards each settings row's click, with the clicked view, to the matching
 * static handler on SettingsActivity. The handler is chosen by the id the listener was built with.
 */
package com.elsadex.instaxb2b.ui.settings;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * 0 is status bar, 1 print history auto delete, 2 trash, 3 shooting timer, 4 auto power off, 5
     * how to use, 6 FAQ, 7 version upgrade, 8 OSS, 9 region settings and 10 terms of service. 11
     * and any other value call onPrivacyClick.
     */
    public final int id;

    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int id) {
        this.id = id;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SettingsActivity settingsActivity = this.activity;
        switch (id) {
            case 0:
                SettingsActivity.onStatusBarClick(settingsActivity, view);
                return;
            case 1:
                SettingsActivity.onPrintHistoryAutoDeleteClick(settingsActivity, view);
                return;
            case 2:
                SettingsActivity.onTrashClick(settingsActivity, view);
                return;
            case 3:
                SettingsActivity.onShootingTimerClick(settingsActivity, view);
                return;
            case 4:
                SettingsActivity.onAutoPowerOffClick(settingsActivity, view);
                return;
            case 5:
                SettingsActivity.onHowToUseClick(settingsActivity, view);
                return;
            case 6:
                SettingsActivity.onFaqClick(settingsActivity, view);
                return;
            case 7:
                SettingsActivity.onVersionUpgradeClick(settingsActivity, view);
                return;
            case 8:
                SettingsActivity.onOssClick(settingsActivity, view);
                return;
            case 9:
                SettingsActivity.onRegionSettingsClick(settingsActivity, view);
                return;
            case 10:
                SettingsActivity.onTermsOfServiceClick(settingsActivity, view);
                return;
            // Catch-all: an id outside 0 to 10, such as a negative one, reaches the privacy
            // handler instead of being ignored.
            default:
                SettingsActivity.onPrivacyClick(settingsActivity, view);
                return;
        }
    }
}
