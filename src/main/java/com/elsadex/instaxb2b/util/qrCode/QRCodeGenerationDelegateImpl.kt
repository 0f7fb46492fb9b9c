/*
 * Turns a uid into a QR code bitmap through chained callbacks. A deep-link URI is built from the
 * uid and shortened by ShortLinkService. The short link is wrapped in QRPrintProperties with black
 * as the code color and then encoded by QRCodeGenerator in template-share mode. Each failure point
 * reports its own AppErrorCodes value (or a forwarded code) through onFailure, and the encoding
 * step runs inside the short-link callback.
 */
package com.elsadex.instaxb2b.util.qrCode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.elsadex.instaxb2b.util.DynamicLinkUtil

class QRCodeGenerationDelegateImpl : QRCodeGenerationDelegate {


    /**
     * A null uid fails at once with QR_CODE_UID_CREATION_FAILED, and no link work starts;
     * completion gets only a non-null bitmap.
     */
    override fun generateQRCode(context: Context, uid: String?, completion: (bitmap: Bitmap) -> Unit, onFailure: (errorCode: Int) -> Unit) {
        if (uid != null) {
            // onFailure is handed down unchanged, so errors from the link steps reach the caller
            // directly.
            createQRCodeContent(context, uid, { qrCodeProperties ->
                val qrBitMap = QRCodeGenerator(QRSettings.MODE_TEMPLATE_SHARE).generate(qrCodeProperties.shortLinkUrl, qrCodeProperties.color)
                if (qrBitMap != null) {
                    completion(qrBitMap)

                } else {
                    onFailure(AppErrorCodes.QR_CODE_BITMAP_CREATION_FAILED.value)
                }
            }, onFailure)
        } else {
            onFailure(AppErrorCodes.QR_CODE_UID_CREATION_FAILED.value)
        }
    }

    private fun createQRCodeContent(context: Context, uid: String, onPropertiesReady: (qrCodeProperties: QRPrintProperties) -> Unit, onFailure: (errorCode: Int) -> Unit) {

        val uri = DynamicLinkUtil.createDeeplinkURIForQRShare(uid)

        if (uri != null) {
            // Result code 0 means success, 1 becomes FIREBASE_ERROR and any other code is
            // forwarded as is; flowChartLink is not used.
            ShortLinkService(uri.toString()).createShortLink { errorCode, shortLink, flowChartLink ->
                if (errorCode == 0) {
                    onQrAppendUrlCreationCompleted(onPropertiesReady, onFailure, uid, shortLink)
                } else if (errorCode == 1) {
                    onFailure(AppErrorCodes.FIREBASE_ERROR.value)
                } else {
                    onFailure(errorCode)
                }
            }
        } else {
            onFailure(AppErrorCodes.SHORT_LINK_CREATION_FAILED.value)
        }
    }

    /**
     * A null short link becomes an empty string and, like any blank link, ends in
     * SHORT_LINK_CREATION_FAILED, so completion only ever receives a non-blank URL.
     */
    private fun onQrAppendUrlCreationCompleted(completion: (qrCodeProperties: QRPrintProperties) -> Unit, onFailure: (errorCode: Int) -> Unit, qrCodeToken: String, shortLink: String?) {
        val qrCodeProperties = QRPrintProperties()
        qrCodeProperties.qrCodeToken = qrCodeToken
        qrCodeProperties.shortLinkUrl = shortLink ?: ""
        qrCodeProperties.color = Color.BLACK

        if (!qrCodeProperties.shortLinkUrl.isBlank()) {
            completion(qrCodeProperties)
        } else {
            onFailure.invoke(AppErrorCodes.SHORT_LINK_CREATION_FAILED.value)
        }
    }
}
