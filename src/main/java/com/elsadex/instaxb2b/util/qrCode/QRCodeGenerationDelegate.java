package com.elsadex.instaxb2b.util.qrCode;

import android.content.Context;

import callbacks.Function1;

/**
 * Results arrive through onSuccess or onFailure, not a return value.
 */
public interface QRCodeGenerationDelegate {
    void generateQRCode(Context context, String text, Function1 onSuccess, Function1 onFailure);
}
