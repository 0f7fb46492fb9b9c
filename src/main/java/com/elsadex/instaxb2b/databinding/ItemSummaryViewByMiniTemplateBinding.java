/*
 * Gives typed, final references to the views of the item_summary_view_by_mini_template layout, so
 * callers need no findViewById calls of their own. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up every required child by id and throws if
 * any one is absent; otherwise it hands them all to the private constructor. A caller therefore
 * gets either an instance whose fields are all set or an exception, and getRoot returns the view
 * that bind received, cast to ConstraintLayout.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ItemSummaryViewByMiniTemplateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to ConstraintLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * The public fields are assigned once in the constructor, and bind constructs only after every
   * lookup returned non-null, so none of them is null on an instance made by bind.
   */
  public final Guideline bottomGuideline;

  public final ImageView capturedImage;

  public final ImageView expiredOrSharedIcon;

  public final ImageView frameBorder;

  public final Guideline leftGuideline;

  public final ConstraintLayout miniTemplate;

  public final ConstraintLayout miniTemplateLayout;

  public final TextView noImageView;

  public final LinearLayout printInfoLayout;

  public final Guideline rightGuideline;

  public final ImageView semiTransparentBackground;

  public final TextView templateName;

  public final TextView templatePrintCount;

  public final ImageView templateShareImageView;

  public final TextView templateSharePrintCount;

  public final ImageView toNextView;

  public final Guideline topGuideline;

  public final TextView totalPrintCountValue;

  public final ImageView transparentBackground;

  public final View view1;

  public final View view2;

  /**
   * Private, so bind is the only way to create an instance; the references are stored as given,
   * with bind's checks as the sole guard against null.
   */
  private ItemSummaryViewByMiniTemplateBinding(ConstraintLayout rootView, Guideline bottomGuideline,
      ImageView capturedImage, ImageView expiredOrSharedIcon, ImageView frameBorder,
      Guideline leftGuideline, ConstraintLayout miniTemplate, ConstraintLayout miniTemplateLayout,
      TextView noImageView, LinearLayout printInfoLayout, Guideline rightGuideline,
      ImageView semiTransparentBackground, TextView templateName, TextView templatePrintCount,
      ImageView templateShareImageView, TextView templateSharePrintCount, ImageView toNextView,
      Guideline topGuideline, TextView totalPrintCountValue, ImageView transparentBackground,
      View view1, View view2) {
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

  /**
   * Narrows the ViewBinding return type, so callers can use the root as a ConstraintLayout without
   * a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot() to a view group itself.
   */
  public static ItemSummaryViewByMiniTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSummaryViewByMiniTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_summary_view_by_mini_template, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, not only one made by inflate. Lookups run in
   * a fixed order, so when several views are missing only the first in that order is reported.
   */
  public static ItemSummaryViewByMiniTemplateBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id holding the lookup that failed. Only a full pass reaches
    // the return inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.capturedImage;
      ImageView capturedImage = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacked capturedImage, the first lookup succeeds, this one returns
      // null, and control leaves the block with id equal to R.id.capturedImage.
      if (capturedImage == null) {
        break missingId;
      }

      id = R.id.expiredOrSharedIcon;
      ImageView expiredOrSharedIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredOrSharedIcon == null) {
        break missingId;
      }

      id = R.id.frameBorder;
      ImageView frameBorder = ViewBindings.findChildViewById(rootView, id);
      if (frameBorder == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.miniTemplate;
      ConstraintLayout miniTemplate = ViewBindings.findChildViewById(rootView, id);
      if (miniTemplate == null) {
        break missingId;
      }

      id = R.id.miniTemplateLayout;
      ConstraintLayout miniTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniTemplateLayout == null) {
        break missingId;
      }

      id = R.id.noImageView;
      TextView noImageView = ViewBindings.findChildViewById(rootView, id);
      if (noImageView == null) {
        break missingId;
      }

      id = R.id.printInfoLayout;
      LinearLayout printInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (printInfoLayout == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.semiTransparentBackground;
      ImageView semiTransparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentBackground == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.templatePrintCount;
      TextView templatePrintCount = ViewBindings.findChildViewById(rootView, id);
      if (templatePrintCount == null) {
        break missingId;
      }

      id = R.id.templateShareImageView;
      ImageView templateShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (templateShareImageView == null) {
        break missingId;
      }

      id = R.id.templateSharePrintCount;
      TextView templateSharePrintCount = ViewBindings.findChildViewById(rootView, id);
      if (templateSharePrintCount == null) {
        break missingId;
      }

      id = R.id.toNextView;
      ImageView toNextView = ViewBindings.findChildViewById(rootView, id);
      if (toNextView == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.totalPrintCountValue;
      TextView totalPrintCountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPrintCountValue == null) {
        break missingId;
      }

      id = R.id.transparentBackground;
      ImageView transparentBackground = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all lookups succeeded. The arguments must stay in the constructor's
      // parameter order, because several parameters share a type and a swap would still compile.
      return new ItemSummaryViewByMiniTemplateBinding((ConstraintLayout) rootView, bottomGuideline,
          capturedImage, expiredOrSharedIcon, frameBorder, leftGuideline, miniTemplate,
          miniTemplateLayout, noImageView, printInfoLayout, rightGuideline,
          semiTransparentBackground, templateName, templatePrintCount, templateShareImageView,
          templateSharePrintCount, toNextView, topGuideline, totalPrintCountValue,
          transparentBackground, view1, view2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/capturedImage, so the message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
