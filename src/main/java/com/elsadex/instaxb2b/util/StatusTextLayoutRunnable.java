/*
 * Carries a text view and its container to a later message-queue turn. StatusBarUpdater posts one
 * per tablet status text, and run requests layout again through the matching static bridge.
 */
package com.elsadex.instaxb2b.util;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusTextLayoutRunnable implements Runnable {
    public final int kind;
    public final TextView textView;
    public final ConstraintLayout layout;

    public StatusTextLayoutRunnable(TextView textView, ConstraintLayout constraintLayout, int i) {
        this.kind = i;
        this.textView = textView;
        this.layout = constraintLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                StatusBarUpdater.relayoutDeviceName(this.textView, this.layout);
                break;
            // Kind 1, like any kind but 0, takes the battery path; both bridges perform the same
            // relayout.
            default:
                StatusBarUpdater.relayoutBatteryText(this.textView, this.layout);
                break;
        }
    }
}
