/*
 * Content frame that lets its WindowDelegate see key events first and closes the open panel when a
 * press lands outside the view.
 */
package app.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import res.Drawables;
import themes.ThemedContext;

public final class KeyInterceptFrameLayout extends ContentFrameLayout {
    public final WindowDelegate owner;

    public KeyInterceptFrameLayout(WindowDelegate context, ThemedContext backend) {
        super(backend, null);
        this.owner = context;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return owner.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a press-down (action 0) is checked, with 5 px of slack. On a view 100 px wide, x =
        // 105 is still inside, while x = 106 closes panel 0 and the event is consumed.
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean outsideTouch = x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5;

            if (outsideTouch) {
                WindowDelegate dialog = owner;
                dialog.closePanel(dialog.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(Drawables.get(getContext(), resId));
    }
}
