/*
 * Glide listener for URI loads started by MediaGallery.showImage. On failure it clears the
 * ImageView and, when a path string was given, posts to the main thread a PostedTask built from
 * the view, gallery, context, that string and 9. It returns true so Glide applies no error
 * drawable. On success it returns false so Glide sets the loaded drawable.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import tasks.PostedTask;

import com.bumptech.glide.load.DataSource;

public final class PlaceholderLoadListener implements RequestListener {
    public final ImageView imageView;
    public final MediaGallery gallery;
    public final String path;
    public final Context context;

    public PlaceholderLoadListener(Context context, ImageView imageView, String str, MediaGallery imageLoader) {
        this.imageView = imageView;
        this.path = str;
        this.gallery = imageLoader;
        this.context = context;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.imageView.setImageBitmap(null);
        if (path != null) {
            ImageView imageView = this.imageView;
            MediaGallery mediaGallery = this.gallery;
            Context context = this.context;
            // A main-looper Handler makes the task run on the UI thread after this callback
            // returns.
            Handler handler = new Handler(Looper.getMainLooper());
            String str = path;
            handler.post(new PostedTask(imageView, mediaGallery, context, str, 9));
        }
        gallery.getClass();
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
