/*
 * Immutable bundle of a capture's timestamp and duration in nanoseconds, an ImageInfoMapper, a
 * CameraX CaptureConfig and an arbitrary tag, stored exactly as passed.
 */
package app.camera;

import androidx.annotation.NonNull;

import androidx.camera.core.impl.CaptureConfig;

public final class CaptureRequest2 {
    public final CaptureConfig config;
    public final long timestampNs;
    public final long durationNs;
    public final ImageInfoMapper processor;
    public final Object tag;

    public CaptureRequest2(long timestampNs,
                    long durationNs,
                    @NonNull ImageInfoMapper processor,
                    @NonNull CaptureConfig config,
                    @NonNull Object tag) {
        this.config = config;
        this.timestampNs = timestampNs;
        this.durationNs = durationNs;
        this.processor = processor;
        this.tag = tag;
    }
}
