/*
 * Base for an int bit set validated against a mask supplied by a subclass. setBits throws
 * XMPException with code 103 when any bit outside getValidMask() is set. Otherwise it stores the
 * value and calls the applyBits hook, which does nothing here. setBit changes single bits without
 * any mask check, and equality, hash and string form use the bits value alone.
 */
package app.options;

import com.adobe.internal.xmp.XMPException;

public abstract class OptionBits {

    public int bits;

    public OptionBits() {
        this.bits = 0;
    }

    public OptionBits(int bits) throws XMPException {
        setBits(bits);
        setBits(bits);
        this.bits = bits;
    }

    public void applyBits(int option) throws XMPException {
    }

    public final void setBits(int option) throws XMPException {
        // With mask 0x1E00 and option 0x0201, invalid is 0x0001, so the message reports 0x1 and
        // bits stays unchanged.
        int invalid = option & (~getValidMask());
        if (invalid != 0) {
            throw new XMPException("The option bit(s) 0x" + Integer.toHexString(invalid) + " are invalid!", 103);
        }

        this.bits = option;
        applyBits(option);
    }

    public abstract int getValidMask();


    public final void setBit(int mask, boolean state) {
        if (state) {
            bits |= mask;
        } else {
            bits &= ~mask;
        }
    }

    public final boolean hasBits(int bits) {
        // True when any of the given bits is set, not only when all of them are.
        return (this.bits & bits) != 0;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof OptionBits)) {
            return false;
        }
        int otherBits = ((OptionBits) other).bits;
        return bits == otherBits;
    }

    public final int hashCode() {
        return bits;
    }

    public final String toString() {
        return "0x" + Integer.toHexString(bits);
    }
}
