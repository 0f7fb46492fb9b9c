/*
 * Routes a view click to one of four static BaseActivity handlers, passing the stored activity and
 * the clicked view; the kind fixed at construction chooses the handler.
 */
package com.elsadex.instaxb2b.ui.base;

import android.view.View;

// kind selects which BaseActivity click handler receives the click
public final class BaseActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseActivity.onFirstViewClick(this.activity, view);
                return;
            case 1:
                BaseActivity.onSecondViewClick(this.activity, view);
                return;
            case 2:
                BaseActivity.onThirdViewClick(this.activity, view);
                return;
            // Any kind other than 0, 1 or 2, negative values included, goes to the fourth handler.
            default:
                BaseActivity.onFourthViewClick(this.activity, view);
                return;
        }
    }
}
