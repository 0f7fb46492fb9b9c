/*
 * Groups three CmyKey structures embedded by value, laid out as density, cmy, balance. They are
 * filled from and written back to the cyanBalance, magentaBalance and yellowBalance members of
 * CmyBalance in that pairing, each through CmyKey's own conversion.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.CmyBalance;

@Structure.FieldOrder({"density","cmy","balance"})
public class JNA_AIPWII_DcmyKey extends Structure {
    public JNA_AIPWII_CmyKey density;
    public JNA_AIPWII_CmyKey cmy;
    public JNA_AIPWII_CmyKey balance;

    // Allocates each nested structure so every member is non-null before any conversion or
    // printing.
    public JNA_AIPWII_DcmyKey() {
        this.density = new JNA_AIPWII_CmyKey();
        this.cmy = new JNA_AIPWII_CmyKey();
        this.balance = new JNA_AIPWII_CmyKey();
    }

    public JNA_AIPWII_DcmyKey(CmyBalance data) {
        this.density = new JNA_AIPWII_CmyKey(data.cyanBalance);
        this.cmy = new JNA_AIPWII_CmyKey(data.magentaBalance);
        this.balance = new JNA_AIPWII_CmyKey(data.yellowBalance);
    }

    public void convertToJava(CmyBalance param) {
        if (param == null) {
            param = new CmyBalance();
        }

        // Each call fills the CmyValues object param already holds.
        this.density.convertToJava(param.cyanBalance);
        this.cmy.convertToJava(param.magentaBalance);
        this.balance.convertToJava(param.yellowBalance);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        sb.append("density: " + this.density + "\r\n");
        sb.append("cmy: " + this.cmy + "\r\n");
        sb.append("balance: " + this.balance + "\r\n");
        sb.append("}\r\n");

        return sb.toString();
    }
}
