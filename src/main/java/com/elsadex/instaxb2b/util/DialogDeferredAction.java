/*
 * Defers one of two DialogFactory settings-dialog actions until run is called, carrying the
 * context and boolean flag that both actions receive.
 */
package com.elsadex.instaxb2b.util;

import android.content.Context;

public final class DialogDeferredAction implements Runnable {
    public final int kind;
    public final boolean enabled;
    public final Context context;

    /**
     * Arguments are stored as given; run only passes context and flag on.
     */
    public DialogDeferredAction(int i, Context context, boolean z) {
        this.kind = i;
        this.enabled = z;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DialogFactory.showSettingsDialog$lambda$28$lambda$27(this.context, this.enabled);
                break;
            // Every kind except 0 runs this second action.
            default:
                DialogFactory.showSettingsDialog$lambda$23$lambda$22(this.context, this.enabled);
                break;
        }
    }
}
