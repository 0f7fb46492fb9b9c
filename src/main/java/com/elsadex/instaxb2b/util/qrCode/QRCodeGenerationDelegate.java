/*
 * Declares a QR-code generation contract that reports its result through callbacks: a Bitmap to
 * onSuccess or an Integer to onFailure.
 */
package com.elsadex.instaxb2b.util.qrCode;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface QRCodeGenerationDelegate {
    void generateQRCode(Context context, String text, Function1<? super Bitmap, Unit> onSuccess,
            Function1<? super Integer, Unit> onFailure);
}
