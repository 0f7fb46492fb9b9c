// Stand-in for the 3D LUT SDK's LutLibraryProvider (the SDK can't be had here), written from its
// caller util/ThreeDLutHandler.kt. Its licence check stays in force: loadLut loads nothing unless
// InstaxLicenseValidator accepts the API key, which it can't here (no key, no native library).
package lut;

import android.content.Context;

import com.elsadex.instaxlicence.InstaxLicenseValidator;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LutLibraryProvider {
    /** Licence codes of InstaxLicenseValidator; 2002 is a LUT read failure. */
    private static final int NO_LICENCE = 2006;
    private static final int READ_ERROR = 2002;
    private static final LutLibraryProvider INSTANCE = new LutLibraryProvider();

    private String apiKey;
    private volatile int[] lut;

    public static LutLibraryProvider instance() {
        return INSTANCE;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public boolean isLoaded() {
        return lut != null;
    }

    /** The table: for each 24-bit RGB input, the RGB output. Null until a licensed load. */
    public int[] getLut() {
        return lut;
    }

    /**
     * 0 when the LUT is loaded, else the error code. The file is a lattice: one byte N (2..255), then N^3 big-endian
     * 3-byte RGB entries (red slowest); every 24-bit colour is interpolated from its lattice cell (trilinear).
     */
    public int loadLut(Context context, InputStream input) {
        int code;
        try {
            code = apiKey == null ? NO_LICENCE : InstaxLicenseValidator.INSTANCE.validateLicense(context, apiKey);
        } catch (Throwable noLicenceLibrary) {
            code = NO_LICENCE;
        }
        if (code != 0) {
            return code;
        }
        int[] table = new int[1 << 24];
        try (DataInputStream in = new DataInputStream(input)) {
            int n = in.readUnsignedByte();
            if (n < 2) return READ_ERROR;
            byte[] lattice = new byte[n * n * n * 3];
            in.readFully(lattice);
            for (int c = 0; c < table.length; c++) {
                int out = 0;
                for (int ch = 0; ch < 3; ch++) {
                    double v = 0;
                    for (int corner = 0; corner < 8; corner++) {
                        double w = 1;
                        int index = 0;
                        for (int axis = 0; axis < 3; axis++) {
                            double pos = (c >> (16 - 8 * axis) & 0xFF) * (n - 1) / 255.0;
                            int lo = Math.min((int) pos, n - 2);
                            boolean up = (corner >> axis & 1) == 1;
                            w *= up ? pos - lo : 1 - (pos - lo);
                            index = index * n + lo + (up ? 1 : 0);
                        }
                        v += w * (lattice[index * 3 + ch] & 0xFF);
                    }
                    out = out << 8 | (int) Math.round(v);
                }
                table[c] = out;
            }
        } catch (IOException e) {
            return READ_ERROR;
        }
        lut = table;
        return 0;
    }
}
