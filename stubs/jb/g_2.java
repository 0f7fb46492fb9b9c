// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: MlKitContext's component lookup, for the face detector's component only
// (the served MlKitContext needs ML Kit's registrars, which come with face detection).
package jb;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static g_2 c() {
        return INSTANCE;
    }

    public synchronized Object a(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != ob.c_2.class) {
                throw new IllegalArgumentException("No component " + type.getName());
            }
            component = new ob.c_2();
            components.put(type, component);
        }
        return component;
    }
}
