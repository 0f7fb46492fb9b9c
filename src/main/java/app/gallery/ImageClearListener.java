/*
 * Glide request listener that, when a load fails, removes any bitmap from its ImageView and
 * returns true, so Glide shows no error drawable. On success it returns false, which leaves Glide
 * to set the drawable. MediaGallery's path-based display attaches it.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

public final class ImageClearListener implements RequestListener {
    public final ImageView imageView;
    public final MediaGallery gallery;

    public ImageClearListener(ImageView imageView, MediaGallery imageLoader) {
        this.imageView = imageView;
        this.gallery = imageLoader;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.imageView.setImageBitmap(null);
        // Throws NullPointerException here if the listener was built with a null gallery.
        gallery.getClass();
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
