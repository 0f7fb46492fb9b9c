package color;

/**
 * The printer's colour reply (InfoKind.COLOR_INFO), filled by ResponseTask.
 */
public final class ColorInfo {
    public int colorId;
    public byte colorType;
}
