package picker.binding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.elsadex.instaxb2b.R
import jp.co.elsadex.imagepickerlibrary.v3.ImagePickerV3Activity

/** End of the album list slide: kind 0 (collapse) hides the list, kind 1 (expand) leaves it shown. */
class AlbumToggleListener(val activity: ImagePickerV3Activity, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            activity.findViewById<View>(R.id.albumsContainer).visibility = View.INVISIBLE
        }
    }
}

/** Clicks of the v3 picker: 0 arrow and 1 title toggle the album list, 2 cancel closes. */
class PickerClickListener(val activity: ImagePickerV3Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> activity.toggleAlbums()
            else -> activity.finish()
        }
    }
}
