package app.gallery;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import request.LoadListener;

import target.LoadTarget;

import app.codec.DataSource;

/**
 * Listener for path-based loads in displayPhoto. A failure only blanks the view and is reported as
 * handled, with no follow-up task.
 */
public final class ImageClearListener implements LoadListener {
    public final ImageView imageView;
    public final MediaGallery gallery;

    public ImageClearListener(ImageView imageView, MediaGallery imageLoader) {
        this.imageView = imageView;
        this.gallery = imageLoader;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, LoadTarget target, boolean isFirstResource) {
        this.imageView.setImageBitmap(null);
        gallery.getClass();
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, LoadTarget target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
