/*
 * Pairs an RGB block and a CMY block as one JNA structure standing for an RgbSettings, with rgb
 * laid out before cmy. Both directions delegate entirely to the two nested structures. The
 * constructor passes setting.rgb and setting.cmy down, and convertToJava passes the destination's
 * rgb and cmy objects to the nested convertToJava methods.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.RgbSettings;

/**
 * {@link RgbSettings} JNA class.
 *
 */
@Structure.FieldOrder({
    "rgb",
    "cmy"
})
public class JNA_AIPWII_RgbCmyKey extends Structure {

    public JNA_AIPWII_RgbKey rgb;

    public JNA_AIPWII_CmyKey cmy;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_RgbCmyKey() {

        super();

        this.rgb = new JNA_AIPWII_RgbKey();
        this.cmy = new JNA_AIPWII_CmyKey();

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPWII_RgbCmyKey(
        final RgbSettings setting
    ) {

        super();

        // setting must not be null; its rgb and cmy are passed on unchecked.
        this.rgb = new JNA_AIPWII_RgbKey(
            setting.rgb
        );
        this.cmy = new JNA_AIPWII_CmyKey(
            setting.cmy
        );

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param setting java class
     */
    public void convertToJava(
        final RgbSettings setting
    ) {

        // Writes through the rgb and cmy objects _dest already holds rather than replacing them.
        var _dest =
            setting != null
                ? setting : new RgbSettings();

        this.rgb.convertToJava(
            _dest.rgb
        );
        this.cmy.convertToJava(
            _dest.cmy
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
        output.append("rgb: " + rgb + "\r\n");
        output.append("cmy: " + cmy + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
