/*
 * Holds a QR token, a short-link URL and a color, and writes them to a Parcel in that order.
 * Creator reads them back in the same order, so both sides must change together.
 */
package com.elsadex.instaxb2b.util.qrCode

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

class QRPrintProperties(var qrCodeToken: String = "", var shortLinkUrl: String = "", var color: Int = Color.BLACK) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(qrCodeToken)
        out.writeString(shortLinkUrl)
        out.writeInt(color)
    }

    class Creator :  Parcelable.Creator<QRPrintProperties> {

        override fun createFromParcel(parcel: Parcel): QRPrintProperties {
            // The !! throws if a null string is read; writeToParcel writes the two non-null String
            // fields, so a parcel it produced yields both.
            return QRPrintProperties(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<QRPrintProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QRPrintProperties> = Creator()
    }

}
