// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: FaceLandmark (b = its position).
package nb;

import android.graphics.PointF;

public final class FaceLandmark {
    public final int type;
    public final PointF b;

    public FaceLandmark(int type, PointF position) {
        this.type = type;
        this.b = position;
    }
}
