/*
 * Touch listener that repeats a long press callback while a finger stays down. ACTION_DOWN creates
 * a Handler and posts a runnable that reposts itself. ACTION_UP reports OnActionUp and cancels
 * that runnable. ACTION_CANCEL, or a call to removeCallbacks, cancels it without reporting. A
 * non-null handler field means a repeat cycle is running, and handler and callback are always set
 * and cleared together.
 */
package com.elsadex.instaxb2b.ui.custom_views.touch;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class ContinuousLongClickListener implements View.OnTouchListener {
    private Runnable callback;
    private Handler handler;
    private LongPressListener longPressListener;

    public interface LongPressListener {
        void OnActionUp();

        void OnLongPress();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL act; other actions change nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                LongPressListener longPressListener = this.longPressListener;
                // OnActionUp is called on the stored listener with no null check, so
                // setLongPressListener must be called before the first release.
                longPressListener.OnActionUp();
                Handler handler = this.handler;
                if (handler == null) {
                    return true;
                }
                Runnable runnable = this.callback;
                if (!(runnable == null || handler == null)) {
                    handler.removeCallbacks(runnable);
                }
                // Clearing the handler also stops a runnable that is already executing, because it
                // only reposts while this field is non-null.
                this.handler = null;
                this.callback = null;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks();
            }
        } else if (this.handler != null) {
            return true;
        } else {
            // new Handler() binds to the looper of the current thread, which is the UI thread for
            // touch events.
            this.handler = new Handler();
            // repeats the long press callback every 100 ms while the finger is down
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (ContinuousLongClickListener.this.longPressListener != null) {
                        LongPressListener listener = ContinuousLongClickListener.this.longPressListener;
                        listener.OnLongPress();
                    }
                    Handler currentHandler = ContinuousLongClickListener.this.handler;
                    if (currentHandler != null) {
                        currentHandler.postDelayed(this, 100);
                    }
                }
            };
            this.callback = runnable;
            Handler handler2 = this.handler;
            if (handler2 != null) {
                // post fires the first OnLongPress on the next loop turn, and each run then
                // reposts itself after 100 ms, so a 350 ms hold fires at about 0, 100, 200 and 300
                // ms.
                handler2.post(runnable);
            }
        }
        return true;
    }

    public final void removeCallbacks() {
        Runnable runnable = this.callback;
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        this.handler = null;
        this.callback = null;
    }

    public final void setLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }
}
