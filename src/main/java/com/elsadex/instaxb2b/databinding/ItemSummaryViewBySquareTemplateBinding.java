/*
 * Wraps the views of the item_summary_view_by_square_template layout so callers reach each child
 * through a final field instead of searching the view tree. Both inflate overloads inflate the
 * layout and then hand its root to bind. bind looks up every child by id and builds the object
 * only when all of them are found; otherwise it throws a NullPointerException naming the first id
 * it could not find. The root has to be a ConstraintLayout, because bind casts it before calling
 * the private constructor.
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

public final class ItemSummaryViewBySquareTemplateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires each Guideline like any visible child, so removing one from the layout makes
   * bind throw even though a Guideline draws nothing on screen.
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

  /**
   * This view is found in this layout only; the tab variant binds templateContainer in its place,
   * so code shared by both bindings cannot reach either of these two fields through a common type.
   */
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

  /**
   * view1 and view2 are typed as plain View, so bind performs no cast on them and accepts a view
   * of any class that carries these ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ItemSummaryViewBySquareTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView capturedImage,
      @NonNull ImageView expiredOrSharedIcon, @NonNull ImageView frameBorder,
      @NonNull Guideline leftGuideline, @NonNull ConstraintLayout miniTemplate,
      @NonNull ConstraintLayout miniTemplateLayout, @NonNull TextView noImageView,
      @NonNull LinearLayout printInfoLayout, @NonNull Guideline rightGuideline,
      @NonNull ImageView semiTransparentBackground, @NonNull TextView templateName,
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, cast once to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemSummaryViewBySquareTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root element's layout_
    // attributes against, so the root gets no LayoutParams from them until something adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryViewBySquareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build matching LayoutParams. Attaching here instead would make inflate
    // return the parent rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_summary_view_by_square_template, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryViewBySquareTemplateBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed. For example, if bottomGuideline is found but capturedImage is not, id equals
    // R.id.capturedImage when control reaches getResourceName.
    missingId: {
      id = R.id.bottomGuideline;
      // findChildViewById searches the descendants of rootView. If a view carries the right id but
      // has a different class, the cast throws ClassCastException instead of producing the
      // missing-view message.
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

      // Lookups run in alphabetical order of the id names. When several views are missing, only
      // the earliest one in that order is reported, so a layout lacking both printInfoLayout and
      // view2 reports printInfoLayout.
      id = R.id.printInfoLayout;
      LinearLayout printInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printInfoLayout == null) {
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

      // The root cast happens only after all twenty-one lookups succeed, so a root of another
      // class fails with ClassCastException at this point rather than earlier.
      return new ItemSummaryViewBySquareTemplateBinding((ConstraintLayout) rootView,
          bottomGuideline, capturedImage, expiredOrSharedIcon, frameBorder, leftGuideline,
          miniTemplate, miniTemplateLayout, noImageView, printInfoLayout, rightGuideline,
          semiTransparentBackground, templateName, templatePrintCount, templateShareImageView,
          templateSharePrintCount, toNextView, topGuideline, totalPrintCountValue,
          transparentBackground, view1, view2);
    }
    // This runs only after a break. getResourceName returns the qualified form, for example
    // "com.elsadex.instaxb2b:id/capturedImage", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller receives either a fully populated instance
    // or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
