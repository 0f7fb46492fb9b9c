/*
 * Binds the views of the activity_image_filter layout to typed fields, including two included
 * layouts that are wrapped in their own binding classes. inflate builds the tree and passes its
 * root to bind. bind checks each required id in the order written, stops at the first absent one,
 * and only then constructs the object. So once a caller holds a binding, every public field is
 * non-null.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ActivityImageFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as is viewMarginBottom, so a view of any class with this id satisfies the
   * lookup, and callers get only View methods.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * The same R.id.cardContainer constant is bound as a ConstraintLayout in the frame-preview
   * binding but as a FrameLayout here; each binding casts to the type its own layout uses.
   */
  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final FrameLayout frameImageCorrection;

  @NonNull
  public final Guideline guidelineAutoBottom;

  @NonNull
  public final Guideline guidelineAutoEnd;

  @NonNull
  public final Guideline guidelineAutoTop;

  @NonNull
  public final Guideline guidelineButtonCenter;

  @NonNull
  public final ImageButton iconAutoFilter;

  /**
   * Bindings for the included layouts, built in bind from the views found under
   * R.id.layoutImageFilter and R.id.layoutStatusBar.
   */
  @NonNull
  public final LayoutImageFilterBinding layoutImageFilter;

  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  @NonNull
  public final TextView textViewErrorMessage;

  @NonNull
  public final TextView tvFlashMsgAuto;

  @NonNull
  public final View viewMarginBottom;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityImageFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLayout,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull FrameLayout cardContainer,
      @NonNull LinearLayout filterLayout, @NonNull FrameLayout frameImageCorrection,
      @NonNull Guideline guidelineAutoBottom, @NonNull Guideline guidelineAutoEnd,
      @NonNull Guideline guidelineAutoTop, @NonNull Guideline guidelineButtonCenter,
      @NonNull ImageButton iconAutoFilter, @NonNull LayoutImageFilterBinding layoutImageFilter,
      @NonNull LayoutStatusBarBinding layoutStatusBar, @NonNull TextView textViewErrorMessage,
      @NonNull TextView tvFlashMsgAuto, @NonNull View viewMarginBottom) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.cardContainer = cardContainer;
    this.filterLayout = filterLayout;
    this.frameImageCorrection = frameImageCorrection;
    this.guidelineAutoBottom = guidelineAutoBottom;
    this.guidelineAutoEnd = guidelineAutoEnd;
    this.guidelineAutoTop = guidelineAutoTop;
    this.guidelineButtonCenter = guidelineButtonCenter;
    this.iconAutoFilter = iconAutoFilter;
    this.layoutImageFilter = layoutImageFilter;
    this.layoutStatusBar = layoutStatusBar;
    this.textViewErrorMessage = textViewErrorMessage;
    this.tvFlashMsgAuto = tvFlashMsgAuto;
    this.viewMarginBottom = viewMarginBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller then places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs;
    // attaching, when asked for, is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_image_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check lands on the throw after the block. For example, if filterLayout is
    // missing, the fifth check breaks with id equal to R.id.filterLayout, and no later ids are
    // examined.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.frameImageCorrection;
      FrameLayout frameImageCorrection = ViewBindings.findChildViewById(rootView, id);
      if (frameImageCorrection == null) {
        break missingId;
      }

      id = R.id.guidelineAutoBottom;
      Guideline guidelineAutoBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAutoBottom == null) {
        break missingId;
      }

      id = R.id.guidelineAutoEnd;
      Guideline guidelineAutoEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAutoEnd == null) {
        break missingId;
      }

      id = R.id.guidelineAutoTop;
      Guideline guidelineAutoTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAutoTop == null) {
        break missingId;
      }

      id = R.id.guidelineButtonCenter;
      Guideline guidelineButtonCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonCenter == null) {
        break missingId;
      }

      id = R.id.iconAutoFilter;
      ImageButton iconAutoFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconAutoFilter == null) {
        break missingId;
      }

      id = R.id.layoutImageFilter;
      // Looked up as View because the include's inner views are resolved by the nested binding's
      // bind call.
      View layoutImageFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageFilter == null) {
        break missingId;
      }
      // Runs before layoutStatusBar is looked up, so this nested bind happens first in the
      // sequence.
      LayoutImageFilterBinding binding_layoutImageFilter = LayoutImageFilterBinding.bind(layoutImageFilter);

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.textViewErrorMessage;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFlashMsgAuto;
      TextView tvFlashMsgAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashMsgAuto == null) {
        break missingId;
      }

      id = R.id.viewMarginBottom;
      View viewMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginBottom == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout means bind accepts only a tree whose root is that
      // class; any other root type throws ClassCastException.
      return new ActivityImageFilterBinding((ConstraintLayout) rootView, bottomLayout, buttonCancel,
          buttonOk, cardContainer, filterLayout, frameImageCorrection, guidelineAutoBottom,
          guidelineAutoEnd, guidelineAutoTop, guidelineButtonCenter, iconAutoFilter,
          binding_layoutImageFilter, binding_layoutStatusBar, textViewErrorMessage, tvFlashMsgAuto,
          viewMarginBottom);
    }
    // Yields the resource name, e.g. "com.elsadex.instaxb2b:id/buttonOk", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
