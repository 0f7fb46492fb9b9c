package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import app.tallaza.Pair2;

/**
 * {@link Pair2} JNA class.
 *
 */
@Structure.FieldOrder({
    "x",
    "y"
})
public class JNA_AIPW_Point extends Structure {

    public int x;

    public int y;

    /**
     * Default constructor.
     */
    public JNA_AIPW_Point() {

        super();

        this.x = 0;
        this.y = 0;

    }

    /**
     * Constructor that accepting another JNA class.
     *
     * @param obj JNA class
     */
    public JNA_AIPW_Point(
        final JNA_AIPW_Point obj
    ) {

        super();

        // A null source leaves x and y at their default of 0.
        if (obj == null) {

            return;

        }

        // The values are copied, so later changes to obj do not affect this structure.
        this.x = obj.x;
        this.y = obj.y;

    }

    /**
     * Converting Java class into JNA class.
     *
     * @param setting java class
     */
    public JNA_AIPW_Point(
        final Pair2 setting
    ) {

        super();

        // setting must be non-null; first maps to x and second to y.
        this.x = setting.first;
        this.y = setting.second;

    }

    /**
     * Converting JNA class into Java class.
     *
     * @param dest java class
     */
    public void convertToJava(
        final Pair2 dest
    ) {

        var _dest =
            dest != null
                ? dest : new Pair2();

        _dest.first = this.x;
        _dest.second = this.y;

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
        output.append("x: " + this.x + "\r\n");
        output.append("y: " + this.y + "\r\n");
        output.append("}\r\n");

        return output.toString();

    }

}

/* EOF */
