/*
 * Native copy of the analysis data made of two fixed-size char buffers, which JNA lays out in the
 * order signature, inputProfileFile. The AnalysisData constructor fills the buffers from Java
 * strings, and convertToJava reads them back, cutting each at its first NUL.
 */
package com.elsadex.i2wrapper.jnaclasses;

import com.sun.jna.Structure;

import java.util.Arrays;

import app.tallaza.AnalysisData;

@Structure.FieldOrder({"signature","inputProfileFile"})
public class JNA_AIPWII_AnalysisData extends Structure {
    // Element counts of the two buffers; they fix the structure's native size.
    private final static int SIGNATURE_MAX = 50;
    private final static int INPUT_PROFILE_FILE_MAX = 1024;
    public char signature[];
    public char inputProfileFile[];

    public JNA_AIPWII_AnalysisData() {
        this.signature = new char[SIGNATURE_MAX];
        this.inputProfileFile = new char[INPUT_PROFILE_FILE_MAX];
    }

    public JNA_AIPWII_AnalysisData(AnalysisData data) {
        String tmp;
        tmp = data.signature;
        // Arrays.copyOf pads with NUL chars or truncates to 50. "abc" becomes a, b, c and 47 NULs,
        // while a 60-char string keeps only its first 50 and has no terminating NUL. A null string
        // gives an all-NUL buffer.
        this.signature = tmp == null ? new char[SIGNATURE_MAX] : Arrays.copyOf(tmp.toCharArray(),SIGNATURE_MAX);
        tmp = data.inputProfileFile;
        this.inputProfileFile = tmp == null ? new char[INPUT_PROFILE_FILE_MAX] : Arrays.copyOf(tmp.toCharArray(),INPUT_PROFILE_FILE_MAX);
    }

    public void convertToJava(AnalysisData param) {
        if (param == null) {
            param = new AnalysisData();
        }

        {
            String sig = this.signature == null ? null : String.valueOf(this.signature);
            // The text ends at the first NUL char, or at the end of the array if it holds none.
            param.signature = sig == null ? null : (sig.indexOf(0) < 0 ? sig : sig.substring(0, sig.indexOf(0)));
        }

        {
            String inputProfileFile = this.inputProfileFile == null ? null : String.valueOf(this.inputProfileFile);
            param.inputProfileFile = inputProfileFile == null ? null : (inputProfileFile.indexOf(0) < 0 ? inputProfileFile : inputProfileFile.substring(0, inputProfileFile.indexOf(0)));
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // new String prints the whole buffer, NUL padding included.
        sb.append("signature: " + (signature == null ? null : new String(signature)) + "\r\n");
        sb.append("inputProfileFile: " + (inputProfileFile == null ? null : new String(inputProfileFile)) + "\r\n");
        sb.append("}\r\n");

        return sb.toString();
    }
}
