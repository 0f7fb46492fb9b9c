/*
 * Turns a task failure into a call to one of two ShortLinkService failure handlers, passing along
 * the TaskSource and the exception.
 */
package com.elsadex.instaxb2b.util.qrCode;

import callbacks.TaskSource;
import tasks.OnFailureListener;

public final class ShortLinkFailureListener implements OnFailureListener {
    // Selects which ShortLinkService failure handler is called.
    public final int mode;
    public final TaskSource taskSource;

    public ShortLinkFailureListener(TaskSource taskSource, int mode) {
        this.mode = mode;
        this.taskSource = taskSource;
    }

    @Override
    public final void onFailure(Exception e) {
        // Mode 0 calls invokeShortLinkErrorCallback; every other value goes to
        // handleShortLinkFailure.
        switch (mode) {
            case 0:
                ShortLinkService.invokeShortLinkErrorCallback(taskSource, e);
                return;
            default:
                ShortLinkService.handleShortLinkFailure(taskSource, e);
                return;
        }
    }

}
