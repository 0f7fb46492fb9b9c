/*
 * Runs face detection on a Bitmap with one FaceDetectorImpl built in init from options, and passes
 * the detected list to the caller's callbacks once the returned Task settles. getLandMarks then
 * turns each element of that list into five integer Points, read by fixed landmark numbers.
 * Elements with a missing landmark or a point outside the image are dropped, so the result can be
 * shorter than the input and its indexes need not match it.
 */
package com.elsadex.instaxb2b.autocorrection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.SystemClock
import android.util.Size
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.face.internal.FaceDetectorImpl
import jb.g_2
import nb.a_2
import nb.c_2
import nb.d_2
import y.b_2

class FaceDetectionManager(private val context: Context) {

    private val options = d_2(2, 2, 2, true, 0.1f)
    private val detector: c_2

    init {
        // The cast throws ClassCastException if the lookup returns any other type.
        val detectorFactory = g_2.c().a(ob.c_2::class.java) as ob.c_2
        // Built once per manager, so every detectFaces call submits to this same detector.
        detector = FaceDetectorImpl(detectorFactory.a.l(options) as ob.f_2, detectorFactory.b, options)
    }

    fun detectFaces(bitmap: Bitmap, onSuccess: (List<a_2>) -> Unit, onFailure: (Exception) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        val image = lb.a_2(bitmap)
        lb.a_2.a(
            -1,
            1,
            bitmap.height,
            bitmap.width,
            bitmap.allocationByteCount,
            0,
            startTime
        )

        // Always succeeds, since init assigns a FaceDetectorImpl.
        val detectorImpl = detector as FaceDetectorImpl
        // Detection only runs on an open detector and on images of at least 32x32 pixels
        val task: Task<List<a_2>> = synchronized(detectorImpl) {
            // Checked while holding the lock on detectorImpl; a true x fails at once with code 14.
            // Otherwise both c and d must reach 32: 32 and 32 pass, while 31 and 500 fail with
            // code 3.
            if (detectorImpl.x.get()) {
                Tasks.forException(MlKitException("This detector is already closed!", 14))
            } else if (image.c >= 32 && image.d >= 32) {
                detectorImpl.y.c(detectorImpl.P, b_2(detectorImpl, image), detectorImpl.O.token)
            } else {
                Tasks.forException(MlKitException("InputImage width and height should be at least 32!", 3))
            }
        }
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { faces -> onSuccess(faces) }
        // With no executor given, the failure listener also runs on the main thread.
        task.addOnFailureListener { e -> onFailure(e) }
    }


    fun getLandMarks(faces: List<a_2>, imageSize: Size): List<List<Point>> {
        val list = mutableListOf<List<Point>>()

        faces.forEach { face ->
            val calculatePoints =
                listOf(
                    face.a(10),
                    face.a(4),
                    face.a(6),
                    face.a(11),
                    face.a(5)
                )

            // Keep the face only when all of its landmarks lie inside the image
            val croppedPoints = mutableListOf<Point>()
            // A face with a missing landmark is not kept.
            if (calculatePoints.any { it?.b == null }) return@forEach
            // The null check above means the 0 fallbacks are never used. toInt truncates toward
            // zero, so 12.9 gives 12 and -0.5 gives 0, which then passes the bounds check.
            calculatePoints.forEach { landmark ->
                croppedPoints.add(
                    Point(
                        landmark?.b?.x?.toInt() ?: 0,
                        landmark?.b?.y?.toInt() ?: 0
                    )
                )
            }
            val isLandmarkOutOfBounds = isLandmarkOutOfBounds(
                croppedPoints,
                imageSize
            )
            if (!isLandmarkOutOfBounds) {
                list.add(croppedPoints)
            }
        }
        return list
    }

    private fun isLandmarkOutOfBounds(
        croppedPoints: List<Point>,
        imageSize: Size
    ): Boolean {
        // Both ranges are inclusive: with width 640, x = 640 counts as inside and 641 as outside.
        return croppedPoints.any { point ->
            point.x !in 0..imageSize.width || point.y !in 0..imageSize.height
        }
    }
}
