/*
 * Wraps a ColorChannels as a JNA structure of three embedded JNA_AIPWII_RgbCmyKey blocks, laid out
 * in native memory in the order hue, saturation, brightness. The ColorChannels constructor maps
 * firstChannel, secondChannel and thirdChannel onto those three in that order, and convertToJava
 * reverses the same pairing. A change to the pairing must be made in both places.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.ColorChannels;

/**
 * {@link ColorChannels} JNA class.
 *
 */
@Structure.FieldOrder({
    "hue",
    "saturation",
    "brightness"
})
public class JNA_AIPWII_RgbCmy extends Structure {

    // Receives firstChannel and is the first block in the native layout.
    public JNA_AIPWII_RgbCmyKey hue;

    public JNA_AIPWII_RgbCmyKey saturation;

    public JNA_AIPWII_RgbCmyKey brightness;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_RgbCmy() {

        super();

        // All three blocks are created here so that convertToJava never meets a null field.
        this.hue = new JNA_AIPWII_RgbCmyKey();
        this.saturation = new JNA_AIPWII_RgbCmyKey();
        this.brightness = new JNA_AIPWII_RgbCmyKey();

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPWII_RgbCmy(
        final ColorChannels setting
    ) {

        super();

        // setting must not be null, as its channel fields are read directly.
        this.hue = new JNA_AIPWII_RgbCmyKey(
            setting.firstChannel
        );
        this.saturation = new JNA_AIPWII_RgbCmyKey(
            setting.secondChannel
        );
        this.brightness = new JNA_AIPWII_RgbCmyKey(
            setting.thirdChannel
        );

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param setting java class
     */
    public void convertToJava(
        final ColorChannels setting
    ) {

        // A null setting is replaced by a new ColorChannels. Each channel is filled by its own
        // block's convertToJava through the object _dest already holds.
        var _dest =
            setting != null
                ? setting : new ColorChannels();

        this.hue.convertToJava(
            _dest.firstChannel
        );
        this.saturation.convertToJava(
            _dest.secondChannel
        );
        this.brightness.convertToJava(
            _dest.thirdChannel
        );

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
        output.append("brightness: " + brightness + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
