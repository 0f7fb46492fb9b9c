/*
 * A fixed set of named TIFF field types, each pairing its name with the size in bytes of one value
 * of that type. Instances are created once in the static block. Since equals is not overridden,
 * they compare by identity.
 */
package app.tiff;

public final class TiffDataType {

    public static final TiffDataType BYTE;
    public static final TiffDataType STRING;
    public static final TiffDataType USHORT;
    public static final TiffDataType ULONG;
    public static final TiffDataType URATIONAL;
    public static final TiffDataType SBYTE;
    public static final TiffDataType UNDEFINED;
    public static final TiffDataType SSHORT;
    public static final TiffDataType SLONG;
    public static final TiffDataType SRATIONAL;
    public static final TiffDataType SINGLE;
    public static final TiffDataType DOUBLE;

    static {
        BYTE = new TiffDataType("BYTE", 1);
        // byteSize counts one value, so a STRING counts one byte per character.
        STRING = new TiffDataType("STRING", 1);
        USHORT = new TiffDataType("USHORT", 2);
        ULONG = new TiffDataType("ULONG", 4);
        // Rational types take 8 bytes because each value is two 4-byte integers, numerator then
        // denominator; for example, 3 SRATIONAL values take 24 bytes.
        URATIONAL = new TiffDataType("URATIONAL", 8);
        SBYTE = new TiffDataType("SBYTE", 1);
        UNDEFINED = new TiffDataType("UNDEFINED", 1);
        SSHORT = new TiffDataType("SSHORT", 2);
        SLONG = new TiffDataType("SLONG", 4);
        SRATIONAL = new TiffDataType("SRATIONAL", 8);
        SINGLE = new TiffDataType("SINGLE", 4);
        DOUBLE = new TiffDataType("DOUBLE", 8);
    }

    public final String name;
    public final int byteSize;

    public TiffDataType(String name, int byteSize) {
        this.name = name;
        this.byteSize = byteSize;
    }

    public final String toString() {
        return name;
    }
}
