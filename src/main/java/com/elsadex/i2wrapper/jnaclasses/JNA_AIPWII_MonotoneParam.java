/*
 * JNA structure pairing an int level with an embedded CmyKey balance, mirroring ValueGroup's level
 * and cmy. The ValueGroup constructor copies both in, and convertToJava writes them back, the
 * balance through CmyKey's own conversion.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.ValueGroup;

@Structure.FieldOrder({"monotoneLevel","monotoneBalance"})
public class JNA_AIPWII_MonotoneParam extends Structure {
    // Declared before monotoneLevel, but @Structure.FieldOrder puts monotoneLevel first in native
    // memory.
    public JNA_AIPWII_CmyKey monotoneBalance;
    public int monotoneLevel;

    public JNA_AIPWII_MonotoneParam() {
        this.monotoneBalance =  new JNA_AIPWII_CmyKey();
        this.monotoneLevel = 0;
    }

    public JNA_AIPWII_MonotoneParam(ValueGroup data) {
        this.monotoneLevel = data.level;
        this.monotoneBalance = new JNA_AIPWII_CmyKey(data.cmy);
    }

    public void convertToJava(ValueGroup param) {
        if (param == null) {
            param = new ValueGroup();
        }

        param.level = this.monotoneLevel;
        // Fills the CmyValues object that param already holds in cmy.
        this.monotoneBalance.convertToJava(param.cmy);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("monotoneLevel: "), this.monotoneLevel, "\r\n", sb, "monotoneBalance: ");
        sb.append(line.append(this.monotoneBalance).append("\r\n").toString());
        sb.append("}\r\n");

        return sb.toString();
    }
}
