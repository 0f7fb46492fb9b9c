/*
 * Deferred call holding one untyped object. Id 0 casts it to FramePreviewActivity and calls
 * showOfflineErrorDialog; any other id casts it to ActivityTemplateCreationBinding and calls
 * scrollToTemplateName.
 */
package com.elsadex.instaxb2b.ui.frame;

import com.elsadex.instaxb2b.databinding.ActivityTemplateCreationBinding;

public final class FrameTemplateRunnable implements Runnable {
    public final int id;
    public final Object t;

    /**
     * The id comes before the object, the reverse of the order the other runnables in this package
     * use.
     */
    public FrameTemplateRunnable(int i, Object obj) {
        this.id = i;
        this.t = obj;
    }

    @Override
    public final void run() {
        int i = this.id;
        Object obj = this.t;
        switch (i) {
            case 0:
                FramePreviewActivity$showEditOptionsDialog$1$1$1$1.showOfflineErrorDialog((FramePreviewActivity) obj);
                return;
            default:
                TemplateCreationActivity.scrollToTemplateName((ActivityTemplateCreationBinding) obj);
                return;
        }
    }
}
