/*
 * Long-press listener for the zoom-out control; it works like the zoom-in listener, except that
 * the ContinuousLongClickListener is held directly rather than through a reference. Each callback
 * looks up the selected frame's view again, stores it in the shared imageView reference and passes
 * it to zoomOut; on release, updateFrameBorderDashed is also called.
 */
package com.elsadex.instaxb2b.ui.frame

import android.view.View
import android.widget.ImageView
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.ui.custom_views.touch.ContinuousLongClickListener
import kotlin.jvm.internal.Ref

class ZoomOutLongPressListener(
    private val imageView: Ref.ObjectRef<View>,
    private val activity: FrameImageEditActivity,
    private val zoomOutLongClickListener: ContinuousLongClickListener
) : ContinuousLongClickListener.LongPressListener {

    override fun OnLongPress() {
        val selectedFrameViewId = activity.getSelectedFrame(activity.selectedFrame)!!.viewId
        imageView.element = activity.findViewById(selectedFrameViewId)
        activity.zoomOut(zoomOutLongClickListener, imageView.element as ActualSizeImageView)
    }

    override fun OnActionUp() {
        val selectedFrameViewId = activity.getSelectedFrame(activity.selectedFrame)!!.viewId
        // Looking the view up on every call keeps zoomOut on whichever frame is selected at that
        // moment; the !! throws when no frame is selected.
        imageView.element = activity.findViewById<ActualSizeImageView>(selectedFrameViewId)
        activity.zoomOut(zoomOutLongClickListener, imageView.element as ActualSizeImageView)
        activity.updateFrameBorderDashed(imageView.element as ImageView)
    }
}
