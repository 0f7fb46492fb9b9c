package tasks;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.gallery.ImageClearListener;
import app.gallery.MediaGallery;

/**
 * Work posted to the main thread by the gallery. Kind 9: after a failed load by URI, the image is
 * loaded again from its path; a second failure only clears the view.
 */
public final class PostedTask implements Runnable {
    public final ImageView imageView;
    public final MediaGallery gallery;
    public final Context context;
    public final String path;
    public final int kind;

    public PostedTask(ImageView imageView, MediaGallery gallery, Context context, String path, int kind) {
        this.imageView = imageView;
        this.gallery = gallery;
        this.context = context;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        Glide.with(context).load(path).listener(new ImageClearListener(imageView, gallery)).into(imageView);
    }
}
