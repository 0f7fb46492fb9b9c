/*
 * Deferred call holding three untyped objects whose types depend on id. Id 0 casts them to Dialog,
 * FramePreviewActivity and String for requestSharedStatus. Id 1 casts them to
 * FrameImageEditActivity, its binding and an ActualSizeImageView for onFrameEditEnabled. Any other
 * id casts them to TextProperties, FrameImageEditActivity and FrameLayout for positionTextview.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding;
import com.elsadex.instaxb2b.texteditor.model.TextProperties;
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView;

public final class FrameEditOptionsRunnable implements Runnable {
    public final int id;
    public final Object t;
    public final Object t2;
    public final Object t3;

    /**
     * The objects must be passed in the order the chosen case casts them, or run throws
     * ClassCastException; id is the last argument.
     */
    public FrameEditOptionsRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.t = obj;
        this.t2 = obj2;
        this.t3 = obj3;
    }

    @Override
    public final void run() {
        int i = this.id;
        Object third = this.t3;
        Object second = this.t2;
        Object first = this.t;
        switch (i) {
            case 0:
                FramePreviewActivity$showEditOptionsDialog$1.requestSharedStatus((Dialog) first, (FramePreviewActivity) second, (String) third);
                return;
            case 1:
                FrameImageEditActivity.onFrameEditEnabled((FrameImageEditActivity) first, (ActivityFrameImageEditBinding) second, (ActualSizeImageView) third);
                return;
            default:
                FrameImageEditActivity.positionTextview((TextProperties) first, (FrameImageEditActivity) second, (FrameLayout) third);
                return;
        }
    }
}
