/*
 * Holds one image placed in a frame template and passes it between Android components as a
 * Parcelable. It carries the image and screenshot URIs, layer, view id, position, scale limits,
 * pixel size and an edit flag. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in exactly the same order with the same encodings, because a Parcel stores no field names.
 */
package com.elsadex.instaxb2b.model

import android.os.Parcel
import android.os.Parcelable
import com.elsadex.instaxb2b.ui.frame.TemplateCreationActivity

data class MultipleImageClass(
    val imageUri: String? = null,
    var currentPosition: Int? = 0,
    var mLayer: Int? = 0,
    var screenshotUri: String? = null,
    var viewId: Int = 0,
    var positionCoordinatesModel: PositionCoordinatesModel? = null,
    var scaleRatio: Int = 1,
    var originalFrameSize: TemplateCreationActivity.FrameSize? = null,
    var maxScale: Float = 10.0f,
    var minScale: Float = 0.01f,
    var imageWidth: Int = 0,
    var imageHeight: Int = 0,
    var isImageEdited: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUri)
        // Each nullable Int is written as a presence flag followed by its value: null writes only
        // 0, while 5 writes 1 then 5. createFromParcel reads the flag first and reads a value only
        // when the flag is non-zero.
        if (currentPosition == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(currentPosition!!)
        }
        if (mLayer == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(mLayer!!)
        }
        out.writeString(screenshotUri)
        out.writeInt(viewId)
        // Position and frame size go through Java serialization, so both types must remain
        // Serializable; a null is written and read back as null.
        out.writeSerializable(positionCoordinatesModel)
        out.writeInt(scaleRatio)
        out.writeSerializable(originalFrameSize)
        out.writeFloat(maxScale)
        out.writeFloat(minScale)
        out.writeInt(imageWidth)
        out.writeInt(imageHeight)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isImageEdited) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultipleImageClass> {
        override fun createFromParcel(parcel: Parcel): MultipleImageClass {
            return MultipleImageClass(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as PositionCoordinatesModel?,
                parcel.readInt(),
                parcel.readSerializable() as TemplateCreationActivity.FrameSize?,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MultipleImageClass?> {
            return arrayOfNulls(size)
        }
    }
}
