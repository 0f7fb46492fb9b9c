/*
 * STAND-IN for the native library libOpenCVWrapper.so (JNI for the external functions of
 * com/elsadex/instaxb2b/autocorrection/OpenCVWrapper.kt). The real OpenCV-based library can't be had.
 * Built by src/build/aapt-package.sh with the machine's gcc. The image file is decoded through
 * android.graphics.BitmapFactory (back through JNI); the region is the bounding box of each face's
 * landmark points (the whole image when there are none), and its mean CIE Lab (D65) is computed from
 * the sRGB pixels with the standard sRGB -> XYZ -> Lab formula.
 * - extractLabValue returns [L, a, b] of the region.
 * - processImage is plain: the image is left as it is (result path = outputPath); the chroma value is
 *   the template's chroma minus the region's (limited to -50..50) and lFlag says the region is darker
 *   than the template.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

static double lab_f(double t) { return t > 216.0 / 24389.0 ? cbrt(t) : t * 841.0 / 108.0 + 4.0 / 29.0; }
static double lin(int c) { double v = c / 255.0; return v <= 0.04045 ? v / 12.92 : pow((v + 0.055) / 1.055, 2.4); }

static void to_lab(int argb, double *lab) {
    double r = lin(argb >> 16 & 0xFF), g = lin(argb >> 8 & 0xFF), b = lin(argb & 0xFF);
    double fx = lab_f((0.4124564 * r + 0.3575761 * g + 0.1804375 * b) / 0.95047);
    double fy = lab_f(0.2126729 * r + 0.7151522 * g + 0.0721750 * b);
    double fz = lab_f((0.0193339 * r + 0.1191920 * g + 0.9503041 * b) / 1.08883);
    lab[0] = 116.0 * fy - 16.0; lab[1] = 500.0 * (fx - fy); lab[2] = 200.0 * (fy - fz);
}

/* mean Lab of the landmark regions of the image at path; 0 on success, -1 (exception pending) on failure */
static int region_lab(JNIEnv *env, jstring path, jobject faces, double *lab) {
    jclass bf = (*env)->FindClass(env, "android/graphics/BitmapFactory");
    jobject bmp = (*env)->CallStaticObjectMethod(env, bf, (*env)->GetStaticMethodID(env, bf, "decodeFile",
            "(Ljava/lang/String;)Landroid/graphics/Bitmap;"), path);
    if ((*env)->ExceptionCheck(env)) return -1;
    if (bmp == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "image cannot be decoded");
        return -1;
    }
    jclass bc = (*env)->GetObjectClass(env, bmp), lc = (*env)->FindClass(env, "java/util/List");
    jclass pc = (*env)->FindClass(env, "android/graphics/Point");
    int w = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, bc, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, bc, "getHeight", "()I"));
    jmethodID getPixels = (*env)->GetMethodID(env, bc, "getPixels", "([IIIIIII)V");
    jmethodID size = (*env)->GetMethodID(env, lc, "size", "()I"), get = (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;");
    jfieldID px = (*env)->GetFieldID(env, pc, "x", "I"), py = (*env)->GetFieldID(env, pc, "y", "I");
    int nf = faces == NULL ? 0 : (*env)->CallIntMethod(env, faces, size);
    double sum[3] = {0, 0, 0}, one[3]; long count = 0;
    for (int f = 0; f < (nf ? nf : 1); f++) {
        int x0 = 0, y0 = 0, x1 = w - 1, y1 = h - 1;
        if (nf) {
            jobject pts = (*env)->CallObjectMethod(env, faces, get, f);
            int np = (*env)->CallIntMethod(env, pts, size);
            x0 = w; y0 = h; x1 = -1; y1 = -1;
            for (int i = 0; i < np; i++) {
                jobject p = (*env)->CallObjectMethod(env, pts, get, i);
                int x = (*env)->GetIntField(env, p, px), y = (*env)->GetIntField(env, p, py);
                x0 = x < x0 ? x : x0; x1 = x > x1 ? x : x1; y0 = y < y0 ? y : y0; y1 = y > y1 ? y : y1;
                (*env)->DeleteLocalRef(env, p);
            }
            (*env)->DeleteLocalRef(env, pts);
            x0 = x0 < 0 ? 0 : x0; y0 = y0 < 0 ? 0 : y0; x1 = x1 >= w ? w - 1 : x1; y1 = y1 >= h ? h - 1 : y1;
            if (x1 < x0 || y1 < y0) continue;
        }
        int rw = x1 - x0 + 1, rh = y1 - y0 + 1;
        jintArray arr = (*env)->NewIntArray(env, rw * rh);
        (*env)->CallVoidMethod(env, bmp, getPixels, arr, 0, rw, x0, y0, rw, rh);
        if ((*env)->ExceptionCheck(env)) return -1;
        jint *pix = (*env)->GetIntArrayElements(env, arr, NULL);
        for (int i = 0; i < rw * rh; i++, count++) {
            to_lab(pix[i], one);
            sum[0] += one[0]; sum[1] += one[1]; sum[2] += one[2];
        }
        (*env)->ReleaseIntArrayElements(env, arr, pix, JNI_ABORT);
        (*env)->DeleteLocalRef(env, arr);
    }
    if (count == 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "no pixels in the landmark region");
        return -1;
    }
    for (int c = 0; c < 3; c++) lab[c] = sum[c] / count;
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_elsadex_instaxb2b_autocorrection_OpenCVWrapper_extractLabValue(
        JNIEnv *env, jobject self, jstring imagePath, jobject landmarks, jstring tempDir) {
    double lab[3];
    if (region_lab(env, imagePath, landmarks, lab) != 0) return NULL;
    jclass al = (*env)->FindClass(env, "java/util/ArrayList"), dc = (*env)->FindClass(env, "java/lang/Double");
    jobject list = (*env)->NewObject(env, al, (*env)->GetMethodID(env, al, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, al, "add", "(Ljava/lang/Object;)Z");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, dc, "valueOf", "(D)Ljava/lang/Double;");
    for (int c = 0; c < 3; c++) (*env)->CallBooleanMethod(env, list, add, (*env)->CallStaticObjectMethod(env, dc, valueOf, lab[c]));
    return list;
}

JNIEXPORT jobject JNICALL Java_com_elsadex_instaxb2b_autocorrection_OpenCVWrapper_processImage(
        JNIEnv *env, jobject self, jstring imagePath, jobject landmarks, jobject avgLab, jstring tempDir, jstring outputPath) {
    double lab[3], t[3] = {0, 0, 0};
    if (region_lab(env, imagePath, landmarks, lab) != 0) return NULL;
    jclass lc = (*env)->FindClass(env, "java/util/List"), nc = (*env)->FindClass(env, "java/lang/Number");
    int n = avgLab == NULL ? 0 : (*env)->CallIntMethod(env, avgLab, (*env)->GetMethodID(env, lc, "size", "()I"));
    for (int c = 0; c < 3 && c < n; c++) {
        jobject v = (*env)->CallObjectMethod(env, avgLab, (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;"), c);
        t[c] = (*env)->CallDoubleMethod(env, v, (*env)->GetMethodID(env, nc, "doubleValue", "()D"));
    }
    float chroma = 0; jboolean lFlag = JNI_FALSE;
    if (n >= 3) {
        chroma = (float) (hypot(t[1], t[2]) - hypot(lab[1], lab[2]));
        chroma = chroma < -50 ? -50 : chroma > 50 ? 50 : chroma;
        lFlag = lab[0] < t[0];
    }
    jclass rc = (*env)->FindClass(env, "com/elsadex/instaxb2b/autocorrection/ProcessImageResult");
    return (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "(IFLjava/lang/String;Z)V"),
                             0, chroma, outputPath, lFlag);
}
