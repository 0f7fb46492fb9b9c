/*
 * Values for a second picture-option field: none (0) or the single bit 0x0001.
 */
package device.protocol;

public enum PictureOp2Flag {
    PICINF_PICOP2_NONE(0x0000),
    PICINF_PICOP2_DDENSTY(0x0001);

    public final int value;

    PictureOp2Flag(int value) {
        this.value = value;
    }
}
