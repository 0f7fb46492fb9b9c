/*
 * Gives typed, non-null access to the views of the activity_frame_image_edit layout, so callers
 * need no lookups or casts of their own. A caller gets an instance from inflate, which inflates
 * the layout and hands its root to bind, or from bind directly with a root that is already
 * inflated. bind looks up every required view in a fixed order and wraps three included
 * sub-layouts in their own binding classes. It then passes the results to the private constructor.
 * The first view it cannot find stops the lookups and raises a NullPointerException naming that
 * ID. All fields are final, so an instance keeps the references found at bind time.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

/**
 * Holds one field per required view. Each is set once in the constructor and never reassigned, and
 * each is non-null because bind throws before construction if any lookup fails.
 */
public final class ActivityFrameImageEditBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addTextIcon;

  @NonNull
  public final TextView addTextLabel;

  @NonNull
  public final FrameLayout alertPreviewContainer;

  @NonNull
  public final View backgroundView;

  /**
   * Not a View but a binding for an included layout, built by calling
   * FrameImageEditBottomMenuBinding.bind on the found container view.
   * bottomMenuTextEditModeContainer and textEditorBottomOptionsLayoutContainer follow the same
   * pattern.
   */
  @NonNull
  public final FrameImageEditBottomMenuBinding bottomMenuContainer;

  @NonNull
  public final BottomMenuTextEditModeBinding bottomMenuTextEditModeContainer;

  @NonNull
  public final ImageView btnSwitchTextBgColor;

  @NonNull
  public final ImageView btnSwitchTextColor;

  @NonNull
  public final ConstraintLayout btnTextAdd;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView dateImageView;

  @NonNull
  public final ConstraintLayout frameTextLayout;

  /**
   * The Guideline fields, twelve in all counting previewLabelEndGuideline, are required just like
   * visible views: bind fails if any of them is missing from the layout.
   */
  @NonNull
  public final Guideline guidelineCardImageBottom;

  @NonNull
  public final Guideline guidelineCardImageLeft;

  @NonNull
  public final Guideline guidelineCardImageRight;

  @NonNull
  public final Guideline guidelineCardImageTop;

  @NonNull
  public final Guideline guidelineCloseBtnEnd;

  @NonNull
  public final Guideline guidelineCloseBtnStart;

  @NonNull
  public final Guideline guidelineCloseBtnTop;

  @NonNull
  public final Guideline guidelinePrevCardBottom;

  @NonNull
  public final Guideline guidelinePrevCardEnd;

  @NonNull
  public final Guideline guidelinePrevCardStart;

  @NonNull
  public final Guideline guidelinePreviewIconStart;

  @NonNull
  public final ConstraintLayout multipleFrameLayout;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final Guideline previewLabelEndGuideline;

  @NonNull
  public final ConstraintLayout qrDateContainer;

  @NonNull
  public final ImageView qrImageView;

  @NonNull
  public final ImageView semiTransparentView;

  @NonNull
  public final ConstraintLayout templateContainer;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final LinearLayout textEditColorSwitchLayout;

  @NonNull
  public final TexteditorBottomOptionsLayoutBinding textEditorBottomOptionsLayoutContainer;

  @NonNull
  public final ImageView transparentView;

  /**
   * Private, so bind is the only way to build an instance, which means every argument has already
   * passed its null check. The argument order must match the call at the end of bind exactly. Many
   * parameters share a type, so a swap would still compile.
   */
  private ActivityFrameImageEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addTextIcon, @NonNull TextView addTextLabel,
      @NonNull FrameLayout alertPreviewContainer, @NonNull View backgroundView,
      @NonNull FrameImageEditBottomMenuBinding bottomMenuContainer,
      @NonNull BottomMenuTextEditModeBinding bottomMenuTextEditModeContainer,
      @NonNull ImageView btnSwitchTextBgColor, @NonNull ImageView btnSwitchTextColor,
      @NonNull ConstraintLayout btnTextAdd, @NonNull ConstraintLayout cardLayout,
      @NonNull ImageView closeBtn, @NonNull ImageView dateImageView,
      @NonNull ConstraintLayout frameTextLayout, @NonNull Guideline guidelineCardImageBottom,
      @NonNull Guideline guidelineCardImageLeft, @NonNull Guideline guidelineCardImageRight,
      @NonNull Guideline guidelineCardImageTop, @NonNull Guideline guidelineCloseBtnEnd,
      @NonNull Guideline guidelineCloseBtnStart, @NonNull Guideline guidelineCloseBtnTop,
      @NonNull Guideline guidelinePrevCardBottom, @NonNull Guideline guidelinePrevCardEnd,
      @NonNull Guideline guidelinePrevCardStart, @NonNull Guideline guidelinePreviewIconStart,
      @NonNull ConstraintLayout multipleFrameLayout, @NonNull ImageView previewIcon,
      @NonNull TextView previewLabel, @NonNull Guideline previewLabelEndGuideline,
      @NonNull ConstraintLayout qrDateContainer, @NonNull ImageView qrImageView,
      @NonNull ImageView semiTransparentView, @NonNull ConstraintLayout templateContainer,
      @NonNull ConstraintLayout textContainer, @NonNull LinearLayout textEditColorSwitchLayout,
      @NonNull TexteditorBottomOptionsLayoutBinding textEditorBottomOptionsLayoutContainer,
      @NonNull ImageView transparentView) {
    this.rootView = rootView;
    this.addTextIcon = addTextIcon;
    this.addTextLabel = addTextLabel;
    this.alertPreviewContainer = alertPreviewContainer;
    this.backgroundView = backgroundView;
    this.bottomMenuContainer = bottomMenuContainer;
    this.bottomMenuTextEditModeContainer = bottomMenuTextEditModeContainer;
    this.btnSwitchTextBgColor = btnSwitchTextBgColor;
    this.btnSwitchTextColor = btnSwitchTextColor;
    this.btnTextAdd = btnTextAdd;
    this.cardLayout = cardLayout;
    this.closeBtn = closeBtn;
    this.dateImageView = dateImageView;
    this.frameTextLayout = frameTextLayout;
    this.guidelineCardImageBottom = guidelineCardImageBottom;
    this.guidelineCardImageLeft = guidelineCardImageLeft;
    this.guidelineCardImageRight = guidelineCardImageRight;
    this.guidelineCardImageTop = guidelineCardImageTop;
    this.guidelineCloseBtnEnd = guidelineCloseBtnEnd;
    this.guidelineCloseBtnStart = guidelineCloseBtnStart;
    this.guidelineCloseBtnTop = guidelineCloseBtnTop;
    this.guidelinePrevCardBottom = guidelinePrevCardBottom;
    this.guidelinePrevCardEnd = guidelinePrevCardEnd;
    this.guidelinePrevCardStart = guidelinePrevCardStart;
    this.guidelinePreviewIconStart = guidelinePreviewIconStart;
    this.multipleFrameLayout = multipleFrameLayout;
    this.previewIcon = previewIcon;
    this.previewLabel = previewLabel;
    this.previewLabelEndGuideline = previewLabelEndGuideline;
    this.qrDateContainer = qrDateContainer;
    this.qrImageView = qrImageView;
    this.semiTransparentView = semiTransparentView;
    this.templateContainer = templateContainer;
    this.textContainer = textContainer;
    this.textEditColorSwitchLayout = textEditColorSwitchLayout;
    this.textEditorBottomOptionsLayoutContainer = textEditorBottomOptionsLayoutContainer;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFrameImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent and attachToParent false, the root gets no layout
    // params from a parent and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned View is the layout's
    // own root rather than the parent. A given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_frame_image_edit, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent true with a null parent
    // therefore fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the fields are captured from views that are already in the
    // parent's tree.
    return bind(root);
  }

  @NonNull
  public static ActivityFrameImageEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that failed,
    // and the message built after the block relies on that.
    int id;
    // Labelled block used as a single exit for every failed lookup: a break skips the constructor
    // call and falls through to the throw below, while the success path returns from inside the
    // block. Lookups run in the order written, so only the first missing view is reported. For
    // example, if both closeBtn and qrImageView were absent, the message would name closeBtn.
    missingId: {
      id = R.id.addTextIcon;
      // findChildViewById returns null rather than throwing when no view with this ID is found
      // under rootView, which is why each lookup is followed by an explicit check.
      ImageView addTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (addTextIcon == null) {
        break missingId;
      }

      id = R.id.addTextLabel;
      TextView addTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (addTextLabel == null) {
        break missingId;
      }

      id = R.id.alertPreviewContainer;
      FrameLayout alertPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertPreviewContainer == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottomMenuContainer;
      // Fetched as a plain View because what gets stored is its binding class, not a view type.
      View bottomMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContainer == null) {
        break missingId;
      }
      // The included layout is bound only after its container was found, so the nested bind is
      // never handed null. Views inside the included layout are not looked up here but are left to
      // FrameImageEditBottomMenuBinding.bind.
      FrameImageEditBottomMenuBinding binding_bottomMenuContainer = FrameImageEditBottomMenuBinding.bind(bottomMenuContainer);

      id = R.id.bottomMenuTextEditModeContainer;
      View bottomMenuTextEditModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuTextEditModeContainer == null) {
        break missingId;
      }
      BottomMenuTextEditModeBinding binding_bottomMenuTextEditModeContainer = BottomMenuTextEditModeBinding.bind(bottomMenuTextEditModeContainer);

      id = R.id.btnSwitchTextBgColor;
      ImageView btnSwitchTextBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchTextBgColor == null) {
        break missingId;
      }

      id = R.id.btnSwitchTextColor;
      ImageView btnSwitchTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchTextColor == null) {
        break missingId;
      }

      id = R.id.btnTextAdd;
      ConstraintLayout btnTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTextAdd == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dateImageView;
      ImageView dateImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.frameTextLayout;
      ConstraintLayout frameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameTextLayout == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageBottom;
      Guideline guidelineCardImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageLeft;
      Guideline guidelineCardImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageLeft == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageRight;
      Guideline guidelineCardImageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageRight == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageTop;
      Guideline guidelineCardImageTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageTop == null) {
        break missingId;
      }

      id = R.id.guidelineCloseBtnEnd;
      Guideline guidelineCloseBtnEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineCloseBtnStart;
      Guideline guidelineCloseBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineCloseBtnTop;
      Guideline guidelineCloseBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseBtnTop == null) {
        break missingId;
      }

      id = R.id.guidelinePrevCardBottom;
      Guideline guidelinePrevCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevCardBottom == null) {
        break missingId;
      }

      id = R.id.guidelinePrevCardEnd;
      Guideline guidelinePrevCardEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevCardEnd == null) {
        break missingId;
      }

      id = R.id.guidelinePrevCardStart;
      Guideline guidelinePrevCardStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevCardStart == null) {
        break missingId;
      }

      id = R.id.guidelinePreviewIconStart;
      Guideline guidelinePreviewIconStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePreviewIconStart == null) {
        break missingId;
      }

      id = R.id.multipleFrameLayout;
      ConstraintLayout multipleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleFrameLayout == null) {
        break missingId;
      }

      id = R.id.previewIcon;
      ImageView previewIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewIcon == null) {
        break missingId;
      }

      id = R.id.previewLabel;
      TextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.previewLabelEndGuideline;
      Guideline previewLabelEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (previewLabelEndGuideline == null) {
        break missingId;
      }

      id = R.id.qrDateContainer;
      ConstraintLayout qrDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrDateContainer == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.semiTransparentView;
      ImageView semiTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentView == null) {
        break missingId;
      }

      id = R.id.templateContainer;
      ConstraintLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.textContainer;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textEditColorSwitchLayout;
      LinearLayout textEditColorSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (textEditColorSwitchLayout == null) {
        break missingId;
      }

      id = R.id.textEditorBottomOptionsLayoutContainer;
      View textEditorBottomOptionsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (textEditorBottomOptionsLayoutContainer == null) {
        break missingId;
      }
      TexteditorBottomOptionsLayoutBinding binding_textEditorBottomOptionsLayoutContainer = TexteditorBottomOptionsLayoutBinding.bind(textEditorBottomOptionsLayoutContainer);

      // Last lookup: reaching the return below means every required ID was found.
      id = R.id.transparentView;
      ImageView transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type throws
      // ClassCastException instead of the missing-ID error.
      return new ActivityFrameImageEditBinding((ConstraintLayout) rootView, addTextIcon,
          addTextLabel, alertPreviewContainer, backgroundView, binding_bottomMenuContainer,
          binding_bottomMenuTextEditModeContainer, btnSwitchTextBgColor, btnSwitchTextColor,
          btnTextAdd, cardLayout, closeBtn, dateImageView, frameTextLayout,
          guidelineCardImageBottom, guidelineCardImageLeft, guidelineCardImageRight,
          guidelineCardImageTop, guidelineCloseBtnEnd, guidelineCloseBtnStart, guidelineCloseBtnTop,
          guidelinePrevCardBottom, guidelinePrevCardEnd, guidelinePrevCardStart,
          guidelinePreviewIconStart, multipleFrameLayout, previewIcon, previewLabel,
          previewLabelEndGuideline, qrDateContainer, qrImageView, semiTransparentView,
          templateContainer, textContainer, textEditColorSwitchLayout,
          binding_textEditorBottomOptionsLayoutContainer, transparentView);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:type/entry, so the message identifies the view by name instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised at bind time, so a layout lacking a required view fails here rather
    // than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
