/*
 * Long-press listener for the zoom-in control. Both callbacks look up the view of the currently
 * selected frame, store it in the shared imageView reference, and pass it to zoomIn along with the
 * ContinuousLongClickListener held in its own reference. On release, updateFrameBorderDashed is
 * also called on that view.
 */
package com.elsadex.instaxb2b.ui.frame

import android.view.View
import android.widget.ImageView
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.ui.custom_views.touch.ContinuousLongClickListener

class ZoomInLongPressListener(private val imageView: kotlin.jvm.internal.Ref.ObjectRef<View>, private val activity: FrameImageEditActivity, private val zoomInLongClickListener: kotlin.jvm.internal.Ref.ObjectRef<ContinuousLongClickListener>) : ContinuousLongClickListener.LongPressListener {
    override fun OnLongPress() {
        // Throws when no frame is selected, because of the !!, and when the found view is missing
        // or is not an ActualSizeImageView, because of the cast.
        this.imageView.element = this.activity.findViewById<View>(activity.getSelectedFrame(activity.selectedFrame)!!.viewId)
        this.activity.zoomIn(this.zoomInLongClickListener.element, this.imageView.element as ActualSizeImageView)
    }

    override fun OnActionUp() {
        this.imageView.element = this.activity.findViewById<View>(this.activity.getSelectedFrame(this.activity.selectedFrame)!!.viewId)
        this.activity.zoomIn(this.zoomInLongClickListener.element, this.imageView.element as ActualSizeImageView)
        activity.updateFrameBorderDashed(this.imageView.element as ImageView)
    }
}
