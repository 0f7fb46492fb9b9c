/*
 * Mirrors an ImageConverter as a JNA structure that describes an image by a file path or a native
 * memory buffer, together with format codes and dimensions. The ImageConverter constructor copies
 * the fields in, wrapping the path as a WString and the byte data as a native pointer.
 * convertToJava copies the values back. When type is 1 it first sizes a new byte array from width,
 * height and memFormat, throwing AIPW_Error 40001 if the size calculation throws or the size
 * exceeds the estimated free heap. It then reads that many bytes from buf.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.WString;

import math.SafeMath;

import app.media.NativeMemory;

import app.tallaza.ImageConverter;

/**
 * {@link ImageConverter} JNA class.
 *
 */
@Structure.FieldOrder({
    "type",
    "file",
    "buf",
    "fileFormat",
    "memFormat",
    "width",
    "height"
})
public class JNA_AIPW_Image extends Structure {

    public int type;

    // Wide-character path string; null when no path is set.
    public WString file;

    public Pointer buf;

    public int fileFormat;

    public int memFormat;

    public int width;

    public int height;

    /**
     * Default constructor.
     */
    public JNA_AIPW_Image() {

        // Leaves every field at its Java default: zero ints, and null file and buf.
        super();

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPW_Image(
        final ImageConverter setting
    ) throws Exception {

        super();

        this.type = setting.mode;
        // A null tempFilePath stays null here rather than being wrapped.
        this.file = setting.tempFilePath != null
            ? new WString(
                setting.tempFilePath
            ) : null;
        this.buf = NativeMemory.toPointer(
            setting.imageData
        );
        this.fileFormat = setting.type;
        this.memFormat = setting.orientation;
        this.width = setting.width;
        this.height = setting.height;

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param dest java class
     */
    public void convertToJava(
        final ImageConverter dest
    ) throws Exception {

        var _dest =
            dest != null
                ? dest : new ImageConverter();

        // Only type 1 gets a new array sized from the dimensions. For any other type
        // _dest.imageData is left as it is, and that array's length alone decides how many bytes
        // are read below.
        if (this.type == 1) {

            int tmp =
                0;
            var runtime =
                Runtime.getRuntime();
            var free =
                runtime.freeMemory();
            var total =
                runtime.totalMemory();
            var max =
                runtime.maxMemory();
            // Heap headroom is maxMemory minus the part of the current heap in use (totalMemory
            // minus freeMemory). For example, max 512 MB, total 256 MB and free 64 MB give 320 MB.
            var unallocated =
                max - (total - free);

            try {

                var width =
                    this.width;
                var height =
                    this.height;
                // Bytes per pixel by memFormat: 3 and 19 keep 1 because width becomes a padded row
                // size in bytes; 6 and 7 use 4; 8 uses 1; every other code uses 3.
                int bytePerPixel =
                    1;
                // Example for memFormat 3 with width 5: 3*5+3 = 18 and 18 & -4 = 16, so each row
                // takes 16 bytes. With height 2 the buffer is 32 bytes.
                if ((this.memFormat == 3) || (this.memFormat == 19)) {

                    // rows are padded to a multiple of 4 bytes
                    width = (((3 * width) + 3) & -4);

                } else if ((this.memFormat != 6) && (this.memFormat != 7)) {

                    if(this.memFormat != 8) {

                        bytePerPixel = 3;

                    }

                } else {

                    bytePerPixel = 4;

                }
                // Any exception from either multiplication is caught below and reported as
                // AIPW_Error 40001 instead of being passed on.
                tmp = SafeMath.multiply(
                    width,
                    height
                );
                tmp = SafeMath.multiply(
                    tmp,
                    bytePerPixel
                );

            } catch(final Exception ex) {

                throw new AIPW_Error(
                    40001
                );

            }
            // The same error code is thrown when the computed size exceeds the headroom, before
            // any allocation is attempted.
            if (unallocated < tmp) {

                throw new AIPW_Error(
                    40001
                );

            }
            _dest.imageData = new byte[tmp];

        }
        _dest.mode = this.type;
        _dest.tempFilePath = this.file != null
            ? this.file.toString() : null;

        var buf = this.buf;
        var imageData = _dest.imageData;

        // Copies imageData.length bytes from offset 0 of the native buffer, so buf must point to
        // at least that many bytes.
        if ((buf != null) && (imageData != null)) {

            buf.read(
                (long) 0,
                imageData,
                0,
                imageData.length
            );

        }

        // fileFormat and memFormat return to type and orientation, the reverse of the
        // constructor's pairing.
        _dest.type = this.fileFormat;
        _dest.orientation = this.memFormat;
        _dest.width = this.width;
        _dest.height = this.height;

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
        output.append("type: " + this.type + "\r\n");
        output.append("file: " + this.file + "\r\n");
        output.append("buf: " + this.buf + "\r\n");
        output.append("fileFormat: " + this.fileFormat + "\r\n");
        output.append("memFormat: " + this.memFormat + "\r\n");
        output.append("width: " + this.width + "\r\n");
        output.append("height: " + this.height + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
