// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: the detector task. It finds one face as the largest box of skin-coloured
// pixels (YCbCr rule) on a coarse grid; no face when that box is smaller than minFaceSize.
package ob;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import lb.a_2;
import nb.d_2;

public final class f_2 {
    private final d_2 options;

    public f_2(d_2 options) {
        this.options = options;
    }

    public List<nb.a_2> detect(a_2 image) {
        Bitmap bitmap = image.bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int step = Math.max(1, Math.min(w, h) / 64);
        int left = w, top = h, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int p = bitmap.getPixel(x, y);
                int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
                double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
                if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) {
                    left = Math.min(left, x); top = Math.min(top, y);
                    right = Math.max(right, x); bottom = Math.max(bottom, y);
                    count++;
                }
            }
        }
        List<nb.a_2> faces = new ArrayList<>();
        Rect box = new Rect(left, top, right + 1, bottom + 1);
        if (count > 0 && box.width() >= options.minFaceSize * w && box.height() >= options.minFaceSize * w) {
            faces.add(new nb.a_2(box));
        }
        return faces;
    }
}
