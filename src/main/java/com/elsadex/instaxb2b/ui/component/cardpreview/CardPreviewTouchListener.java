/*
 * Touch listener that serves two roles chosen by id. With id 0 the object is a
 * BaseCardPreviewFragment, and touches go to its onImageEditTouch, whose result is returned. With
 * any other id the object is a DoubleTapDetector, which is fed on each finger lift.
 */
package com.elsadex.instaxb2b.ui.component.cardpreview;

import android.view.MotionEvent;
import android.view.View;

import gesture.DoubleTapDetector;

public final class CardPreviewTouchListener implements View.OnTouchListener {
    public final int id;
    public final Object t;

    public CardPreviewTouchListener(int i, Object obj) {
        this.id = i;
        this.t = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.id;
        Object obj = this.t;
        switch (i) {
            case 0:
                return BaseCardPreviewFragment.onImageEditTouch((BaseCardPreviewFragment) obj, view, motionEvent);
            default:
                // This cast only works when a DoubleTapDetector was passed with a nonzero id.
                DoubleTapDetector doubleTapDetector = (DoubleTapDetector) obj;
                // Action 1 is ACTION_UP. handleTap runs before pendingTap and lastTapTime are
                // updated, so it sees the state left by the previous tap. This branch returns
                // false.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - doubleTapDetector.lastTapTime;
                    // a previous tap only counts if it happened within the last 300 ms
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        doubleTapDetector.pendingTap = false;
                    }
                    doubleTapDetector.handleTap();
                    doubleTapDetector.pendingTap = true;
                    doubleTapDetector.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
