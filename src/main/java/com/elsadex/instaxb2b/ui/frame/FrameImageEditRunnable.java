/*
 * Deferred call on a FrameImageEditActivity chosen by id: 0 runs loadPreviewAfterLayout, 1 runs
 * setQrInitialCoordinates, 2 runs setDateInitialCoordinates, 3 runs reloadPreview, and any other
 * id runs loadMultipleFrameInOrder. The Companion methods take the activity as an argument; the
 * others are instance calls.
 */
package com.elsadex.instaxb2b.ui.frame;

public final class FrameImageEditRunnable implements Runnable {
    public final int id;
    public final FrameImageEditActivity t;

    public FrameImageEditRunnable(FrameImageEditActivity frameImageEditActivity, int i) {
        this.id = i;
        this.t = frameImageEditActivity;
    }

    @Override
    public final void run() {
        int i = this.id;
        FrameImageEditActivity frameImageEditActivity = this.t;
        switch (i) {
            case 0:
                frameImageEditActivity.loadPreviewAfterLayout();
                return;
            case 1:
                FrameImageEditActivity.Companion.setQrInitialCoordinates(frameImageEditActivity);
                return;
            case 2:
                FrameImageEditActivity.Companion.setDateInitialCoordinates(frameImageEditActivity);
                return;
            case 3:
                frameImageEditActivity.reloadPreview();
                return;
            default:
                // selectedCompositeImageList is read when run executes, not when the runnable is
                // built, so changes made in between are seen.
                frameImageEditActivity.loadMultipleFrameInOrder(frameImageEditActivity.selectedCompositeImageList);
                return;
        }
    }
}
