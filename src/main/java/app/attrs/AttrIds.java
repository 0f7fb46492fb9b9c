/*
 * Holds two fixed integer arrays of attribute identifiers, grouped as color and text.
 */
package app.attrs;

public abstract class AttrIds {

    public static final int[] colorAttrs = {2130969183, 2130969582};
    public static final int[] textAttrs = {16842931, 2130969194, 2130969195, 2130969196, 2130969245, 2130969255, 2130969256};

}
