/*
 * Carries four int values as a JNA structure matching an Offsets object, laid out in the order
 * hue, saturation, lightness, tone. The Offsets constructor and convertToJava use one fixed
 * positional pairing: x with hue, y with saturation, width with lightness and height with tone.
 * Changing one side without the other would scramble the values on a round trip.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.Offsets;

/**
 * {@link Offsets} JNA class.
 *
 */
@Structure.FieldOrder({
    "hue",
    "saturation",
    "lightness",
    "tone"
})
public class JNA_AIPWII_SkinColor extends Structure {

    /**
     * Hue
     */
    public int hue;

    /**
     * Saturation
     */
    public int saturation;

    /**
     * Lightness
     */
    public int lightness;

    /**
     * Tone
     */
    public int tone;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_SkinColor() {

        super();

        this.hue = 0;
        this.saturation = 0;
        this.lightness = 0;
        this.tone = 0;

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPWII_SkinColor(
        final Offsets setting
    ) {

        super();

        // setting must not be null. Values are copied as they are with no range check, so for
        // example x = -5 reaches native memory as hue = -5.
        this.hue = setting.x;
        this.saturation = setting.y;
        this.lightness = setting.width;
        this.tone = setting.height;

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param dest java class
     */
    public void convertToJava(
        final Offsets dest
    ) {

        // A null dest is replaced by a new Offsets. The four ints are then copied back under the
        // same pairing the constructor uses.
        var _dest =
            dest != null
                ? dest : new Offsets();

        _dest.x = this.hue;
        _dest.y = this.saturation;
        _dest.width = this.lightness;
        _dest.height = this.tone;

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
        output.append("hue: " + hue + "\r\n");
        output.append("saturation: " + saturation + "\r\n");
        output.append("lightness: " + lightness + "\r\n");
        output.append("tone: " + tone + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
