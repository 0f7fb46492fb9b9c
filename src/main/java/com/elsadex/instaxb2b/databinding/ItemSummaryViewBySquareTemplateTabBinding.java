/*
 * Binds the children of the item_summary_view_by_square_template_tab layout to final fields and
 * checks that each one exists. The inflate overloads inflate that layout and pass its root to
 * bind, which finds every child by id, in a fixed order, before calling the private constructor.
 * If a lookup fails, bind stops at that id and throws a NullPointerException carrying its resource
 * name. This layout has templateContainer where the non-tab variant has printInfoLayout; the other
 * fields share the same names and types.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemSummaryViewBySquareTemplateTabBinding implements ViewBinding {
  /**
   * Only getRoot hands this out, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are required by bind just like the visible children, so deleting one from the
   * layout breaks binding at run time rather than at compile time.
   */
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
  public final ConstraintLayout miniTemplateLayout;

  @NonNull
  public final TextView noImageView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView semiTransparentBackground;

  /**
   * templateContainer is the one child this binding has that the non-tab binding lacks, and bind
   * requires it to be a ConstraintLayout.
   */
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

  /**
   * No cast is applied when view1 and view2 are looked up, so any View subclass with these ids
   * satisfies bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ItemSummaryViewBySquareTemplateTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView capturedImage,
      @NonNull ImageView expiredOrSharedIcon, @NonNull ImageView frameBorder,
      @NonNull Guideline leftGuideline, @NonNull ConstraintLayout miniTemplate,
      @NonNull ConstraintLayout miniTemplateLayout, @NonNull TextView noImageView,
      @NonNull Guideline rightGuideline, @NonNull ImageView semiTransparentBackground,
      @NonNull ConstraintLayout templateContainer, @NonNull TextView templateName,
      @NonNull TextView templatePrintCount, @NonNull ImageView templateShareImageView,
      @NonNull TextView templateSharePrintCount, @NonNull ImageView toNextView,
      @NonNull Guideline topGuideline, @NonNull TextView totalPrintCountValue,
      @NonNull ImageView transparentBackground, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.capturedImage = capturedImage;
    this.expiredOrSharedIcon = expiredOrSharedIcon;
    this.frameBorder = frameBorder;
    this.leftGuideline = leftGuideline;
    this.miniTemplate = miniTemplate;
    this.miniTemplateLayout = miniTemplateLayout;
    this.noImageView = noImageView;
    this.rightGuideline = rightGuideline;
    this.semiTransparentBackground = semiTransparentBackground;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view given to bind, which the rest of the layout hangs under.
    return rootView;
  }

  @NonNull
  public static ItemSummaryViewBySquareTemplateTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryViewBySquareTemplateTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting LayoutParams, but attachToRoot stays
    // false so the returned view is the layout's own root. Attaching here would make inflate
    // return the parent instead, and bind would then look in the wrong place.
    View root = inflater.inflate(R.layout.item_summary_view_by_square_template_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryViewBySquareTemplateTabBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup leaves this labelled block through break with id still set to the id that
    // failed. If templateContainer were absent, id would hold R.id.templateContainer after earlier
    // lookups such as semiTransparentBackground had succeeded.
    missingId: {
      id = R.id.bottomGuideline;
      // A view with a matching id but another class makes this cast throw ClassCastException,
      // which bypasses the missing-view message.
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.capturedImage;
      ImageView capturedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capturedImage == null) {
        break missingId;
      }

      id = R.id.expiredOrSharedIcon;
      ImageView expiredOrSharedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expiredOrSharedIcon == null) {
        break missingId;
      }

      id = R.id.frameBorder;
      ImageView frameBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameBorder == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.miniTemplate;
      ConstraintLayout miniTemplate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (miniTemplate == null) {
        break missingId;
      }

      id = R.id.miniTemplateLayout;
      ConstraintLayout miniTemplateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (miniTemplateLayout == null) {
        break missingId;
      }

      id = R.id.noImageView;
      TextView noImageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noImageView == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.semiTransparentBackground;
      ImageView semiTransparentBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentBackground == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of the id names, so if both templateContainer and
      // transparentBackground were missing, only templateContainer would be reported.
      id = R.id.templateContainer;
      ConstraintLayout templateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView templateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.templatePrintCount;
      TextView templatePrintCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templatePrintCount == null) {
        break missingId;
      }

      id = R.id.templateShareImageView;
      ImageView templateShareImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (templateShareImageView == null) {
        break missingId;
      }

      id = R.id.templateSharePrintCount;
      TextView templateSharePrintCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateSharePrintCount == null) {
        break missingId;
      }

      id = R.id.toNextView;
      ImageView toNextView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toNextView == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.totalPrintCountValue;
      TextView totalPrintCountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrintCountValue == null) {
        break missingId;
      }

      id = R.id.transparentBackground;
      ImageView transparentBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transparentBackground == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup, so a root that is not a ConstraintLayout fails
      // only at this point.
      return new ItemSummaryViewBySquareTemplateTabBinding((ConstraintLayout) rootView,
          bottomGuideline, capturedImage, expiredOrSharedIcon, frameBorder, leftGuideline,
          miniTemplate, miniTemplateLayout, noImageView, rightGuideline, semiTransparentBackground,
          templateContainer, templateName, templatePrintCount, templateShareImageView,
          templateSharePrintCount, toNextView, topGuideline, totalPrintCountValue,
          transparentBackground, view1, view2);
    }
    // Only a break leads here. The qualified resource name, such as
    // "com.elsadex.instaxb2b:id/templateContainer", tells which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The method either returns a binding with all twenty-one children set or throws; it never
    // returns a partial instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
