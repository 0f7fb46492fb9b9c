/*
 * Fixed CameraX ImageInfo built from a tag bundle, timestamp, rotation in degrees and
 * sensor-to-buffer matrix. The getters return those values unchanged, and populateExifData copies
 * only the rotation into EXIF orientation. equals, hashCode and toString cover all four fields, so
 * two instances built from equal inputs are interchangeable as map keys.
 */
package app.camera;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

public final class ImmutableImageInfo implements ImageInfo {

    public ImmutableImageInfo(
            TagBundle tagBundle,
            long timestamp,
            int rotationDegrees,
            Matrix sensorToBufferTransformMatrix) {
        // The two object fields are null-checked here so that equals and hashCode can dereference
        // them without guards.
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        }
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        if (sensorToBufferTransformMatrix == null) {
            throw new NullPointerException("Null sensorToBufferTransformMatrix");
        }
        this.sensorToBufferTransformMatrix = sensorToBufferTransformMatrix;
    }

    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;

    @NonNull
    @Override
    public TagBundle getTagBundle() {
        return tagBundle;
    }

    @Override
    public void populateExifData(@NonNull ExifData.Builder targetProperties) {
        // Only orientation is written; any other EXIF properties on the builder are left as they
        // were.
        targetProperties.setOrientationDegrees(getRotationDegrees());
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @NonNull
    @Override
    public Matrix getSensorToBufferTransformMatrix() {
        // Returns the stored Matrix object itself, so changing it through the caller also changes
        // this instance's equality and hash.
        return sensorToBufferTransformMatrix;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImmutableImageInfo) {
            ImmutableImageInfo that = (ImmutableImageInfo) o;
            return (this.tagBundle.equals(that.tagBundle))
                    && (this.timestamp == that.timestamp)
                    && (this.rotationDegrees == that.rotationDegrees)
                    && (this.sensorToBufferTransformMatrix.equals(that.sensorToBufferTransformMatrix));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= tagBundle.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, e.g.
        // 0x1_00000002 gives 1 ^ 2 = 3.
        h$ ^= (int) ((timestamp >>> 32) ^ timestamp);
        h$ *= 1000003;
        h$ ^= rotationDegrees;
        h$ *= 1000003;
        h$ ^= sensorToBufferTransformMatrix.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "ImmutableImageInfo{"
                + "tagBundle=" + tagBundle + ", "
                + "timestamp=" + timestamp + ", "
                + "rotationDegrees=" + rotationDegrees + ", "
                + "sensorToBufferTransformMatrix=" + sensorToBufferTransformMatrix
                + "}";
    }

}
