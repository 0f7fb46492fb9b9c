/*
 * Mirrors a ProfileSettings object as a JNA structure whose native layout follows the FieldOrder
 * list, with four nested structures and three scalar fields. The ProfileSettings constructor
 * copies values in and hands each nested group to the matching nested structure's constructor.
 * convertToJava copies the current values back out and hands the same groups to each nested
 * convertToJava. Both constructors create all four nested structures, so convertToJava can call
 * them without null checks.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.ProfileSettings;

/**
 * {@link ProfileSettings} JNA class.
 *
 */
@Structure.FieldOrder({
    "monotone",
    "sceneCurve",
    "colorTable",
    "chroma",
    "colorCorrection",
    "skinColor",
    "rgbcmy"
})
public class JNA_AIPWII_PreferenceUserParam extends Structure {

    /**
     * Monotone Parameters
     */
    public JNA_AIPWII_MonotoneParam monotone;

    /**
     * Scene curve
     */
    public int sceneCurve;

    /**
     * Color-table
     */
    public JNA_AIPWII_ColorTable colorTable;

    /**
     * Chroma
     */
    public int chroma;

    /**
     * Color correction switch
     */
    public byte colorCorrection;

    /**
     * Skin color
     */
    public JNA_AIPWII_SkinColor skinColor;

    /**
     * RGB / CMY
     */
    public JNA_AIPWII_RgbCmy rgbcmy;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_PreferenceUserParam() {

        super();

        // None of these four may be left null, because convertToJava dereferences each one without
        // a check.
        this.monotone = new JNA_AIPWII_MonotoneParam();
        this.colorTable = new JNA_AIPWII_ColorTable();
        this.skinColor = new JNA_AIPWII_SkinColor();
        this.rgbcmy = new JNA_AIPWII_RgbCmy();

        this.sceneCurve = 0;
        this.chroma = 0;
        this.colorCorrection = 0;

    }

    /**
     * Converting Java setting class into JNA setting class.
     *
     * @param setting java setting class
     */
    public JNA_AIPWII_PreferenceUserParam(
        final ProfileSettings setting
    ) {

        super();

        // setting must not be null, since its fields are read directly.
        this.monotone = new JNA_AIPWII_MonotoneParam(
            setting.valueGroup
        );
        this.sceneCurve = setting.version;
        this.colorTable = new JNA_AIPWII_ColorTable(
            setting.toneSettings
        );
        this.chroma = setting.flags;
        // The boolean is stored as a one-byte flag: 1 for true and 0 for false.
        this.colorCorrection = (byte) (
            setting.isActive
                ? 1
                : 0
        );
        this.skinColor = new JNA_AIPWII_SkinColor(
            setting.extraSettings
        );
        this.rgbcmy = new JNA_AIPWII_RgbCmy(
            setting.channelSettings
        );

    }

    /**
     * Converting JNA setting class into Java setting class.
     *
     * @param dest java setting class
     */
    public void convertToJava(
        final ProfileSettings dest
    ) {

        // A null dest is replaced by a new ProfileSettings. Each nested group is then filled
        // through the object _dest already holds, and nothing is returned.
        var _dest =
            dest != null
                ? dest : new ProfileSettings();

        this.monotone.convertToJava(
            _dest.valueGroup
        );
        _dest.version = this.sceneCurve;
        this.colorTable.convertToJava(
            _dest.toneSettings
        );
        _dest.flags = this.chroma;
        // Any nonzero byte reads back as true, so a native value of 2 becomes true and is written
        // back as 1 on the next conversion in.
        _dest.isActive = this.colorCorrection != 0;
        this.skinColor.convertToJava(
            _dest.extraSettings
        );
        this.rgbcmy.convertToJava(
            _dest.channelSettings
        );

    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public String toString() {

        // Builds one CRLF-terminated "name: value" line per field in FieldOrder order. Nested
        // fields are inserted using their own toString output.
        var output =
            new StringBuilder();
        output.append("{\r\n");
        output.append("monotone: " + monotone + "\r\n");
        output.append("sceneCurve: " + sceneCurve + "\r\n");
        output.append("colorTable: " + colorTable + "\r\n");
        output.append("chroma: " + chroma + "\r\n");
        output.append("colorCorrection: " + colorCorrection + "\r\n");
        output.append("skinColor: " + skinColor + "\r\n");
        output.append("rgbcmy: " + rgbcmy + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
