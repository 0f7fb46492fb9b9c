/*
 * Holds a RawData byte buffer for native code as a JNA structure of a pointer and a size. The
 * RawData constructor turns setting.bytes into a native pointer through NativeMemory.toPointer and
 * stores setting.length beside it. convertToJava copies bytes from that pointer into the
 * destination's array and sets its length from tagDataSize.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import app.media.NativeMemory;

import app.tallaza.RawData;

/**
 * {@link RawData} JNA class.
 *
 */
@Structure.FieldOrder({
    "tagDataBuf",
    "tagDataSize"
})
public class JNA_AIPWII_TagData extends Structure {

    // Native address of the data; when null, convertToJava copies no bytes.
    public Pointer tagDataBuf;

    public int tagDataSize;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_TagData() {

        super();

        this.tagDataBuf = null;
        this.tagDataSize = 0;

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPWII_TagData(
        final RawData setting
    ) throws Exception {

        super();

        this.tagDataBuf = NativeMemory.toPointer(
            setting.bytes
        );
        // length is copied as given and is not compared with the size of bytes.
        this.tagDataSize = setting.length;

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param dest java class
     */
    public void convertToJava(
        final RawData dest
    ) {

        var _dest =
            dest != null
                ? dest : new RawData();

        // A positive size allocates a fresh array of that length. A size of 0 or less keeps
        // whatever array _dest already holds, and the read below then uses that array's length.
        if (this.tagDataSize > 0) {

            _dest.bytes = new byte[this.tagDataSize];

        }

        var tagDataBuf = this.tagDataBuf;
        var imageData = _dest.bytes;

        if ((tagDataBuf != null) && (imageData != null)) {

            tagDataBuf.read(
                (long) 0,
                imageData,
                0,
                imageData.length
            );

        }

        // length is set from tagDataSize even when no bytes were copied; for example, a null
        // pointer with size 16 still leaves length 16.
        _dest.length = this.tagDataSize;

    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public String toString() {

        var output =
                new StringBuilder();

        output.append("{\r\n");
        output.append("tagDataBuf: " + this.tagDataBuf + "\r\n");
        output.append("tagDataSize: " + this.tagDataSize + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
