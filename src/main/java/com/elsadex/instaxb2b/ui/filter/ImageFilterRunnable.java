/*
 * Deferred call into a static ImageFilterActivity method chosen by id, each given the stored
 * activity: 0 runs postDisableAutoFilterIcon, 1 runs runFadeAutoButton, and any other id runs
 * enableAutoFilterIcon.
 */
package com.elsadex.instaxb2b.ui.filter;

public final class ImageFilterRunnable implements Runnable {
    public final int id;
    public final ImageFilterActivity t;

    public ImageFilterRunnable(ImageFilterActivity imageFilterActivity, int i) {
        this.id = i;
        this.t = imageFilterActivity;
    }

    @Override
    public final void run() {
        int i = this.id;
        ImageFilterActivity imageFilterActivity = this.t;
        // Unknown ids are not rejected; they fall through to enableAutoFilterIcon.
        switch (i) {
            case 0:
                ImageFilterActivity.postDisableAutoFilterIcon(imageFilterActivity);
                return;
            case 1:
                ImageFilterActivity.runFadeAutoButton(imageFilterActivity);
                return;
            default:
                ImageFilterActivity.enableAutoFilterIcon(imageFilterActivity);
                return;
        }
    }
}
