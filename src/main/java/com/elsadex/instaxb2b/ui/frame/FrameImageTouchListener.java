/*
 * Touch listener that holds only an id and routes each event to a static handler. Ids 0 to 9 pick
 * one of the FrameImageEditActivity frame, text, date, QR and disabled frame touch methods, and
 * any other id uses ViewUtil.onPressedTouch.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.MotionEvent;
import android.view.View;

import com.elsadex.instaxb2b.util.ViewUtil;

public final class FrameImageTouchListener implements View.OnTouchListener {
    public final int id;

    public FrameImageTouchListener(int i) {
        this.id = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // No activity is stored, so each handler gets only the view and the event. The returned
        // boolean goes back to Android as the consumed flag for this event.
        switch (this.id) {
            case 0:
                return FrameImageEditActivity.onFrameEditTouch2(view, motionEvent);
            case 1:
                return FrameImageEditActivity.onFrameEditTouch(view, motionEvent);
            case 2:
                return FrameImageEditActivity.onDisabledFrameTouch(view, motionEvent);
            case 3:
                return FrameImageEditActivity.onTextEditTouch(view, motionEvent);
            case 4:
                return FrameImageEditActivity.onTextEditDrag(view, motionEvent);
            case 5:
                return FrameImageEditActivity.onTextEditTouch2(view, motionEvent);
            case 6:
                return FrameImageEditActivity.onTextModeTouch(view, motionEvent);
            case 7:
                return FrameImageEditActivity.onDateTouch(view, motionEvent);
            case 8:
                return FrameImageEditActivity.onFrameImageTouch(view, motionEvent);
            case 9:
                return FrameImageEditActivity.onQrTouch(view, motionEvent);
            default:
                return ViewUtil.onPressedTouch(view, motionEvent);
        }
    }
}
