/*
 * Native enhancement parameters made of twelve scalar settings followed by an embedded DcmyKey, in
 * the FieldOrder sequence. The EnhanceParamData constructor copies the values in, turning each
 * Java boolean into a one-byte 0 or 1. convertToJava copies them back, turning any nonzero byte
 * into true, and the nested dcmy converts through its own methods. toString prints every member in
 * layout order.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.EnhanceParamData;

@Structure.FieldOrder({"outputType", "autoColor", "autoRedEye", "monotoneLevel", "beautifulSkin",
    "beautifulSkinPower", "sharpness", "sharpnessPower", "noiseReduction", "noiseReductionPower",
    "textureEnhance", "textureEnhancePower","dcmy"})
public class JNA_AIPWII_EnhanceParam extends Structure {
    // Declaration order matches the annotation. JNA adds padding after byte fields as the
    // platform's default alignment requires, so the int that follows each flag starts on an
    // aligned offset.
    public int outputType;
    public byte autoColor;
    public byte autoRedEye;
    public int monotoneLevel;
    // Each one-byte flag here is followed by an int named for the same setting. The two are copied
    // independently, so a power value passes through even when its flag is 0.
    public byte beautifulSkin;
    public int beautifulSkinPower;
    public byte sharpness;
    public int sharpnessPower;
    public byte noiseReduction;
    public int noiseReductionPower;
    // textureEnhance is an int, not a flag byte, and is copied as a plain number in both
    // directions.
    public int textureEnhance;
    public int textureEnhancePower;
    public JNA_AIPWII_DcmyKey dcmy;

    // All scalars start at 0 (false for the flags) and dcmy gets its three nested structures.
    public JNA_AIPWII_EnhanceParam() {
        this.dcmy = new JNA_AIPWII_DcmyKey();
        this.outputType = 0;
        this.autoColor = 0;
        this.autoRedEye = 0;
        this.monotoneLevel = 0;
        this.beautifulSkin = 0;
        this.beautifulSkinPower = 0;
        this.sharpness = 0;
        this.sharpnessPower = 0;
        this.noiseReduction = 0;
        this.noiseReductionPower = 0;
        this.textureEnhance = 0;
        this.textureEnhancePower = 0;
    }

    public JNA_AIPWII_EnhanceParam(EnhanceParamData param) {
        this.outputType = param.outputType;
        // Booleans become 1 or 0, so autoColor true gives byte 1.
        this.autoColor = (byte) (param.autoColor ? 1 : 0);
        this.autoRedEye = (byte) (param.autoRedEye ? 1 : 0);
        this.monotoneLevel = param.monotoneLevel;
        this.beautifulSkin = (byte) (param.beautifulSkin ? 1 : 0);
        this.beautifulSkinPower = param.beautifulSkinPower;
        this.sharpness = (byte) (param.sharpness ? 1 : 0);
        this.sharpnessPower = param.sharpnessPower;
        this.noiseReduction = (byte) (param.noiseReduction ? 1 : 0);
        this.noiseReductionPower = param.noiseReductionPower;
        this.textureEnhance = param.textureEnhance;
        this.textureEnhancePower = param.textureEnhancePower;
        this.dcmy = new JNA_AIPWII_DcmyKey(param.dcmy);
    }

    public void convertToJava(EnhanceParamData param) {
        if (param == null) {
            param = new EnhanceParamData();
        }

        param.outputType = this.outputType;
        // Any nonzero byte reads as true: a native value of 255 arrives here as byte -1 and still
        // gives true.
        param.autoColor = this.autoColor != 0;
        param.autoRedEye = this.autoRedEye != 0;
        param.monotoneLevel = this.monotoneLevel;
        param.beautifulSkin = this.beautifulSkin != 0;
        param.beautifulSkinPower = this.beautifulSkinPower;
        param.sharpness = this.sharpness != 0;
        param.sharpnessPower = this.sharpnessPower;
        param.noiseReduction = this.noiseReduction != 0;
        param.noiseReductionPower = this.noiseReductionPower;
        param.textureEnhance = this.textureEnhance;
        param.textureEnhancePower = this.textureEnhancePower;
        // Writes into the CmyBalance that param already holds rather than creating one.
        this.dcmy.convertToJava(param.dcmy);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("outputType: "), this.outputType, "\r\n", sb, "autoColor: ");
        // Byte flags print as numbers, 0 or 1, not as true or false.
        line = FormatUtil.appendField(line, this.autoColor, "\r\n", sb, "autoRedEye: ");
        line = FormatUtil.appendField(line, this.autoRedEye, "\r\n", sb, "monotoneLevel: ");
        line = FormatUtil.appendField(line, this.monotoneLevel, "\r\n", sb, "beautifulSkin: ");
        line = FormatUtil.appendField(line, this.beautifulSkin, "\r\n", sb, "beautifulSkinPower: ");
        line = FormatUtil.appendField(line, this.beautifulSkinPower, "\r\n", sb, "sharpness: ");
        line = FormatUtil.appendField(line, this.sharpness, "\r\n", sb, "sharpnessPower: ");
        line = FormatUtil.appendField(line, this.sharpnessPower, "\r\n", sb, "noiseReduction: ");
        line = FormatUtil.appendField(line, this.noiseReduction, "\r\n", sb, "noiseReductionPower: ");
        line = FormatUtil.appendField(line, this.noiseReductionPower, "\r\n", sb, "textureEnhance: ");
        line = FormatUtil.appendField(line, this.textureEnhance, "\r\n", sb, "textureEnhancePower: ");
        line = FormatUtil.appendField(line, this.textureEnhancePower, "\r\n", sb, "dcmy: ");
        sb.append(line.append(this.dcmy).append("\r\n").toString());
        sb.append("}\r\n");

        return sb.toString();
    }
}
