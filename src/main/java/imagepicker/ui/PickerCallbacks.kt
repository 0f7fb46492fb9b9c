package imagepicker.ui

import media.video.VideoFile

/** Host of [AlbumListFragment]. */
interface AlbumListFragmentCallback {
    fun onAlubumSelected(name: String, images: ArrayList<VideoFile>)

    fun onMomentsSelected(name: String, images: HashMap<String, ArrayList<VideoFile>>)
}

/** Host of [ImageListFragment]. */
interface ImageListFragmentCallback {
    fun getImages(): ArrayList<VideoFile>

    fun onImageSelected(image: VideoFile)
}

/** Host of [MomentListFragment] (and of [ContentAdapter]'s clicks). */
interface MomentListFragmentCallback {
    fun getMoments(): HashMap<String, ArrayList<VideoFile>>

    fun onImageSelected(image: VideoFile)
}
