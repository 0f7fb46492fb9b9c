// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: the FaceDetector type.
package nb;

public interface c_2 extends java.io.Closeable {
}
