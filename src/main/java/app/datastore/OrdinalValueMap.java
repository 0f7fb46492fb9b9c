/*
 * Builds a lookup table once at class load, from each Utils.stateValues() ordinal to a 1-based
 * switch index. Ordinals that are not assigned stay 0. The table needs at least eight entries or
 * loading the class fails.
 */
package app.datastore;

import app.core.Utils;

public abstract class OrdinalValueMap {

    public static final int[] ordinalValues;

    // maps each ordinal to its switch index
    static {
        int[] ordinals = new int[Utils.stateValues().length];
        ordinals[0] = 1;
        ordinals[1] = 2;
        ordinals[6] = 3;

        ordinals[2] = 4;
        ordinals[3] = 5;
        ordinals[4] = 6;

        ordinals[5] = 7;
        ordinals[7] = 8;
        ordinalValues = ordinals;
    }

}
