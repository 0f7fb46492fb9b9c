/*
 * Glide listener for the countdown GIF: once it loads, the player starts, the GIF plays once and a
 * background thread keeps the timer image turned against the device orientation until the GIF
 * stops. Then, on the UI thread, the timer is hidden, the player is released and a capture is made
 * unless the activity is paused. A null resource or a failed load captures at once. Both callbacks
 * return false, so Glide goes on with its normal handling.
 */
package com.elsadex.instaxb2b.ui.home

import android.media.MediaPlayer
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class PhotoCaptureActivityStartTimerAnimation1(
    private val activity: PhotoCaptureActivity,
    private val mediaPlayer: MediaPlayer,
    private val timerProgress: ImageView
) : RequestListener<GifDrawable> {

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (resource != null) {
            mediaPlayer.start()
            resource.setLoopCount(1)
            // Keep the countdown upright while the GIF plays, then capture on the UI thread
            Thread {
                do {
                    activity.detectOrientationChange()
                    // Negating keeps the countdown upright: an orientationAngle of 90 gives a
                    // rotation of -90.
                    val angle = (activity.orientationAngle * -1).toFloat()
                    activity.runOnUiThread { timerProgress.rotation = angle }
                    Thread.sleep(200)
                    // Stopping the GIF makes isRunning false, which ends the loop, so a paused
                    // activity stops polling within about 200 ms.
                    if (activity.isActivityPaused) {
                        activity.runOnUiThread {
                            resource.stop()
                            mediaPlayer.release()
                        }
                    }
                } while (resource.isRunning)
                activity.runOnUiThread { whenTimerFinish(activity, timerProgress, mediaPlayer) }
            }.start()
        } else {
            activity.captureImage(false)
        }

        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        activity.captureImage(false)
        return false
    }

    private fun whenTimerFinish(activity: PhotoCaptureActivity, timerProgress: ImageView, mediaPlayer: MediaPlayer) {
        try {
            ViewExtension.gone(timerProgress)
            mediaPlayer.release()

            // Hiding and releasing happen even when paused, but the capture is skipped then; any
            // exception from these steps is swallowed.
            if (!activity.isActivityPaused) {
                activity.captureImage(false)
                timerProgress.setImageBitmap(null)
            }
        } catch (ignored: Exception) {
        }
    }

}
