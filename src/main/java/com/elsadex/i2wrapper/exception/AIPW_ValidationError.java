/*
 * Checked exception for rejected input that records a numeric code, the name of the offending
 * value and optional numbers. It builds its message on demand from those three fields.
 * checkNotNull is the shorthand that throws code 3 when an object is null.
 */
package com.elsadex.i2wrapper.exception;

import app.core.Utils;

import java.util.Locale;

public class AIPW_ValidationError extends Exception{
    /**
     * Code 0 matches no case in getMessage, so an error built with it has a null message.
     */
    public static final int DEFAULT_CODE = 0;

    public final int code;
    public final String name;
    /**
     * Extra numbers for the message whose meaning depends on code (see getMessage); they may be
     * null, and then the short message is used.
     */
    public final int[] values;

    public AIPW_ValidationError(int code, String name, int[] values) {
        this.code = code;
        this.name = name;
        this.values = values;
    }

    public static void checkNotNull(Object obj, String name) throws AIPW_ValidationError {
        if(obj == null) throw new AIPW_ValidationError(3, name, null);
    }

    /**
     * The message is built here rather than passed to the superclass, so code, name and values
     * alone decide it, and Locale.ENGLISH keeps the digits ASCII. For example, code 2, name
     * "width" and values {1, 100, 150} give "width is out of range (1 - 100). Current value is
     * 150."
     */
    @Override
    public final String getMessage() {
        int[] values = this.values;
        String name = this.name;
        switch (code) {
            // value out of range; values holds min, max and current value
            case 2: {
                if(values == null || values.length < 3) {
                    return Utils.concat(name, " is out of range.");
                }else {
                    return String.format(
                        Locale.ENGLISH,
                        "%s is out of range (%d - %d). Current value is %d.",
                        name,
                        values[0],
                        values[1],
                        values[2]
                    );
                }
            }

            // value is null
            case 3: {
                return Utils.concat(name, " is null.");
            }

            // value is empty
            case 4: {
                return Utils.concat(name, " is empty.");
            }

            // value too long; values holds max length and current length
            case 1: {
                if(values == null || values.length < 2) {
                    return Utils.concat(name, " is too long.");
                }else {
                    return String.format(
                        Locale.ENGLISH,
                        "%s is too long. Max length is %d. Current length is %d.",
                        name,
                        values[0],
                        values[1]
                    );
                }
            }

            default: return null;
        }
    }
}
