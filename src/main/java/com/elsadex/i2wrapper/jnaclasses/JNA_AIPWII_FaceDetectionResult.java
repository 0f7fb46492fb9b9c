/*
 * Native record of one detected face, made of three embedded JNA_AIPW_Point structures followed by
 * two ints, in the FieldOrder sequence. It can be built empty, as a copy of another result, or
 * from ChannelSettings. In that last case first, second and third map to the three points, and
 * minimum and maximum map to faceSize and faceScore. convertToJava writes the same values back,
 * and JNA_AIPWII_FaceInfo keeps a fixed array of these.
 */
package com.elsadex.i2wrapper.jnaclasses;

import app.text.FormatUtil;

import com.sun.jna.Structure;

import app.tallaza.ChannelSettings;

@Structure.FieldOrder({"rightEyeCenter", "leftEyeCenter", "faceCenter", "faceSize", "faceScore"})
public class JNA_AIPWII_FaceDetectionResult extends Structure {
    public JNA_AIPW_Point rightEyeCenter;
    public JNA_AIPW_Point leftEyeCenter;
    public JNA_AIPW_Point faceCenter;
    public int faceSize;
    public int faceScore;

    public JNA_AIPWII_FaceDetectionResult() {
        this.rightEyeCenter = new JNA_AIPW_Point();
        this.leftEyeCenter = new JNA_AIPW_Point();
        this.faceCenter = new JNA_AIPW_Point();
        this.faceSize = 0;
        this.faceScore = 0;
    }

    // Copies references, not the points themselves: the new result shares its three point objects
    // with data, so a change to one point's fields shows in both. With null data every field keeps
    // its default, null for the points and 0 for the ints.
    public JNA_AIPWII_FaceDetectionResult(JNA_AIPWII_FaceDetectionResult data) {
        if(data == null) {
            return;
        }

        this.rightEyeCenter = data.rightEyeCenter;
        this.leftEyeCenter = data.leftEyeCenter;
        this.faceCenter = data.faceCenter;
        this.faceSize = data.faceSize;
        this.faceScore = data.faceScore;
    }

    public JNA_AIPWII_FaceDetectionResult(ChannelSettings data) {
        this.rightEyeCenter = new JNA_AIPW_Point(data.first);
        this.leftEyeCenter = new JNA_AIPW_Point(data.second);
        this.faceCenter = new JNA_AIPW_Point(data.third);
        this.faceSize = data.minimum;
        this.faceScore = data.maximum;
    }

    public void convertToJava(ChannelSettings param) {
        if (param == null) {
            param = new ChannelSettings();
        }

        // Each point fills the object param already holds in first, second or third.
        this.rightEyeCenter.convertToJava(param.first);
        this.leftEyeCenter.convertToJava(param.second);
        this.faceCenter.convertToJava(param.third);
        param.minimum = this.faceSize;
        param.maximum = this.faceScore;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        sb.append("rightEyeCenter: " + this.rightEyeCenter + "\r\n");
        sb.append("leftEyeCenter: " + this.leftEyeCenter + "\r\n");
        sb.append("faceCenter: " + this.faceCenter + "\r\n");
        // appendField writes the current line into sb and returns a builder holding the next label
        StringBuilder line = FormatUtil.appendField(new StringBuilder("faceSize: "), this.faceSize, "\r\n", sb, "faceScore: ");
        sb.append(line.append(this.faceScore).append("\r\n").toString());
        sb.append("}\r\n");

        return sb.toString();
    }
}
