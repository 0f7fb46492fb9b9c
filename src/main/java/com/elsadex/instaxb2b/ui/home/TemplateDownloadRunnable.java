/*
 * Carries one untyped payload and the TopScreenActivity so that one of three error-handling
 * methods can run later. The action code decides whether the payload is cast to a download
 * response or to a Dialog.
 */
package com.elsadex.instaxb2b.ui.home;

import android.app.Dialog;

import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse;

/**
 * Single {@link Runnable} for template download and migration callbacks.
 * Action 0 = showErrorAfterDownload (TopScreenActivity$downloadTemplate$1),
 *        1 = showErrorDialogOnUi (TopScreenActivity),
 *        2 = showOfflineErrorDialog (TopScreenActivity$migrateTemplateBasedOnLimit$1, data=Dialog)
 */
public final class TemplateDownloadRunnable implements Runnable {

    public final TopScreenActivity activity;
    public final Object payload;
    public final int action;

    /**
     * Shortcut for action 0, where the payload is always a download response.
     */
    public TemplateDownloadRunnable(TopScreenActivity activity, TemplateDownloadResponse downloadResponse) {
        this.action = 0;
        this.activity = activity;
        this.payload = downloadResponse;
    }

    /**
     * The caller must pair the payload type with the action: 1 needs a TemplateDownloadResponse,
     * and any other value besides 0 needs a Dialog.
     */
    public TemplateDownloadRunnable(Object payload, TopScreenActivity activity, int action) {
        this.action = action;
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: TopScreenActivity$downloadTemplate$1.showErrorAfterDownload((TemplateDownloadResponse) payload, activity); break;
            case 1: TopScreenActivity.showErrorDialogOnUi((TemplateDownloadResponse) payload, activity); break;
            default: TopScreenActivity$migrateTemplateBasedOnLimit$1.showOfflineErrorDialog((Dialog) payload, activity); break;
        }
    }
}
