/*
 * Single-bit picture-option values that can be combined by OR; NONE is 0, and PICINF_PICOP_3DLUT
 * (0x0008) is declared last although its bit is the lowest.
 */
package device.protocol;

public enum PictureOpFlag {
    PICINF_PICOP_NONE(0x0000),
    PICINF_PICOP_1_STPRT(0x0010),
    PICINF_PICOP_FORCED_PRT(0x0020),
    PICINF_PICOP_ONLY_ONE(0x0040),
    PICINF_PICOP_NOSAVE(0x0080),
    PICINF_PICOP_3DLUT(0x0008);

    public final int value;

    PictureOpFlag(int value) {
        this.value = value;
    }
}
