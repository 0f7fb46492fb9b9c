/*
 * One object serves three listener interfaces, handing its single stored callback and the incoming
 * result to static handlers in BaseActivity, QRScanActivity and ShortLinkService. The same kind
 * value maps differently per interface: kind 0 means the first BaseActivity result handler for
 * onResult but the scan success handler for onSuccess.
 */
package com.elsadex.instaxb2b.ui.base;

import com.elsadex.instaxb2b.util.qrCode.QRScanActivity;
import com.elsadex.instaxb2b.util.qrCode.ShortLinkService;

import functions.Function1;

import id.SuccessListener;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

// kind selects which handler receives the result together with the callback
public final class ResultCallbacks implements SuccessListener, OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Function1 callback;

    public ResultCallbacks(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // id.SuccessListener
    public void onResult(Object result) {
        switch (this.kind) {
            case 0:
                BaseActivity.onFirstResult(this.callback, result);
                return;
            // Any kind but 0 lands here.
            default:
                BaseActivity.onSecondResult(this.callback, result);
                return;
        }
    }

    @Override // tasks.OnSuccessListener
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                QRScanActivity.onScanSuccess(this.callback, result);
                return;
            case 2:
                ShortLinkService.onSecondShortLinkResult(this.callback, result);
                return;
            // Kind 1, and any value other than 0 and 2, uses the first short link handler.
            default:
                ShortLinkService.onFirstShortLinkResult(this.callback, result);
                return;
        }
    }

    @Override // tasks.OnFailureListener
    public void onFailure(Exception e) {
        // Kind is ignored here; every failure goes to the scan failure handler.
        QRScanActivity.onScanFailure(this.callback, e);
    }
}
