/*
 * JNA structure of three ints, laid out as mode, highlightKey, shadowKey, that mirrors Triple. The
 * Triple constructor copies first, second and third into them in that order, and convertToJava
 * writes them back into the caller's Triple.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.Triple;

@Structure.FieldOrder({"mode","highlightKey","shadowKey"})
public class JNA_AIPWII_Hypertone extends Structure {
    public int mode;
    public int highlightKey;
    public int shadowKey;

    // Fields keep Java's default of 0.
    public JNA_AIPWII_Hypertone() {}

    public JNA_AIPWII_Hypertone(Triple data) {
        this.mode = data.first;
        this.highlightKey = data.second;
        this.shadowKey = data.third;
    }

    public void convertToJava(Triple param) {
        if (param == null) {
            param = new Triple();
        }

        // Fills the object passed in, so the caller supplies the Triple that receives the values.
        param.first = this.mode;
        param.second = this.highlightKey;
        param.third = this.shadowKey;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("mode: "), this.mode, "\r\n", sb, "highlightKey: ");
        line = FormatUtil.appendField(line, this.highlightKey, "\r\n", sb, "shadowKey: ");
        sb.append(line.append(this.shadowKey).append("\r\n").toString());
        sb.append("}\r\n");

        return sb.toString();
    }
}
