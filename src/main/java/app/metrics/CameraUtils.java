/*
 * Picks a camera index through android.hardware.Camera. A non-negative request is returned if it
 * is below the camera count and gives -1 otherwise; a negative request searches for the first
 * back-facing camera and falls back to 0.
 */
package app.metrics;

import android.hardware.Camera;
import android.util.Log;

public abstract class CameraUtils {
    /** @return Camera ID or -1 if no camera exist. */
    public static int findCameraId(int requestedCameraId) {
        var numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("r6.n8", "No cameras!");
            return -1;
        }

        var explicitRequest = 0;
        if (requestedCameraId >= 0) {
            explicitRequest = 1;
        }

        if (0 == explicitRequest) {
            // The loop either breaks at the first back-facing camera or runs off the end, leaving
            // the index equal to the camera count.
            for (requestedCameraId = 0; requestedCameraId < numberOfCameras; ++requestedCameraId) {
                var cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(requestedCameraId, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
            }
        }

        if (requestedCameraId < numberOfCameras) {
            return requestedCameraId;
        }
        // A search that found no back camera, e.g. index 2 with 2 cameras, falls back to camera 0.
        return explicitRequest != 0 ? -1 : 0;
    }
}
