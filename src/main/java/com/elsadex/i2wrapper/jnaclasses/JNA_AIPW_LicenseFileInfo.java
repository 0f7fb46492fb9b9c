package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.Counter;

/**
 * {@link Counter} JNA class.
 *
 */
@Structure.FieldOrder({
    "remainingDays"
})
public class JNA_AIPW_LicenseFileInfo extends Structure {

    // The native struct holds this single int.
    public int remainingDays;

    /**
     * Default constructor.
     */
    public JNA_AIPW_LicenseFileInfo() {

        super();

        this.remainingDays = 0;

    }

    /**
     * Constructor.
     *
     * @param setting setting
     */
    public JNA_AIPW_LicenseFileInfo(
        final int setting
    ) {

        super();

        // Lets callers pass a raw count without building a Counter.
        this.remainingDays = setting;

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPW_LicenseFileInfo(
        final Counter setting
    ) {

        super();

        // setting must be non-null. value maps straight to remainingDays, with no check on its
        // sign.
        this.remainingDays = setting.value;

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param dest java class
     */
    public void convertToJava(
        final Counter dest
    ) {

        var _dest =
            dest != null
                ? dest : new Counter();

        _dest.value = this.remainingDays;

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
        output.append("remainingDays: " + this.remainingDays + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
