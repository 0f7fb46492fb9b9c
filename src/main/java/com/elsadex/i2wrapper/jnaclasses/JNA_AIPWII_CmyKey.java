/*
 * JNA structure of three ints, laid out as c, m, y, that mirrors CmyValues. The CmyValues
 * constructor copies cyan, magenta and yellow in, and convertToJava writes them back into the
 * caller's object. The other structures here embed it by value for their colour balances.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.CmyValues;

@Structure.FieldOrder({"c","m","y"})
public class JNA_AIPWII_CmyKey extends Structure {
    public int c;
    public int m;
    public int y;

    public JNA_AIPWII_CmyKey() {
        this.c = 0;
        this.m = 0;
        this.y = 0;
    }

    public JNA_AIPWII_CmyKey(CmyValues data) {
        this.c = data.cyan;
        this.m = data.magenta;
        this.y = data.yellow;
    }

    // Writes into the object passed in, so callers hand over an existing CmyValues to be filled.
    public void convertToJava(CmyValues param) {
        if (param == null) {
            param = new CmyValues();
        }

        param.cyan = this.c;
        param.magenta = this.m;
        param.yellow = this.y;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("c: "), this.c, "\r\n", sb, "m: ");
        line = FormatUtil.appendField(line, this.m, "\r\n", sb, "y: ");
        sb.append(line.append(this.y).append("\r\n").toString());
        sb.append("}\r\n");

        return sb.toString();
    }
}
