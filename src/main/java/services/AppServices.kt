package services

import app.gallery.MediaGallery

/** Shared services of the image picker. */
object AppServices {
    /** The one MediaGallery, created on first use. */
    @JvmStatic
    fun getMediaGallery(): MediaGallery = MediaGallery.dispatcher.value as MediaGallery
}
