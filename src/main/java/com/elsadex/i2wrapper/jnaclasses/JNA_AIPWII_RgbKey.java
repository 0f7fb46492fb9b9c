package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.Rgb;

/**
 * {@link Rgb} JNA class.
 *
 */
@Structure.FieldOrder({
    "r",
    "g",
    "b"
})
public class JNA_AIPWII_RgbKey extends Structure {

    // Three ints in r, g, b order as FieldOrder lists them. Values pass through with no range
    // check.
    public int r;

    public int g;

    public int b;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_RgbKey() {

        super();

        this.r = 0;
        this.g = 0;
        this.b = 0;

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPWII_RgbKey(
        final Rgb setting
    ) {

        super();

        // setting must be non-null; red, green and blue map one to one.
        this.r = setting.red;
        this.g = setting.green;
        this.b = setting.blue;

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param dest java class
     */
    public void convertToJava(
        final Rgb dest
    ) {

        var _dest =
            dest != null
                ? dest : new Rgb();

        // These are plain copies, so whatever the native side wrote comes back unchanged.
        _dest.red = this.r;
        _dest.green = this.g;
        _dest.blue = this.b;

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
        output.append("r: " + r + "\r\n");
        output.append("g: " + g + "\r\n");
        output.append("b: " + b + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
