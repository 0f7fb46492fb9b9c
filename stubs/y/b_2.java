// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: the callable that runs the detector on one image.
package y;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.util.List;
import java.util.concurrent.Callable;

import lb.a_2;

public final class b_2 implements Callable<List<nb.a_2>> {
    private final FaceDetectorImpl detector;
    private final a_2 image;

    public b_2(FaceDetectorImpl detector, a_2 image) {
        this.detector = detector;
        this.image = image;
    }

    @Override
    public List<nb.a_2> call() {
        return detector.task.detect(image);
    }
}
