/*
 * Receives each frame of a ValueAnimator and hands the animator to one of two translation updaters
 * in PrintPreviewActivity, casting the stored target to a FrameLayout for action 0 and to the
 * activity otherwise.
 */
package com.elsadex.instaxb2b.ui.print;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public final class PrintAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final KeyEvent.Callback target;
    public final int action;

    public PrintAnimationUpdateListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        switch (action) {
            case 0: PrintPreviewActivity.updateFrameTranslation((FrameLayout) target, anim); break;
            default: PrintPreviewActivity.updateCardTranslation((PrintPreviewActivity) target, anim); break;
        }
    }
}
