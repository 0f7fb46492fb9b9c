/*
 * Picks the QR version and pixel size for a mode. Share mode uses version 5 at 180x180, and any
 * other mode uses version 3 at 148x148.
 */
package com.elsadex.instaxb2b.other.enums

import android.util.Size

class QRSettings(val mode : Int) {
    class Settings (var version: Int, var size: Size)

    val qrVersion = 3
    val qrVersionForShare = 5
    val settings = when(mode){
        0 -> Settings(qrVersion, Size(148, 148))
        1 -> Settings(qrVersionForShare, Size(180, 180))
        else -> Settings(qrVersion, Size(148, 148))
    }

    companion object{
        var MODE_TEMPLATE_CREATE = 0
        var MODE_TEMPLATE_SHARE = 1
    }
}
