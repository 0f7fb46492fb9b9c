// Stand-in for the native image library (JNI) of the picker module, which is not in the repository
// and can't be had here. The picker only takes its instance when it opens; this stand-in is that
// instance and loads no native code.
package jp.co.elsadex.imagepickerlibrary.jni;

public final class InstaxImageUtilWrapper {
    private static InstaxImageUtilWrapper instance;

    private InstaxImageUtilWrapper() {
    }

    public static synchronized InstaxImageUtilWrapper getInstance() {
        if (instance == null) {
            instance = new InstaxImageUtilWrapper();
        }
        return instance;
    }
}
