/*
 * Bundles the arguments of one of two static calls into a Runnable, so the call can be executed
 * later wherever a Runnable is accepted. Each constructor fixes selector and fills the four Object
 * slots and flag. run() then casts those slots back to the types that same constructor stored and
 * passes them on.
 */
package com.elsadex.instaxb2b.api.helper;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment;

import functions.Function0;
import functions.Function2;

public final class DeferredActionRunnable implements Runnable {
    // Selects which deferred action run() performs
    public final int selector;

    /**
     * Slot types depend on selector: 0 stores dialog, function, context and failure callback,
     * while 1 stores card type, object id, fragment and uri.
     */
    public final Object arg0;
    public final Object arg1;
    public final boolean flag;
    public final Object arg2;
    public final Object arg3;

    public DeferredActionRunnable(Dialog dialog, Function0 function, boolean flag, Context context, Function2 onSeriesFailure) {
        this.selector = 0;
        this.arg0 = dialog;
        this.arg1 = function;
        this.flag = flag;
        this.arg2 = context;
        this.arg3 = onSeriesFailure;
    }

    /**
     * Sets selector 1; flag is the first argument here and run() passes it first again.
     */
    public DeferredActionRunnable(boolean resetImageHandler, CardType cardType, String objectId, BaseCardPreviewFragment fragment, Uri uri) {
        this.selector = 1;
        this.flag = resetImageHandler;
        this.arg0 = cardType;
        this.arg1 = objectId;
        this.arg2 = fragment;
        this.arg3 = uri;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        boolean flag = this.flag;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        switch (selector) {
            case 0:
                TemplateUploadHelper.dismissProgressAndHandleNoInternet(
                        (Dialog) arg0,
                        (Function0) arg1,
                        flag,
                        (Context) arg2,
                        (Function2) arg3
                );
                return;
            // Every selector other than 0 lands here; the constructors only produce 0 or 1, so
            // each cast matches what was stored.
            default:
                BaseCardPreviewFragment.prepareUcropImage(
                        flag,
                        (CardType) arg0,
                        (String) arg1,
                        (BaseCardPreviewFragment) arg2,
                        (Uri) arg3
                );
                return;
        }
    }
}
