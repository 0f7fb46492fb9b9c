/*
 * Holds the setup part of a Header2 in a JNA structure of four scalars and two embedded
 * structures, ordered as in FieldOrder. The Header2 constructor copies each value in and builds
 * the nested dcmy and hypertone structures from colorBalance and triple. convertToJava copies the
 * scalars back and lets the nested structures fill colorBalance and triple. Fields pair by
 * position in the code, not by name: mode goes to autoWhiteBalanceLevel, flags to
 * autoExposureLevel and depth to gamma.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.Header2;

/**
 * {@link Header2} JNA class.
 *
 */
@Structure.FieldOrder({
    "setupSwitch",
    "autoWhiteBalanceLevel",
    "autoExposureLevel",
    "dcmy",
    "gamma",
    "hypertone"
})
public class JNA_AIPWII_SetupUserParam extends Structure {

    /**
     * Setup switch
     */
    public byte setupSwitch;

    /**
     * Auto white balance level
     */
    public int autoWhiteBalanceLevel;

    /**
     * Auto exposure level
     */
    public int autoExposureLevel;

    /**
     * Color balance
     */
    public JNA_AIPWII_DcmyKey dcmy;

    /**
     * Gamma
     */
    public int gamma;

    /**
     * Hypertone
     */
    public JNA_AIPWII_Hypertone hypertone;

    /**
     * Default constructor.
     */
    public JNA_AIPWII_SetupUserParam() {

        super();

        this.setupSwitch = 0;
        this.autoWhiteBalanceLevel = 0;
        this.autoExposureLevel = 0;
        // Both nested structures are created here so convertToJava can call them without null
        // checks.
        this.dcmy = new JNA_AIPWII_DcmyKey();
        this.gamma = 0;
        this.hypertone = new JNA_AIPWII_Hypertone();

    }

    /**
     * Converting Java setting class into JNA setting class.
     *
     * @param setting java setting class
     */
    public JNA_AIPWII_SetupUserParam(
        final Header2 setting
    ) {

        super();

        // setting must not be null. enabled becomes a one-byte flag: 1 for true and 0 for false.
        this.setupSwitch = (byte) (
            setting.enabled
                ? 1
                : 0
        );
        this.autoWhiteBalanceLevel = setting.mode;
        this.autoExposureLevel = setting.flags;
        this.dcmy = new JNA_AIPWII_DcmyKey(
            setting.colorBalance
        );
        this.gamma = setting.depth;
        this.hypertone = new JNA_AIPWII_Hypertone(
            setting.triple
        );

    }

    /**
     * Converting JNA setting class into Java setting class.
     *
     * @param dest java setting class
     */
    public void convertToJava(
        final Header2 dest
    ) {

        // A null dest is replaced by a new Header2. Nested groups are filled through the
        // colorBalance and triple objects _dest already holds.
        var _dest =
            dest != null
                ? dest : new Header2();

        // Any nonzero byte counts as true, so native values of 1 and -1 both read back as enabled.
        _dest.enabled = this.setupSwitch != 0;
        _dest.mode = this.autoWhiteBalanceLevel;
        _dest.flags = this.autoExposureLevel;
        this.dcmy.convertToJava(
            _dest.colorBalance
        );
        _dest.depth = this.gamma;
        this.hypertone.convertToJava(
            _dest.triple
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
        output.append("setupSwitch: " + setupSwitch + "\r\n");
        output.append("autoWhiteBalanceLevel: " + autoWhiteBalanceLevel + "\r\n");
        output.append("autoExposureLevel: " + autoExposureLevel + "\r\n");
        output.append("dcmy: " + dcmy + "\r\n");
        output.append("gamma: " + gamma + "\r\n");
        output.append("hypertone: " + hypertone + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
