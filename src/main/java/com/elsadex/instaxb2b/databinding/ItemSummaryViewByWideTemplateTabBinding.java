/*
 * Inflates the item_summary_view_by_wide_template_tab layout and holds typed references to its
 * root ConstraintLayout and twenty-two named child views. Its shape matches
 * ItemSummaryViewByWideTemplateBinding, except that it binds shareAndExpireLayout and
 * templateContainer where that class binds printInfoLayout. Both inflate overloads pass the
 * inflated root to bind. bind checks every required ID in a fixed order and calls the private
 * constructor only once all are found, otherwise throwing a NullPointerException that names the
 * first missing resource. Fields are final, so an instance keeps the same views for its whole
 * life.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * ListItemBinding 구현
 * ItemSummaryViewByWideTemplateTab 의 뷰 바인딩 클래스
 */
public final class ItemSummaryViewByWideTemplateTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ImageView capturedImage;

    @NonNull
    public final ImageView expiredOrSharedIcon;

    @NonNull
    public final ImageView frameBorder;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ConstraintLayout miniTemplate;

    @NonNull
    public final TextView noImageView;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ImageView semiTransparentBackground;

    @NonNull
    public final LinearLayout shareAndExpireLayout;

    @NonNull
    public final ConstraintLayout templateContainer;

    @NonNull
    public final TextView templateName;

    @NonNull
    public final TextView templatePrintCount;

    @NonNull
    public final ImageView templateShareImageView;

    @NonNull
    public final TextView templateSharePrintCount;

    @NonNull
    public final ImageView toNextView;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final TextView totalPrintCountValue;

    @NonNull
    public final ImageView transparentBackground;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final ConstraintLayout wideTemplateLayout;

    /**
     * Reached only from bind after every view has been found, so none of the twenty-three
     * arguments is null; the constructor only stores them.
     */
    private ItemSummaryViewByWideTemplateTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomGuideline, @NonNull ImageView capturedImage,
            @NonNull ImageView expiredOrSharedIcon, @NonNull ImageView frameBorder,
            @NonNull Guideline leftGuideline, @NonNull ConstraintLayout miniTemplate,
            @NonNull TextView noImageView, @NonNull Guideline rightGuideline,
            @NonNull ImageView semiTransparentBackground, @NonNull LinearLayout shareAndExpireLayout,
            @NonNull ConstraintLayout templateContainer, @NonNull TextView templateName,
            @NonNull TextView templatePrintCount, @NonNull ImageView templateShareImageView,
            @NonNull TextView templateSharePrintCount, @NonNull ImageView toNextView,
            @NonNull Guideline topGuideline, @NonNull TextView totalPrintCountValue,
            @NonNull ImageView transparentBackground, @NonNull View view1, @NonNull View view2,
            @NonNull ConstraintLayout wideTemplateLayout) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.capturedImage = capturedImage;
        this.expiredOrSharedIcon = expiredOrSharedIcon;
        this.frameBorder = frameBorder;
        this.leftGuideline = leftGuideline;
        this.miniTemplate = miniTemplate;
        this.noImageView = noImageView;
        this.rightGuideline = rightGuideline;
        this.semiTransparentBackground = semiTransparentBackground;
        this.shareAndExpireLayout = shareAndExpireLayout;
        this.templateContainer = templateContainer;
        this.templateName = templateName;
        this.templatePrintCount = templatePrintCount;
        this.templateShareImageView = templateShareImageView;
        this.templateSharePrintCount = templateSharePrintCount;
        this.toNextView = toNextView;
        this.topGuideline = topGuideline;
        this.totalPrintCountValue = totalPrintCountValue;
        this.transparentBackground = transparentBackground;
        this.view1 = view1;
        this.view2 = view2;
        this.wideTemplateLayout = wideTemplateLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view that was inflated or passed to bind, which is the one to add to a
        // parent or hand to a list adapter.
        return rootView;
    }

    @NonNull
    public static ItemSummaryViewByWideTemplateTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params from a container; the
        // three-argument overload accepts a parent for that.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSummaryViewByWideTemplateTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the returned view is the layout root and not the parent; a
        // non-null parent still supplies layout params during inflation.
        View root = inflater.inflate(R.layout.item_summary_view_by_wide_template_tab, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a missing-view failure leaves the root already
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemSummaryViewByWideTemplateTabBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched; it is updated before each lookup so the error path reports
        // the one that failed.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw after it; the return
        // inside is reached only when every lookup succeeded. Because the order is fixed, if both
        // shareAndExpireLayout and templateContainer are missing, only shareAndExpireLayout is
        // reported.
        missingId: {
            id = R.id.bottomGuideline;
            // findChildViewById returns null when no view beneath rootView has this ID; a view of
            // the wrong class instead fails at the cast.
            Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.capturedImage;
            ImageView capturedImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.capturedImage);
            if (capturedImage == null) {
                break missingId;
            }

            id = R.id.expiredOrSharedIcon;
            ImageView expiredOrSharedIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.expiredOrSharedIcon);
            if (expiredOrSharedIcon == null) {
                break missingId;
            }

            id = R.id.frameBorder;
            ImageView frameBorder = (ImageView) ViewBindings.findChildViewById(rootView, R.id.frameBorder);
            if (frameBorder == null) {
                break missingId;
            }

            id = R.id.leftGuideline;
            Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.leftGuideline);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.miniTemplate;
            ConstraintLayout miniTemplate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.miniTemplate);
            if (miniTemplate == null) {
                break missingId;
            }

            id = R.id.noImageView;
            TextView noImageView = (TextView) ViewBindings.findChildViewById(rootView, R.id.noImageView);
            if (noImageView == null) {
                break missingId;
            }

            id = R.id.rightGuideline;
            Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.rightGuideline);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.semiTransparentBackground;
            ImageView semiTransparentBackground = (ImageView) ViewBindings.findChildViewById(rootView,
                    R.id.semiTransparentBackground);
            if (semiTransparentBackground == null) {
                break missingId;
            }

            id = R.id.shareAndExpireLayout;
            // This lookup and the templateContainer one after it take the place of the
            // printInfoLayout lookup in the non-tab binding.
            LinearLayout shareAndExpireLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.shareAndExpireLayout);
            if (shareAndExpireLayout == null) {
                break missingId;
            }

            id = R.id.templateContainer;
            ConstraintLayout templateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.templateContainer);
            if (templateContainer == null) {
                break missingId;
            }

            id = R.id.templateName;
            TextView templateName = (TextView) ViewBindings.findChildViewById(rootView, R.id.templateName);
            if (templateName == null) {
                break missingId;
            }

            id = R.id.templatePrintCount;
            TextView templatePrintCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.templatePrintCount);
            if (templatePrintCount == null) {
                break missingId;
            }

            id = R.id.templateShareImageView;
            ImageView templateShareImageView = (ImageView) ViewBindings.findChildViewById(rootView,
                    R.id.templateShareImageView);
            if (templateShareImageView == null) {
                break missingId;
            }

            id = R.id.templateSharePrintCount;
            TextView templateSharePrintCount = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.templateSharePrintCount);
            if (templateSharePrintCount == null) {
                break missingId;
            }

            id = R.id.toNextView;
            ImageView toNextView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toNextView);
            if (toNextView == null) {
                break missingId;
            }

            id = R.id.topGuideline;
            Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.topGuideline);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.totalPrintCountValue;
            TextView totalPrintCountValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalPrintCountValue);
            if (totalPrintCountValue == null) {
                break missingId;
            }

            id = R.id.transparentBackground;
            ImageView transparentBackground = (ImageView) ViewBindings.findChildViewById(rootView,
                    R.id.transparentBackground);
            if (transparentBackground == null) {
                break missingId;
            }

            id = R.id.view1;
            // Kept as View with no cast, matching the field type.
            View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.wideTemplateLayout;
            ConstraintLayout wideTemplateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.wideTemplateLayout);
            if (wideTemplateLayout == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
            // a ClassCastException is thrown here even though all children were found.
            return new ItemSummaryViewByWideTemplateTabBinding((ConstraintLayout) rootView, bottomGuideline,
                    capturedImage, expiredOrSharedIcon, frameBorder, leftGuideline, miniTemplate, noImageView,
                    rightGuideline, semiTransparentBackground, shareAndExpireLayout, templateContainer, templateName,
                    templatePrintCount, templateShareImageView, templateSharePrintCount, toNextView, topGuideline,
                    totalPrintCountValue, transparentBackground, view1, view2, wideTemplateLayout);
        }
        // Converts the numeric ID into its package:type/name resource string, so the message names
        // the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no caller ever receives an instance with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
