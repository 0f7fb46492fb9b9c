/*
 * Native extended enhancement parameters made of an int, a one-byte flag and three embedded
 * user-parameter structures, in the FieldOrder sequence. The ImageInfo constructor fills them from
 * count, isValid, sensorInfo, colorInfo and metadata. convertToJava writes them back along the
 * same pairing, handing each nested object to its structure's own convertToJava.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.ImageInfo;

@Structure.FieldOrder({"outputType","autoRedEye","setupUserParam","preferenceUserParam","structureUserParam"})
public class JNA_AIPWII_EnhanceParamExtend extends Structure {
    public int outputType;
    public byte autoRedEye;
    public JNA_AIPWII_SetupUserParam setupUserParam;
    public JNA_AIPWII_PreferenceUserParam preferenceUserParam;
    public JNA_AIPWII_StructureUserParam structureUserParam;

    // Creates the three nested structures up front so none is null when printed or converted.
    public JNA_AIPWII_EnhanceParamExtend() {
        this.setupUserParam = new JNA_AIPWII_SetupUserParam();
        this.preferenceUserParam = new JNA_AIPWII_PreferenceUserParam();
        this.structureUserParam = new JNA_AIPWII_StructureUserParam();
        this.outputType = 0;
        this.autoRedEye = 0;
    }

    public JNA_AIPWII_EnhanceParamExtend(ImageInfo param) {
        this.outputType = param.count;
        // isValid is stored as byte 1 or 0, and convertToJava turns any nonzero byte back into
        // true.
        this.autoRedEye = (byte) (param.isValid ? 1 : 0);
        this.setupUserParam = new JNA_AIPWII_SetupUserParam(param.sensorInfo);
        this.preferenceUserParam = new JNA_AIPWII_PreferenceUserParam(param.colorInfo);
        this.structureUserParam = new JNA_AIPWII_StructureUserParam(param.metadata);
    }

    public void convertToJava(ImageInfo param) {
        if (param == null) {
            param = new ImageInfo();
        }

        param.count = this.outputType;
        param.isValid = this.autoRedEye != 0;
        // Nested conversions fill the objects already held by param.
        this.setupUserParam.convertToJava(param.sensorInfo);
        this.preferenceUserParam.convertToJava(param.colorInfo);
        this.structureUserParam.convertToJava(param.metadata);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("outputType: "), this.outputType, "\r\n", sb, "autoRedEye: ");
        line = FormatUtil.appendField(line, this.autoRedEye, "\r\n", sb, "setupUserParam: ");
        // Nested structures print through their own toString after their labels.
        sb.append(line.append(this.setupUserParam).append("\r\n").toString());
        sb.append("preferenceUserParam: " + this.preferenceUserParam + "\r\n");
        sb.append("structureUserParam: " + this.structureUserParam + "\r\n");
        sb.append("}\r\n");

        return sb.toString();
    }
}
