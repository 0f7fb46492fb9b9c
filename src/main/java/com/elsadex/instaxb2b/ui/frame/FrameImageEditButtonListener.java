/*
 * Click listener that dispatches a click on a frame image edit control to FrameImageEditActivity
 * by id. Cases 0 to 2 and the default call instance menu methods for done, fit, shift and back on
 * the stored activity, also passing that activity as the first argument. Cases 3 to 7 call
 * Companion methods for the frame, QR, date and text icons and the add text button.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

public final class FrameImageEditButtonListener implements View.OnClickListener {
    public final int id;
    public final FrameImageEditActivity t;

    public FrameImageEditButtonListener(FrameImageEditActivity frameImageEditActivity, int i) {
        this.id = i;
        this.t = frameImageEditActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        FrameImageEditActivity frameImageEditActivity = this.t;
        switch (i) {
            case 0:
                frameImageEditActivity.menuDoneClick(frameImageEditActivity, view);
                return;
            case 1:
                frameImageEditActivity.menuFitClick(frameImageEditActivity, view);
                return;
            case 2:
                frameImageEditActivity.menuShiftClick(frameImageEditActivity, view);
                return;
            case 3:
                FrameImageEditActivity.Companion.onFrameIconClick(frameImageEditActivity, view);
                return;
            case 4:
                FrameImageEditActivity.Companion.onQrIconClick(frameImageEditActivity, view);
                return;
            case 5:
                FrameImageEditActivity.Companion.onDateIconClick(frameImageEditActivity, view);
                return;
            case 6:
                FrameImageEditActivity.Companion.onTextIconClick(frameImageEditActivity, view);
                return;
            case 7:
                FrameImageEditActivity.Companion.onAddTextClick(frameImageEditActivity, view);
                return;
            // Any id outside 0 to 7, negative ones included, ends up in menuBackClick.
            default:
                frameImageEditActivity.menuBackClick(frameImageEditActivity, view);
                return;
        }
    }
}
