/*
 * Single-method callback that turns a CameraX ImageInfo into any result object.
 */
package app.camera;

import androidx.annotation.NonNull;

import androidx.camera.core.ImageInfo;

public interface ImageInfoMapper {
    Object mapImageInfo(@NonNull ImageInfo imageInfo);
}
