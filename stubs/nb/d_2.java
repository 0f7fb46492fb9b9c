// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: FaceDetectorOptions.
package nb;

public final class d_2 {
    public final int landmarkMode;
    public final int contourMode;
    public final int classificationMode;
    public final boolean trackingEnabled;
    /** Smallest face, as a share of the image width. */
    public final float minFaceSize;

    public d_2(int landmarkMode, int contourMode, int classificationMode, boolean trackingEnabled, float minFaceSize) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.trackingEnabled = trackingEnabled;
        this.minFaceSize = minFaceSize;
    }
}
