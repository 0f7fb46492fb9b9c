// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: the face detector's component (a = tasks by options, b = executor).
package ob;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import nb.d_2;

public final class c_2 {
    public final Tasks a = new Tasks();
    public final Executor b = Executors.newSingleThreadExecutor();

    /** One detector task per options (ML Kit's LazyInstanceMap). */
    public static final class Tasks {
        private final Map<d_2, f_2> tasks = new HashMap<>();

        public synchronized Object l(d_2 options) {
            f_2 task = tasks.get(options);
            if (task == null) {
                task = new f_2(options);
                tasks.put(options, task);
            }
            return task;
        }
    }
}
