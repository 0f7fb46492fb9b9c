/*
 * Holds one untyped target and runs one of three static methods on it, casting the target to the
 * type the chosen action needs.
 */
package com.elsadex.instaxb2b.ui.home;

import com.elsadex.instaxb2b.databinding.ActivityTopScreenTabBinding;

/**
 * Single {@link Runnable} for PhotoCaptureActivity and TopScreenActivity actions.
 * Action 0 = PhotoCaptureActivity.updateUIAfterResume,
 *        1 = PhotoCaptureActivity.updateUIOnResume,
 *        2 = TopScreenActivity.syncTemplateNameTextSize
 */
public final class HomeActionRunnable implements Runnable {

    public final int action;
    public final Object target;

    public HomeActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: PhotoCaptureActivity.updateUIAfterResume((PhotoCaptureActivity) target); break;
            case 1: PhotoCaptureActivity.updateUIOnResume((PhotoCaptureActivity) target); break;
            // Any action other than 0 or 1 treats the target as an ActivityTopScreenTabBinding,
            // not an activity.
            default: TopScreenActivity.syncTemplateNameTextSize((ActivityTopScreenTabBinding) target); break;
        }
    }
}
