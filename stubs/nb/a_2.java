// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: Face; a(type) is getLandmark(type) with ML Kit's landmark numbers.
package nb;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

public final class a_2 {
    public static final int LEFT_EYE = 4, MOUTH_LEFT = 5, NOSE_BASE = 6, RIGHT_EYE = 10, MOUTH_RIGHT = 11;
    public final Rect boundingBox;
    private final SparseArray<FaceLandmark> landmarks = new SparseArray<>();

    /** A face in box, its landmarks placed at the usual proportions of a frontal face. */
    public a_2(Rect box) {
        boundingBox = box;
        put(RIGHT_EYE, 0.30f, 0.38f);
        put(LEFT_EYE, 0.70f, 0.38f);
        put(NOSE_BASE, 0.50f, 0.60f);
        put(MOUTH_RIGHT, 0.35f, 0.78f);
        put(MOUTH_LEFT, 0.65f, 0.78f);
    }

    private void put(int type, float fx, float fy) {
        landmarks.put(type, new FaceLandmark(type, new PointF(boundingBox.left + fx * boundingBox.width(), boundingBox.top + fy * boundingBox.height())));
    }

    public FaceLandmark a(int type) {
        return landmarks.get(type);
    }
}
