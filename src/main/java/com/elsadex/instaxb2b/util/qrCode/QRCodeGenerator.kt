/*
 * Encodes a string into a QR bitmap with ZXing. The QR version and bitmap size come from
 * QRSettings for the given action mode, with error correction M and a margin of 4 as defaults. The
 * setters override size, correction level and margin and take effect only if called before
 * generate. generate may rewrite qrVersion through isOldQRVersionTemplate, and that change stays
 * on the instance for later calls.
 */
package com.elsadex.instaxb2b.util.qrCode

import android.graphics.Bitmap
import android.graphics.Color
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.google.zxing.WriterException
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap
import java.util.Locale

class QRCodeGenerator constructor(private val actionMode: Int) {

    private var qrVersion: Int = 0
    private var errorCorrectionLevel: ErrorCorrectionLevel
    private lateinit var qrContentValue: String
    private var bitmapWidth: Int = 0
    private var bitmapHeight: Int = 0
    private var qrCodeMargin: Int = 0

    init {
        qrVersion = QRSettings(this.actionMode).settings.version
        errorCorrectionLevel = ErrorCorrectionLevel.M
        qrCodeMargin = 4
        bitmapWidth = QRSettings(actionMode).settings.size.width
        bitmapHeight = QRSettings(actionMode).settings.size.height
    }

    fun setWidthAndHeight(width: Int, height: Int) {
        bitmapWidth = width
        bitmapHeight = height
    }

    fun setErrorCorrectionLevel(errorCorrectionLevel: ErrorCorrectionLevel) {
        this.errorCorrectionLevel = errorCorrectionLevel
    }

    fun setMargin(qrCodeMargin: Int) {
        this.qrCodeMargin = qrCodeMargin
    }


    /**
     * Copies the bit matrix one bit per pixel, row by row, into a width*height array (300x300
     * gives 90,000 entries). It returns null only if encoding throws WriterException, for example
     * when the content exceeds what the fixed version can hold.
     */
    fun generate(qrContent: String, color: Int = Color.BLACK, backgroundColor: Int = Color.WHITE): Bitmap? {
        qrContentValue = isOldQRVersionTemplate(qrContent)
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.QR_VERSION] = qrVersion
        hints[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
        hints[EncodeHintType.MARGIN] = qrCodeMargin

        try {
            val bitMatrix = QRCodeWriter().encode(qrContentValue, BarcodeFormat.QR_CODE, bitmapWidth, bitmapHeight, hints)
            val pixels = IntArray(bitmapWidth * bitmapHeight)
            for (y in 0 until bitmapHeight) {
                val offset = y * bitmapWidth
                for (x in 0 until bitmapWidth) {
                    if (bitMatrix.get(x, y)) {
                        pixels[offset + x] = color
                    } else {
                        pixels[offset + x] = backgroundColor
                    }
                }
            }
            // RGB_565 keeps no alpha channel, so translucent color or backgroundColor values lose
            // their transparency.
            return Bitmap.createBitmap(pixels, 0, bitmapWidth, bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    // Template content ("tem_") and action mode 1 keep the content as is and use mode 1's QR version;
    // any other content is upper-cased.
    fun isOldQRVersionTemplate(qrContent: String): String {
        var myString = qrContent
        // With ignoreCase false, only a lowercase "tem_" prefix matches: "tem_ab" stays as it is,
        // while "abc" becomes "ABC". Upper-casing lets the encoder choose the denser alphanumeric
        // mode when every character fits that mode.
        if (myString.startsWith("tem_", false) || actionMode == 1) {
            qrVersion = QRSettings(1).settings.version
        } else {
            myString = myString.uppercase(Locale.ROOT)
        }
        return myString
    }

}
