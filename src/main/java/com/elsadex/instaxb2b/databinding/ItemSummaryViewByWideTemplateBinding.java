/*
 * Inflates the item_summary_view_by_wide_template layout and holds typed references to its root
 * ConstraintLayout and twenty-one named child views, so callers reach them through fields instead
 * of repeated lookups. Both inflate overloads end in bind. bind looks up each required child by
 * resource ID and builds an instance through the private constructor only when every one is
 * present. A missing child ends binding with a NullPointerException naming that ID, so a layout
 * edit that removes or renames one of these views fails at bind time rather than later, when the
 * field is used. All fields are final, so the references never change once built.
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
 * ItemSummaryViewByWideTemplate 의 뷰 바인딩 클래스
 */
public final class ItemSummaryViewByWideTemplateBinding implements ViewBinding {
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
    public final LinearLayout printInfoLayout;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ImageView semiTransparentBackground;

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
     * Private, so every instance comes from bind, which has already checked each argument for
     * null; the constructor only stores the references.
     */
    private ItemSummaryViewByWideTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGuideline,
            @NonNull ImageView capturedImage, @NonNull ImageView expiredOrSharedIcon,
            @NonNull ImageView frameBorder, @NonNull Guideline leftGuideline,
            @NonNull ConstraintLayout miniTemplate, @NonNull TextView noImageView,
            @NonNull LinearLayout printInfoLayout, @NonNull Guideline rightGuideline,
            @NonNull ImageView semiTransparentBackground, @NonNull TextView templateName,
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
        this.printInfoLayout = printInfoLayout;
        this.rightGuideline = rightGuideline;
        this.semiTransparentBackground = semiTransparentBackground;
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
        // Returns the same view bind received, so attaching it to a parent or list row uses the
        // tree these fields point into.
        return rootView;
    }

    @NonNull
    public static ItemSummaryViewByWideTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container; the
        // three-argument overload supplies a parent for that.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSummaryViewByWideTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so LayoutInflater returns the inflated root itself rather than the parent,
        // while a non-null parent still supplies layout params; attachment, if requested, happens
        // in the next step.
        View root = inflater.inflate(R.layout.item_summary_view_by_wide_template, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a view is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemSummaryViewByWideTemplateBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; each step sets it before searching, so after a
        // break it names exactly the view that was not found.
        int id;
        // Labelled block used as an early exit: each null check breaks to the error path after the
        // block, and only a run in which every lookup succeeds reaches the return inside. Lookups
        // run in a fixed order, so when several views are missing only the first in that order is
        // reported.
        missingId: {
            id = R.id.bottomGuideline;
            // findChildViewById searches the views beneath rootView; the cast fails with
            // ClassCastException if the view found under this ID is not a Guideline.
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

            id = R.id.printInfoLayout;
            LinearLayout printInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.printInfoLayout);
            if (printInfoLayout == null) {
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
            // No cast here, matching the View-typed field.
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

            // Reached only when all twenty-one lookups returned non-null; the root cast requires
            // the layout's top element to be a ConstraintLayout.
            return new ItemSummaryViewByWideTemplateBinding((ConstraintLayout) rootView, bottomGuideline,
                    capturedImage, expiredOrSharedIcon, frameBorder, leftGuideline, miniTemplate, noImageView,
                    printInfoLayout, rightGuideline, semiTransparentBackground, templateName, templatePrintCount,
                    templateShareImageView, templateSharePrintCount, toNextView, topGuideline, totalPrintCountValue,
                    transparentBackground, view1, view2, wideTemplateLayout);
        }
        // getResourceName turns the numeric ID into its package:type/name string, so if only view2
        // is absent the message names the view2 ID resource rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
