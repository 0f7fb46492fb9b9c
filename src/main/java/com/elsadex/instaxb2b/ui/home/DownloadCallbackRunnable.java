/*
 * Bundles a view-like target, a payload and a tag so a callback can run later, for example when
 * posted to a UI thread. The action code decides how the three untyped slots are cast and which
 * static method receives them.
 */
package com.elsadex.instaxb2b.ui.home;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse;

/**
 * Single {@link Runnable} for deferred callbacks in TopScreenActivity and PhotoCaptureActivity.
 * Action 0 = TopScreenActivity$downloadTemplate$1$4.runDownloadSuccess
 *        1 = PhotoCaptureActivity$startTimerAnimation$1.onTimerFinished
 */
public final class DownloadCallbackRunnable implements Runnable {

    /**
     * Typed as KeyEvent.Callback so both an Activity and an ImageView fit here; the chosen branch
     * must match the object actually stored or its cast fails.
     */
    public final KeyEvent.Callback view;
    public final Object payload, tag;
    public final int action;

    public DownloadCallbackRunnable(KeyEvent.Callback view, Object payload, Object tag, int action) {
        this.action = action;
        this.view = view;
        this.payload = payload;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: TopScreenActivity$downloadTemplate$1$4.runDownloadSuccess((TopScreenActivity) view,
                    (TemplateDownloadResponse) payload, (String) tag); break;
            default: PhotoCaptureActivity$startTimerAnimation$1.onTimerFinished((ImageView) view,
                    (MediaPlayer) payload, (PhotoCaptureActivity) tag); break;
        }
    }
}
