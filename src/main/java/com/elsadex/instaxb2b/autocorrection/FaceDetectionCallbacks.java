/*
 * Adapts one Function1 to four listener interfaces, so a single object can serve as task success
 * and failure listener and as the other two callback types. Each interface method does no work
 * itself: it passes the stored function, together with the incoming value or exception, to a
 * static helper, which decides how the function is invoked.
 */
package com.elsadex.instaxb2b.autocorrection;

import androidx.lifecycle.d0_2;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

import com.elsadex.instaxb2b.ui.component.camera.BaseCameraFragment;
import com.elsadex.instaxb2b.ui.print_summary.SummaryByTemplateFragment;

import listeners.SuccessListener;

import functions.Function1;

public final class FaceDetectionCallbacks implements OnSuccessListener, OnFailureListener, d0_2, SuccessListener {
    /**
     * Shared by all four callbacks and set once in the constructor.
     */
    public final Function1 listener;

    public FaceDetectionCallbacks(Function1 function1) {
        this.listener = function1;
    }

    @Override // listeners.SuccessListener
    public void onResult(Object result) {
        BaseCameraFragment.invokeCallback(this.listener, result);
    }

    @Override // androidx.lifecycle.d0_2
    public void a(Object obj) {
        SummaryByTemplateFragment.invokeCallback(this.listener, obj);
    }

    @Override // tasks.OnFailureListener
    public void onFailure(Exception exception) {
        FaceDetectionManager.notifyFailure(this.listener, exception);
    }

    @Override // tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        FaceDetectionManager.notifySuccess(this.listener, obj);
    }
}
