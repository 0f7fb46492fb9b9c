/*
 * Binds the layout_camera_widgets layout to typed fields. inflate creates the view tree and passes
 * the root to bind, which resolves fifteen children by id in a fixed order. One of those children
 * is an included layout, wrapped in a LayoutDateDisplayBinding before the private constructor
 * stores everything. The root serves as both rootView and cameraWidget. The first id that cannot
 * be found ends binding with a NullPointerException naming it.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutCameraWidgetsBinding implements ViewBinding {
    public final ImageView backGroundImg;
    public final ImageView backGroundImg1;
    /**
     * Refers to the root view itself, since bind passes the same ConstraintLayout for both the
     * rootView and cameraWidget slots.
     */
    public final ConstraintLayout cameraWidget;
    /**
     * Nested binding created from the child with id dateDisplay. The included layout's own views
     * are reached through this object.
     */
    public final LayoutDateDisplayBinding dateDisplay;
    public final ImageView galleryButton;
    public final TextView galleryText;
    public final Guideline guidelineDateHorizontalBottom;
    public final Guideline guidelineDateHorizontalTop;
    public final Guideline guidelineDateVerticalEnd;
    public final Guideline guidelineDateVerticalStart;
    public final ImageView imgFocus;
    public final ImageView imgFrame;
    public final ConstraintLayout layoutDateDisplay;
    public final ConstraintLayout layoutDateDisplayWithoutVignetting;
    /**
     * Returned by getRoot; it is the view handed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView semiTransparentView;
    public final ImageView timerProgress;

    /**
     * A null parent and no attach: the root comes back detached, and its layout_ attributes are
     * not resolved against any parent.
     */
    public static LayoutCameraWidgetsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so layout params come from viewGroup, then attaches manually when
     * attachToParent is true. viewGroup must be non-null in that case.
     */
    public static LayoutCameraWidgetsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_camera_widgets, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores positional arguments only. Several share a type (seven ImageView, four Guideline,
     * four ConstraintLayout slots), so the argument order at the call in bind is the only thing
     * tying each view to its field.
     */
    private LayoutCameraWidgetsBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2, LayoutDateDisplayBinding layoutDateDisplayBinding, ImageView imageView3, TextView textView, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, ImageView imageView4, ImageView imageView5, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView6, ImageView imageView7) {
        this.rootView = constraintLayout;
        this.backGroundImg = imageView;
        this.backGroundImg1 = imageView2;
        this.cameraWidget = constraintLayout2;
        this.dateDisplay = layoutDateDisplayBinding;
        this.galleryButton = imageView3;
        this.galleryText = textView;
        this.guidelineDateHorizontalBottom = guideline;
        this.guidelineDateHorizontalTop = guideline2;
        this.guidelineDateVerticalEnd = guideline3;
        this.guidelineDateVerticalStart = guideline4;
        this.imgFocus = imageView4;
        this.imgFrame = imageView5;
        this.layoutDateDisplay = constraintLayout3;
        this.layoutDateDisplayWithoutVignetting = constraintLayout4;
        this.semiTransparentView = imageView6;
        this.timerProgress = imageView7;
    }

    /**
     * Lookups are nested so each runs only if the one before succeeded. i is updated before every
     * lookup, so a null result falls through to the throw with i holding the id that was missing.
     */
    public static LayoutCameraWidgetsBinding bind(View view) {
        int i = R.id.backGroundImg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.backGroundImg1;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The root is cast after only two lookups. A root of another type therefore throws
                // ClassCastException as soon as backGroundImg and backGroundImg1 are found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.dateDisplay;
                // Fetched as a plain View because it is handed to LayoutDateDisplayBinding.bind
                // rather than stored directly; if it is null, binding stops with i set to
                // R.id.dateDisplay.
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    LayoutDateDisplayBinding bind = LayoutDateDisplayBinding.bind(findChildViewById);
                    i = R.id.galleryButton;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.galleryText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.guidelineDateHorizontalBottom;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline != null) {
                                i = R.id.guidelineDateHorizontalTop;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                                if (guideline2 != null) {
                                    i = R.id.guidelineDateVerticalEnd;
                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, i);
                                    if (guideline3 != null) {
                                        i = R.id.guidelineDateVerticalStart;
                                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, i);
                                        if (guideline4 != null) {
                                            i = R.id.imgFocus;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView4 != null) {
                                                i = R.id.imgFrame;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView5 != null) {
                                                    i = R.id.layoutDateDisplay;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.layoutDateDisplayWithoutVignetting;
                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                        if (constraintLayout3 != null) {
                                                            i = R.id.semiTransparentView;
                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView6 != null) {
                                                                i = R.id.timerProgress;
                                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView7 != null) {
                                                                    // constraintLayout is passed twice, first as
                                                                    // rootView and then in the cameraWidget slot, so
                                                                    // those two fields always hold the same object.
                                                                    return new LayoutCameraWidgetsBinding(constraintLayout, imageView, imageView2, constraintLayout, bind, imageView3, textView, guideline, guideline2, guideline3, guideline4, imageView4, imageView5, constraintLayout2, constraintLayout3, imageView6, imageView7);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if imgFocus is absent after
        // the four guidelines succeed, i is R.id.imgFocus and the message ends with
        // com.elsadex.instaxb2b:id/imgFocus.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
