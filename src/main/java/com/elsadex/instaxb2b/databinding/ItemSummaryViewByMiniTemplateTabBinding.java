/*
 * Holds typed, final references to the views of the item_summary_view_by_mini_template_tab layout,
 * including the templateContainer group. Each inflate overload builds the view tree and passes its
 * root to bind. bind then resolves every required child by id and either throws, naming the first
 * absent view, or passes them to the private constructor. Any instance a caller holds thus has
 * every field set, and getRoot returns the view that bind was given, cast to ConstraintLayout.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ItemSummaryViewByMiniTemplateTabBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the cast in bind makes a root that is not a ConstraintLayout
   * fail with ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field is set exactly once in the constructor, and bind calls the constructor only
   * after all lookups returned non-null values.
   */
  public final Guideline bottomGuideline;

  public final ImageView capturedImage;

  public final ImageView expiredOrSharedIcon;

  public final ImageView frameBorder;

  public final Guideline leftGuideline;

  public final ConstraintLayout miniTemplate;

  public final ConstraintLayout miniTemplateLayout;

  public final TextView noImageView;

  public final Guideline rightGuideline;

  public final ImageView semiTransparentBackground;

  public final ConstraintLayout templateContainer;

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
   * Private, leaving bind as the only way to construct; it performs no checks of its own and
   * stores each reference as passed.
   */
  private ItemSummaryViewByMiniTemplateTabBinding(ConstraintLayout rootView,
      Guideline bottomGuideline, ImageView capturedImage, ImageView expiredOrSharedIcon,
      ImageView frameBorder, Guideline leftGuideline, ConstraintLayout miniTemplate,
      ConstraintLayout miniTemplateLayout, TextView noImageView, Guideline rightGuideline,
      ImageView semiTransparentBackground, ConstraintLayout templateContainer, TextView templateName,
      TextView templatePrintCount, ImageView templateShareImageView,
      TextView templateSharePrintCount, ImageView toNextView, Guideline topGuideline,
      TextView totalPrintCountValue, ImageView transparentBackground, View view1, View view2) {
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

  /**
   * The covariant return type lets callers treat the root as a ConstraintLayout without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds getRoot() somewhere.
   */
  public static ItemSummaryViewByMiniTemplateTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSummaryViewByMiniTemplateTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the inflated root, which bind requires, instead of
    // parent, while parent can still shape the layout params.
    View root = inflater.inflate(R.layout.item_summary_view_by_mini_template_tab, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, whoever inflated it. Lookups follow a fixed
   * order, so when several views are absent the message names only the earliest one.
   */
  public static ItemSummaryViewByMiniTemplateTabBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out with id still naming it. The return inside is reached only
    // after all lookups pass, so falling out of the block always means failure.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.capturedImage;
      ImageView capturedImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.templateContainer;
      ConstraintLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      // Example: if templateContainer were absent, every lookup before it succeeds, this check
      // breaks, and id keeps R.id.templateContainer for the message below.
      if (templateContainer == null) {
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

      // Runs only after every lookup succeeded. Argument order must follow the constructor
      // exactly, because many parameters share a type and a swapped pair would compile silently.
      return new ItemSummaryViewByMiniTemplateTabBinding((ConstraintLayout) rootView,
          bottomGuideline, capturedImage, expiredOrSharedIcon, frameBorder, leftGuideline,
          miniTemplate, miniTemplateLayout, noImageView, rightGuideline, semiTransparentBackground,
          templateContainer, templateName, templatePrintCount, templateShareImageView,
          templateSharePrintCount, toNextView, topGuideline, totalPrintCountValue,
          transparentBackground, view1, view2);
    }
    // getResourceName converts the numeric id into its package:type/entry form, such as one ending
    // in id/templateContainer, so the error names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees no partly filled binding is ever returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
