/*
 * Exposes one MediaGallery, created at class load, for shared use.
 */
package app.gallery;

public abstract class GalleryHolder {
    public static final MediaGallery instance = new MediaGallery();
}
