// Stand-in for uCrop's CropImageView (com.yalantis.ucrop), which is not served in a version that
// fits: keeps a crop rectangle of the target aspect ratio centred in the view, keeps the image
// covering it, and crops the shown Bitmap under it (rotation and scale applied) to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {
    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float ratio);
    }

    /**
     * Fixed at 10 in this stub. uCrop's default maximum scale multiplier is also 10, but uCrop
     * lets you change it with setMaxScaleMultiplier, which this stub does not have.
     */
    private static final float MAX_SCALE_MULTIPLIER = 10f;
    protected final RectF cropRect = new RectF();
    private float targetAspectRatio;
    private float minScale, maxScale;
    private long wrapAnimDuration;
    CropBoundsChangeListener cropBoundsListener;

    public CropImageView(Context context) {
        super(context);
    }

    /** Fits a rectangle of width/height = ratio, centred, into the given area. */
    static void fitRect(RectF out, int left, int top, int width, int height, float ratio) {
        int h = (int) (width / ratio);
        if (h > height) {
            int w = (int) (height * ratio);
            int half = (width - w) / 2;
            out.set(left + half, top, left + half + w, top + height);
        } else {
            int half = (height - h) / 2;
            out.set(left, top + half, left + width, top + half + h);
        }
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (cropBoundsListener != null) cropBoundsListener.onCropAspectRatioChanged(ratio);
        if (bitmapLaidOut) onImageLaidOut();
    }

    /**
     * This stub stores the duration but never reads it, because setImageToWrapCropBounds always
     * jumps straight to the end. uCrop uses this value as the length of its wrap animation.
     */
    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        wrapAnimDuration = duration;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    @Override
    protected void onImageLaidOut() {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || w <= 0 || h <= 0) return;
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        if (targetAspectRatio <= 0) targetAspectRatio = dw / dh;
        fitRect(cropRect, getPaddingLeft(), getPaddingTop(), w, h, targetAspectRatio);
        minScale = Math.min(Math.min(cropRect.width() / dw, cropRect.width() / dh),
                Math.min(cropRect.height() / dh, cropRect.height() / dw));
        maxScale = minScale * MAX_SCALE_MULTIPLIER;
        float scale = Math.max(cropRect.width() / dw, cropRect.height() / dh);
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate((cropRect.width() - dw * scale) / 2f + cropRect.left,
                (cropRect.height() - dh * scale) / 2f + cropRect.top);
        setImageMatrix(currentImageMatrix);
        super.onImageLaidOut();
    }

    @Override
    public void postScale(float deltaScale, float px, float py) {
        float s = getCurrentScale() * deltaScale;
        if ((deltaScale > 1 && s <= maxScale) || (deltaScale < 1 && s >= minScale)) super.postScale(deltaScale, px, py);
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    /** Zooms to an absolute scale about the crop centre. */
    public void zoomInImage(float scale) {
        if (scale <= maxScale) postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /** Scales up and moves the image (at once; the animation is not played) until it covers the crop rectangle. */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable d = getDrawable();
        if (d == null || !bitmapLaidOut || cropRect.isEmpty()) return;
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        double a = Math.toRadians(getCurrentAngle());
        float cos = (float) Math.abs(Math.cos(a)), sin = (float) Math.abs(Math.sin(a));
        float need = Math.max((cropRect.width() * cos + cropRect.height() * sin) / dw,
                (cropRect.width() * sin + cropRect.height() * cos) / dh);
        float scale = getCurrentScale();
        if (scale < need * 0.9999f) {
            currentImageMatrix.postScale(need / scale, need / scale, cropRect.centerX(), cropRect.centerY());
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) transformImageListener.onScale(getCurrentScale());
        }
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        float[] p = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        inverse.mapPoints(p);
        float minX = Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6]));
        float maxX = Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6]));
        float minY = Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7]));
        float maxY = Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]));
        float[] v = {minX < 0 ? -minX : (maxX > dw ? dw - maxX : 0), minY < 0 ? -minY : (maxY > dh ? dh - maxY : 0)};
        if (Math.abs(v[0]) < 0.01f && Math.abs(v[1]) < 0.01f) return;
        currentImageMatrix.mapVectors(v);
        postTranslate(-v[0], -v[1]);
    }

    /** Crops the shown image under the crop rectangle at the image's own resolution and writes it to the output Uri. */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        // Cropping, encoding and writing all run on the calling thread here, so the callback fires
        // before this method returns. uCrop runs the crop as a background task and calls back
        // later.
        setImageToWrapCropBounds(false);
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || imageOutputUri == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No image or output Uri to crop to"));
            return;
        }
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        float scale = getCurrentScale();
        int width = Math.round(cropRect.width() / scale), height = Math.round(cropRect.height() / scale);
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        currentImageMatrix.mapRect(bounds);
        int offsetX = Math.round((cropRect.left - bounds.left) / scale);
        int offsetY = Math.round((cropRect.top - bounds.top) / scale);
        try {
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Matrix m = new Matrix(currentImageMatrix);
            m.postTranslate(-cropRect.left, -cropRect.top);
            m.postScale(1 / scale, 1 / scale);
            new Canvas(cropped).drawBitmap(source, m, new Paint(Paint.FILTER_BITMAP_FLAG));
            String scheme = imageOutputUri.getScheme();
            try (OutputStream out = scheme == null || "file".equals(scheme)
                    ? new FileOutputStream(imageOutputUri.getPath())
                    : getContext().getContentResolver().openOutputStream(imageOutputUri)) {
                cropped.compress(format, quality, out);
            }
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(imageOutputUri, offsetX, offsetY, width, height);
    }
}
