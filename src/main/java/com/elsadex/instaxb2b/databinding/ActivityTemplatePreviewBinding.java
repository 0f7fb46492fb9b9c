/*
 * Binds the template preview screen, holding its root and fifteen children: a preview container, a
 * close image, three buttons, two inner constraint layouts and eight guidelines. inflate builds
 * the tree from the layout resource and passes the root to bind. bind looks up and casts each
 * child once, then fills the public final fields through the private constructor. If any child is
 * absent, bind throws a NullPointerException naming that child's resource ID, so no partly filled
 * instance is returned.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout alertPreviewContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnFrameEdit;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout constraintLayoutBottom;

  @NonNull
  public final ConstraintLayout editButtonLayout;

  /**
   * The eight Guideline fields are ConstraintLayout helpers that position other views. Exposing
   * them lets code move anchors at run time, for example through Guideline.setGuidelinePercent.
   */
  @NonNull
  public final Guideline guidelineCloseBtnEnd;

  @NonNull
  public final Guideline guidelineCloseBtnStart;

  @NonNull
  public final Guideline guidelineCloseBtnTop;

  @NonNull
  public final Guideline guidelinePrevButtonEnd;

  @NonNull
  public final Guideline guidelinePrevButtonStart;

  @NonNull
  public final Guideline guidelinePrevCardBottom;

  @NonNull
  public final Guideline guidelinePrevCardEnd;

  @NonNull
  public final Guideline guidelinePrevCardStart;

  @NonNull
  public final Button okButton;

  /**
   * Invoked only by bind once every lookup has succeeded, so every field is assigned once and is
   * non-null.
   */
  private ActivityTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout alertPreviewContainer, @NonNull ImageView btnClose,
      @NonNull Button btnFrameEdit, @NonNull Button cancelButton,
      @NonNull ConstraintLayout constraintLayoutBottom, @NonNull ConstraintLayout editButtonLayout,
      @NonNull Guideline guidelineCloseBtnEnd, @NonNull Guideline guidelineCloseBtnStart,
      @NonNull Guideline guidelineCloseBtnTop, @NonNull Guideline guidelinePrevButtonEnd,
      @NonNull Guideline guidelinePrevButtonStart, @NonNull Guideline guidelinePrevCardBottom,
      @NonNull Guideline guidelinePrevCardEnd, @NonNull Guideline guidelinePrevCardStart,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.alertPreviewContainer = alertPreviewContainer;
    this.btnClose = btnClose;
    this.btnFrameEdit = btnFrameEdit;
    this.cancelButton = cancelButton;
    this.constraintLayoutBottom = constraintLayoutBottom;
    this.editButtonLayout = editButtonLayout;
    this.guidelineCloseBtnEnd = guidelineCloseBtnEnd;
    this.guidelineCloseBtnStart = guidelineCloseBtnStart;
    this.guidelineCloseBtnTop = guidelineCloseBtnTop;
    this.guidelinePrevButtonEnd = guidelinePrevButtonEnd;
    this.guidelinePrevButtonStart = guidelinePrevButtonStart;
    this.guidelinePrevCardBottom = guidelinePrevCardBottom;
    this.guidelinePrevCardEnd = guidelinePrevCardEnd;
    this.guidelinePrevCardStart = guidelinePrevCardStart;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no layout parameters from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a supplied parent provide layout parameters without adding
    // the view. Adding happens only in the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by resource name.
    int id;
    // A null result breaks out of the labeled block at once, leaving id set to the ID that failed
    // so the error path can name it. Lookups run in field order. For example, with okButton and
    // btnClose both absent, only btnClose is reported.
    missingId: {
      id = R.id.alertPreviewContainer;
      FrameLayout alertPreviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertPreviewContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFrameEdit;
      // The Button casts throw ClassCastException if the view under this ID is of a different
      // class; only a null result reaches the missing-view path.
      Button btnFrameEdit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFrameEdit == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottom;
      ConstraintLayout constraintLayoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottom == null) {
        break missingId;
      }

      id = R.id.editButtonLayout;
      ConstraintLayout editButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editButtonLayout == null) {
        break missingId;
      }

      id = R.id.guidelineCloseBtnEnd;
      // The same cast rule applies to each Guideline lookup: another view class under these IDs
      // fails here rather than as a missing view.
      Guideline guidelineCloseBtnEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineCloseBtnStart;
      Guideline guidelineCloseBtnStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineCloseBtnTop;
      Guideline guidelineCloseBtnTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCloseBtnTop == null) {
        break missingId;
      }

      id = R.id.guidelinePrevButtonEnd;
      Guideline guidelinePrevButtonEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevButtonEnd == null) {
        break missingId;
      }

      id = R.id.guidelinePrevButtonStart;
      Guideline guidelinePrevButtonStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevButtonStart == null) {
        break missingId;
      }

      id = R.id.guidelinePrevCardBottom;
      Guideline guidelinePrevCardBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevCardBottom == null) {
        break missingId;
      }

      id = R.id.guidelinePrevCardEnd;
      Guideline guidelinePrevCardEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevCardEnd == null) {
        break missingId;
      }

      id = R.id.guidelinePrevCardStart;
      Guideline guidelinePrevCardStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrevCardStart == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen children are found. A root of
      // another class throws ClassCastException here.
      return new ActivityTemplatePreviewBinding((ConstraintLayout) rootView, alertPreviewContainer,
          btnClose, btnFrameEdit, cancelButton, constraintLayoutBottom, editButtonLayout,
          guidelineCloseBtnEnd, guidelineCloseBtnStart, guidelineCloseBtnTop,
          guidelinePrevButtonEnd, guidelinePrevButtonStart, guidelinePrevCardBottom,
          guidelinePrevCardEnd, guidelinePrevCardStart, okButton);
    }
    // getResourceName returns the "package:type/entry" name, so a missing okButton produces
    // "Missing required view with ID: com.elsadex.instaxb2b:id/okButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
