/*
 * Native list of detected faces: a count followed by a fixed array of twenty embedded results,
 * filled from and written back to SlotTable.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.SlotTable;

@Structure.FieldOrder({"faceCount", "faces"})
public class JNA_AIPWII_FaceInfo extends Structure {

    public final static int AIPWII_FACE_DETECTION_MAX_COUNT = 20;
    public int faceCount;
    // Holds twenty elements from the no-argument constructor, and only the first faceCount are
    // meaningful.
    public JNA_AIPWII_FaceDetectionResult[] faces;

    public JNA_AIPWII_FaceInfo() {
        faces = new JNA_AIPWII_FaceDetectionResult[AIPWII_FACE_DETECTION_MAX_COUNT];
        this.faceCount = 0;
        for(int i = 0; i < faces.length; i++) {
            faces[i] = new JNA_AIPWII_FaceDetectionResult();
        }
    }

    public JNA_AIPWII_FaceInfo(SlotTable param) {
        // this() first fills all twenty slots with empty results, and then the first count are
        // replaced. A count above 20 throws ArrayIndexOutOfBoundsException.
        this();
        this.faceCount = param.count;
        for(int i = 0; i < faceCount; i++) {
            this.faces[i] = new JNA_AIPWII_FaceDetectionResult(param.slots[i]);
        }
    }

    public void convertToJava(SlotTable param) {
        if (param == null) {
            param = new SlotTable();
        }

        param.count = this.faceCount;
        // Copies faceCount entries into the slot objects param already holds, so param.slots needs
        // at least that many elements.
        for(int i = 0; i < param.count; i++) {
            this.faces[i].convertToJava(param.slots[i]);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("faceCount: "), this.faceCount, "\r\n", sb, "faces: ");
        // Prints all twenty entries, including unused ones.
        sb.append(line.append(java.util.Arrays.toString(this.faces)).append("\r\n").toString());
        sb.append("}\r\n");

        return sb.toString();
    }
}
