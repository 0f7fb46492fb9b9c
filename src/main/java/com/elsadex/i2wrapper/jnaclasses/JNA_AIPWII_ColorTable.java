/*
 * Native tone table made of three ints, three embedded CmyKey balances, two more ints and a
 * one-byte flag, in the FieldOrder sequence. The ToneSettings constructor maps brightness,
 * contrast and saturation onto the three gamma fields and the shadows, midtones and highlights
 * values onto the balances. It also maps sharpness and clarity onto chroma and mode, and enabled
 * onto whiteKeep. convertToJava runs the same mapping back.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.ToneSettings;

@Structure.FieldOrder({"shadowGamma","middleGamma","highlightGamma","shadowBalance","middleBalance","highlightBalance","chroma","mode","whiteKeep"})
public class JNA_AIPWII_ColorTable extends Structure {
    // Declared in a different order from the annotation; JNA lays fields out by
    // @Structure.FieldOrder, so the three gammas precede these balances in native memory.
    public JNA_AIPWII_CmyKey shadowBalance;
    public JNA_AIPWII_CmyKey middleBalance;
    public JNA_AIPWII_CmyKey highlightBalance;
    public int shadowGamma;
    public int middleGamma;
    public int highlightGamma;
    public int chroma;
    public int mode;
    // Boolean held as one byte: 1 for true, 0 for false.
    public byte whiteKeep;

    public JNA_AIPWII_ColorTable() {
        this.shadowBalance =  new JNA_AIPWII_CmyKey();
        this.middleBalance =  new JNA_AIPWII_CmyKey();
        this.highlightBalance =  new JNA_AIPWII_CmyKey();
        this.shadowGamma = 0;
        this.middleGamma = 0;
        this.highlightGamma = 0;
        this.chroma = 0;
        this.mode = 0;
        this.whiteKeep = 0;
    }

    public JNA_AIPWII_ColorTable(ToneSettings settings) {
        this.shadowGamma = settings.brightness;
        this.middleGamma = settings.contrast;
        this.highlightGamma = settings.saturation;
        this.shadowBalance = new JNA_AIPWII_CmyKey(settings.shadows);
        this.middleBalance = new JNA_AIPWII_CmyKey(settings.midtones);
        this.highlightBalance = new JNA_AIPWII_CmyKey(settings.highlights);
        this.chroma = settings.sharpness;
        this.mode = settings.clarity;
        this.whiteKeep = (byte) (settings.enabled ? 1 : 0);
    }

    public void convertToJava(ToneSettings param) {
        if (param == null) {
            param = new ToneSettings();
        }

        param.brightness = this.shadowGamma;
        param.contrast = this.middleGamma;
        param.saturation = this.highlightGamma;
        // Fills the CmyValues objects already held by param rather than replacing them.
        this.shadowBalance.convertToJava(param.shadows);
        this.middleBalance.convertToJava(param.midtones);
        this.highlightBalance.convertToJava(param.highlights);
        param.sharpness = this.chroma;
        param.clarity = this.mode;
        // Any nonzero byte reads as true, so a native value of 2 still gives enabled = true.
        param.enabled = this.whiteKeep != 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("shadowGamma: "), this.shadowGamma, "\r\n", sb, "middleGamma: ");
        line = FormatUtil.appendField(line, this.middleGamma, "\r\n", sb, "highlightGamma: ");
        line = FormatUtil.appendField(line, this.highlightGamma, "\r\n", sb, "shadowBalance: ");
        // Nested balances print through their own toString, so each appears as a multi-line block
        // after its label.
        sb.append(line.append(this.shadowBalance).append("\r\n").toString());
        sb.append("middleBalance: " + this.middleBalance + "\r\n");
        sb.append("highlightBalance: " + this.highlightBalance + "\r\n");
        // A fresh line builder restarts the appendField chain after the three balance lines.
        line = FormatUtil.appendField(new StringBuilder("chroma: "), this.chroma, "\r\n", sb, "mode: ");
        line = FormatUtil.appendField(line, this.mode, "\r\n", sb, "whiteKeep: ");
        sb.append(line.append(this.whiteKeep).append("\r\n").toString());
        sb.append("}\r\n");

        return sb.toString();
    }
}
