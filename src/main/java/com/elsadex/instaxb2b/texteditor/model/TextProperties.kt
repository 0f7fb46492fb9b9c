package com.elsadex.instaxb2b.texteditor.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity

// Written from its callers (TextEditor, TextEditorBottomMenu, FrameImageEditActivity, the template
// screens): the stored state of one text box, carried in intents and saved with a template.
data class TextProperties(
    var viewId: Int = 0,
    var textValue: String = "",
    var textColor: Int = Color.BLACK,
    var backgroundColor: Int = Color.TRANSPARENT,
    var alignment: Int = Gravity.CENTER,
    /** Font resource id (FontSelectModel.font); 0 keeps the default font. */
    var typeface: Int = 0,
    var fontIndex: Int = 1,
    var hasShadow: Boolean = false,
    var textColorSource: ColorSource = ColorSource.COLOR_LIST,
    var textColorListIndex: Int = 0,
    var textBGColorSource: ColorSource = ColorSource.COLOR_LIST,
    var textBGColorListIndex: Int = 0,
    var textHue: Float = 0f,
    var textSaturation: Float = 0f,
    var backgroundHue: Float = 0f,
    var backgroundSaturation: Float = 0f,
    var rotaion: Float = 0f,
    var width: Int? = null,
    var height: Int? = null,
    var initialWidth: Int? = null,
    var initialHeight: Int? = null,
    var xPosition: Float? = null,
    var yPosition: Float? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(viewId)
        out.writeString(textValue)
        out.writeInt(textColor)
        out.writeInt(backgroundColor)
        out.writeInt(alignment)
        out.writeInt(typeface)
        out.writeInt(fontIndex)
        out.writeInt(if (hasShadow) 1 else 0)
        out.writeString(textColorSource.name)
        out.writeInt(textColorListIndex)
        out.writeString(textBGColorSource.name)
        out.writeInt(textBGColorListIndex)
        out.writeFloat(textHue)
        out.writeFloat(textSaturation)
        out.writeFloat(backgroundHue)
        out.writeFloat(backgroundSaturation)
        out.writeFloat(rotaion)
        out.writeValue(width)
        out.writeValue(height)
        out.writeValue(initialWidth)
        out.writeValue(initialHeight)
        out.writeValue(xPosition)
        out.writeValue(yPosition)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextProperties> {
        private val loader = TextProperties::class.java.classLoader

        override fun createFromParcel(parcel: Parcel): TextProperties = TextProperties(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            ColorSource.valueOf(parcel.readString()!!),
            parcel.readInt(),
            ColorSource.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readValue(loader) as Int?,
            parcel.readValue(loader) as Int?,
            parcel.readValue(loader) as Int?,
            parcel.readValue(loader) as Int?,
            parcel.readValue(loader) as Float?,
            parcel.readValue(loader) as Float?,
        )

        override fun newArray(size: Int): Array<TextProperties?> = arrayOfNulls(size)
    }
}
