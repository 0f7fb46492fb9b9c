/*
 * Mirrors a StructureUserParam as a JNA structure of one double, four one-byte switches and six
 * ints, laid out in the FieldOrder sequence. Each switch is a boolean on the Java side and a byte
 * here. It becomes 1 or 0 on the way in, and any nonzero byte reads as true on the way out.
 * textureEnhance is the exception: it is an int on both sides and is copied without conversion.
 * Both directions copy field by field under the same names.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.StructureUserParam;

/**
 * {@link StructureUserParam} JNA class.
 *
 */
@Structure.FieldOrder({
    "magnify",
    "beautifulSkin",
    "beautifulSkinPower",
    "sharpness",
    "sharpnessPower",
    "noiseReduction",
    "noiseReductionPower",
    "textureEnhance",
    "textureEnhancePower",
    "softFocus",
    "softFocusPower"
})
public class JNA_AIPWII_StructureUserParam extends Structure {

    // The only floating-point field, first in the native layout and copied unchanged in both
    // directions.
    public double magnify;

    // A one-byte switch, followed in the layout by its paired int beautifulSkinPower.
    public byte beautifulSkin;

    public int beautifulSkinPower;

    public byte sharpness;

    public int sharpnessPower;

    public byte noiseReduction;

    public int noiseReductionPower;

    // Unlike the other switches this is a plain int, so any integer value passes through both
    // directions untouched.
    public int textureEnhance;

    public int textureEnhancePower;

    public byte softFocus;

    public int softFocusPower;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_StructureUserParam() {

        super();

        // All fields start at zero, so every byte switch of a default instance converts back to
        // false.
        this.magnify = 0.0;
        this.beautifulSkin = 0;
        this.beautifulSkinPower = 0;
        this.sharpness = 0;
        this.sharpnessPower = 0;
        this.noiseReduction = 0;
        this.noiseReductionPower = 0;
        this.textureEnhance = 0;
        this.textureEnhancePower = 0;
        this.softFocus = 0;
        this.softFocusPower = 0;

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPWII_StructureUserParam(
        final StructureUserParam setting
    ) {

        super();

        // setting must not be null. Each boolean switch is written as 1 for true and 0 for false,
        // and each paired power value is copied unchanged.
        this.magnify = setting.magnify;
        this.beautifulSkin = (byte) (
            setting.beautifulSkin
                ? 1
                : 0
        );
        this.beautifulSkinPower = setting.beautifulSkinPower;
        this.sharpness = (byte) (
            setting.sharpness
                ? 1
                : 0
        );
        this.sharpnessPower = setting.sharpnessPower;
        this.noiseReduction = (byte) (
            setting.noiseReduction
                ? 1
                : 0
        );
        this.noiseReductionPower = setting.noiseReductionPower;
        this.textureEnhance = setting.textureEnhance;
        this.textureEnhancePower = setting.textureEnhancePower;
        this.softFocus = (byte) (
            setting.softFocus
                ? 1
                : 0
        );
        this.softFocusPower = setting.softFocusPower;

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param dest java class
     */
    public void convertToJava(
        final StructureUserParam dest
    ) {

        // A null dest is replaced by a new StructureUserParam before the copy.
        var _dest =
            dest != null
                ? dest : new StructureUserParam();

        _dest.magnify = this.magnify;
        // Byte switches convert with != 0, so native values of 1 and -1 both give true. A later
        // conversion back in turns either into 1.
        _dest.beautifulSkin = this.beautifulSkin != 0;
        _dest.beautifulSkinPower = this.beautifulSkinPower;
        _dest.sharpness = this.sharpness != 0;
        _dest.sharpnessPower = this.sharpnessPower;
        _dest.noiseReduction = this.noiseReduction != 0;
        _dest.noiseReductionPower = this.noiseReductionPower;
        _dest.textureEnhance = this.textureEnhance;
        _dest.textureEnhancePower = this.textureEnhancePower;
        _dest.softFocus = this.softFocus != 0;
        _dest.softFocusPower = this.softFocusPower;

    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public String toString() {

        // Switches print as their byte values (0 or 1 after construction from Java), not as true
        // or false.
        var output =
            new StringBuilder();
        output.append("{\r\n");
        output.append("magnify: " + magnify + "\r\n");
        output.append("beautifulSkin: " + beautifulSkin + "\r\n");
        output.append("beautifulSkinPower: " + beautifulSkinPower + "\r\n");
        output.append("sharpness: " + sharpness + "\r\n");
        output.append("sharpnessPower: " + sharpnessPower + "\r\n");
        output.append("noiseReduction: " + noiseReduction + "\r\n");
        output.append("noiseReductionPower: " + noiseReductionPower + "\r\n");
        output.append("textureEnhance: " + textureEnhance + "\r\n");
        output.append("textureEnhancePower: " + textureEnhancePower + "\r\n");
        output.append("softFocus: " + softFocus + "\r\n");
        output.append("softFocusPower: " + softFocusPower + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
