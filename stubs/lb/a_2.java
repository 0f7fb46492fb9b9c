// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: InputImage (c = width, d = height).
package lb;

import android.graphics.Bitmap;

public final class a_2 {
    public final Bitmap bitmap;
    public final int c;
    public final int d;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.c = bitmap.getWidth();
        this.d = bitmap.getHeight();
    }

    /** ML Kit's input-image logging; nothing is logged here. */
    public static void a(int format, int source, int height, int width, int bytes, int rotation, long startTime) {
    }
}
