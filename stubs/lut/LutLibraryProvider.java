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

    /** 0 when the LUT (2^24 big-endian 3-byte RGB entries) is loaded, else the error code. */
    public int loadLut(Context context, InputStream input) {
        int code;
        try {
            code = apiKey == null || apiKey.isEmpty() ? NO_LICENCE : InstaxLicenseValidator.INSTANCE.validateLicense(context, apiKey);
        } catch (Throwable noLicenceLibrary) {
            code = NO_LICENCE;
        }
        if (code != 0) {
            return code;
        }
        int[] table = new int[1 << 24];
        try (DataInputStream in = new DataInputStream(input)) {
            byte[] rgb = new byte[3];
            for (int i = 0; i < table.length; i++) {
                in.readFully(rgb);
                table[i] = (rgb[0] & 0xFF) << 16 | (rgb[1] & 0xFF) << 8 | (rgb[2] & 0xFF);
            }
        } catch (IOException e) {
            return READ_ERROR;
        }
        lut = table;
        return 0;
    }
}
