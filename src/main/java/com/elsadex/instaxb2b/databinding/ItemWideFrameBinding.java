/*
 * Binds the item_wide_frame layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up each required child by id and hands them all to the private
 * constructor, so every public field is non-null once an instance exists. Lookups run in a fixed
 * order and stop at the first absent id, throwing with that id's resource name. An instance only
 * holds references into the inflated tree and keeps no other state.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemWideFrameBinding implements ViewBinding {
    public final ImageView addImageView;
    public final AppCompatImageView frameDelete;
    public final ImageView frameImage;
    public final Guideline guidelineBottom;
    public final Guideline guidelineCrossBottom;
    public final Guideline guidelineStart;
    /**
     * Root of the inflated tree, returned by getRoot; it is the view given to bind itself, not one
     * of the looked-up children.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout selectedFrameLayout;

    /**
     * Passing a null parent leaves the view unattached, and layout_ attributes on the root are not
     * resolved against any parent.
     */
    public static ItemWideFrameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view by hand when attachToParent is true. In that case viewGroup must be non-null.
     */
    public static ItemWideFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_wide_frame, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemWideFrameBinding(ConstraintLayout constraintLayout, ImageView imageView, AppCompatImageView appCompatImageView, ImageView imageView2, Guideline guideline, Guideline guideline2, Guideline guideline3, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.addImageView = imageView;
        this.frameDelete = appCompatImageView;
        this.frameImage = imageView2;
        this.guidelineBottom = guideline;
        this.guidelineCrossBottom = guideline2;
        this.guidelineStart = guideline3;
        this.selectedFrameLayout = constraintLayout2;
    }

    /**
     * Each lookup nests inside the previous one's success. i is overwritten before every lookup,
     * so when a lookup returns null, i still holds the id that was missing and falls through to
     * the throw.
     */
    public static ItemWideFrameBinding bind(View view) {
        int i = R.id.addImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.frameDelete;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.frameImage;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.guidelineBottom;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                    if (guideline != null) {
                        i = R.id.guidelineCrossBottom;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                        if (guideline2 != null) {
                            i = R.id.guidelineStart;
                            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline3 != null) {
                                i = R.id.selectedFrameLayout;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout != null) {
                                    // The given view must itself be a ConstraintLayout; otherwise
                                    // this cast throws ClassCastException, but only after all
                                    // seven child lookups have passed.
                                    return new ItemWideFrameBinding((ConstraintLayout) view, imageView, appCompatImageView, imageView2, guideline, guideline2, guideline3, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if frameImage is absent, i is
        // R.id.frameImage and the message ends with its full resource name,
        // com.elsadex.instaxb2b:id/frameImage.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
