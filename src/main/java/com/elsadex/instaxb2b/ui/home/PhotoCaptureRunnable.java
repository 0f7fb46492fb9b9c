/*
 * Defers work on a captured image: running it passes the activity, the image Uri and a dialog to
 * either the view-width retry or the merge-with-dialog method, chosen by the action code.
 */
package com.elsadex.instaxb2b.ui.home;

import android.app.Dialog;
import android.net.Uri;

public final class PhotoCaptureRunnable implements Runnable {

    public final PhotoCaptureActivity activity;
    public final Uri imageUri;
    public final Dialog dialog;
    public final int action;

    public PhotoCaptureRunnable(PhotoCaptureActivity activity, Uri imageUri, Dialog dialog, int action) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: PhotoCaptureActivity.retryViewWidthCheck(activity, imageUri, dialog); break;
            // Every code other than 0 starts the merge.
            default: PhotoCaptureActivity.startBitmapMergingWithDialog(activity, imageUri, dialog); break;
        }
    }
}
