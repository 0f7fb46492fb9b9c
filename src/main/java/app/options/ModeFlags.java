/*
 * Option bits whose allowed set depends on a mode: mode 0 allows mask 7680 and any other mode
 * allows 5888.
 */
package app.options;

import com.adobe.internal.xmp.XMPException;

public final class ModeFlags extends OptionBits {

    public final int mode;

    public ModeFlags(int mode, int bits) throws XMPException {
        super();
        this.mode = mode;
        // Validated against this mode's mask, now that mode is set.
        setBits(bits);
    }

    public ModeFlags(int bits) throws XMPException {
        // The superclass validates before mode is assigned, so the check uses mode's default 0 and
        // therefore mask 7680.
        super(bits);
        this.mode = 0;
    }

    @Override
    public final int getValidMask() {
        // 7680 is 0x1E00 (bits 9–12), and 5888 is 0x1700 (bits 8, 9, 10 and 12).
        switch (mode) {
            case 0:
                return 7680;
            default:
                return 5888;
        }
    }
}
