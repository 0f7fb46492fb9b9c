/*
 * Binds the views of the activity_frame_preview layout to typed fields, so callers can use them
 * without looking up ids themselves. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required id in a fixed order, wraps the included status-bar view in
 * its own binding, and only then calls the private constructor. Because the constructor runs only
 * after every lookup succeeds, no public field is ever null.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds one final reference per required view, each set once in the constructor and never
 * reassigned, so a binding stays tied to the tree it was built from.
 */
public final class ActivityFramePreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomTrashView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final LinearLayout bottomViewForFrameSelect;

  @NonNull
  public final ConstraintLayout bottomViewLayout;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final TextView btnShooting;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final FrameLayout framePreviewContainer;

  /**
   * The five Guideline fields are looked up like any other view, so removing a guideline from the
   * layout makes bind throw even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLineForExpireLayout;

  @NonNull
  public final Guideline guideLineForPreview;

  @NonNull
  public final Guideline guideLineForPreviewNameAndDate;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTopForBottomView;

  /**
   * Not a view but the binding of an included layout, built in bind from the view found under
   * R.id.layoutStatusBar, so its children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  @NonNull
  public final ImageView shareAndExpireIcon;

  @NonNull
  public final LinearLayout shareAndExpireLayout;

  @NonNull
  public final TextView shareAndExpireText;

  @NonNull
  public final LinearLayout templateDetailsLayout;

  @NonNull
  public final TextView templateNamePreview;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivityFramePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomTrashView, @NonNull ConstraintLayout bottomView,
      @NonNull LinearLayout bottomViewForFrameSelect,
      @NonNull ConstraintLayout bottomViewLayout, @NonNull ImageView btnCapture,
      @NonNull LinearLayout btnDelete, @NonNull ImageView btnEdit, @NonNull TextView btnOk,
      @NonNull Button btnRestore, @NonNull TextView btnShooting,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView expiryDate,
      @NonNull FrameLayout framePreviewContainer, @NonNull Guideline guideLineForExpireLayout,
      @NonNull Guideline guideLineForPreview, @NonNull Guideline guideLineForPreviewNameAndDate,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTopForBottomView,
      @NonNull LayoutStatusBarBinding layoutStatusBar, @NonNull ImageView shareAndExpireIcon,
      @NonNull LinearLayout shareAndExpireLayout, @NonNull TextView shareAndExpireText,
      @NonNull LinearLayout templateDetailsLayout, @NonNull TextView templateNamePreview) {
    this.rootView = rootView;
    this.bottomTrashView = bottomTrashView;
    this.bottomView = bottomView;
    this.bottomViewForFrameSelect = bottomViewForFrameSelect;
    this.bottomViewLayout = bottomViewLayout;
    this.btnCapture = btnCapture;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnOk = btnOk;
    this.btnRestore = btnRestore;
    this.btnShooting = btnShooting;
    this.cardContainer = cardContainer;
    this.expiryDate = expiryDate;
    this.framePreviewContainer = framePreviewContainer;
    this.guideLineForExpireLayout = guideLineForExpireLayout;
    this.guideLineForPreview = guideLineForPreview;
    this.guideLineForPreviewNameAndDate = guideLineForPreviewNameAndDate;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTopForBottomView = guidelineTopForBottomView;
    this.layoutStatusBar = layoutStatusBar;
    this.shareAndExpireIcon = shareAndExpireIcon;
    this.shareAndExpireLayout = shareAndExpireLayout;
    this.shareAndExpireText = shareAndExpireText;
    this.templateDetailsLayout = templateDetailsLayout;
    this.templateNamePreview = templateNamePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFramePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams derived from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is this layout's
    // own root rather than parent. A given parent still supplies LayoutParams, and bind receives
    // the view it expects.
    View root = inflater.inflate(R.layout.activity_frame_preview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFramePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the id that
    // failed. For example, if btnEdit is absent, lookups stop at the seventh check, the message
    // names btnEdit, and later ids go unchecked.
    missingId: {
      id = R.id.bottomTrashView;
      // The generic return is cast to the declared type on assignment, so a view of another class
      // with this id causes ClassCastException rather than the missing-view message.
      ConstraintLayout bottomTrashView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTrashView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottomViewForFrameSelect;
      LinearLayout bottomViewForFrameSelect = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewForFrameSelect == null) {
        break missingId;
      }

      id = R.id.bottomViewLayout;
      ConstraintLayout bottomViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLayout == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnShooting;
      TextView btnShooting = ViewBindings.findChildViewById(rootView, id);
      if (btnShooting == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.framePreviewContainer;
      FrameLayout framePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (framePreviewContainer == null) {
        break missingId;
      }

      id = R.id.guideLineForExpireLayout;
      Guideline guideLineForExpireLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLineForExpireLayout == null) {
        break missingId;
      }

      id = R.id.guideLineForPreview;
      Guideline guideLineForPreview = ViewBindings.findChildViewById(rootView, id);
      if (guideLineForPreview == null) {
        break missingId;
      }

      id = R.id.guideLineForPreviewNameAndDate;
      Guideline guideLineForPreviewNameAndDate = ViewBindings.findChildViewById(rootView, id);
      if (guideLineForPreviewNameAndDate == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTopForBottomView;
      Guideline guidelineTopForBottomView = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopForBottomView == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      // Found as a plain View because it is the root of an included layout, then handed to
      // LayoutStatusBarBinding.bind on the next line.
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.shareAndExpireIcon;
      ImageView shareAndExpireIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareAndExpireIcon == null) {
        break missingId;
      }

      id = R.id.shareAndExpireLayout;
      LinearLayout shareAndExpireLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAndExpireLayout == null) {
        break missingId;
      }

      id = R.id.shareAndExpireText;
      TextView shareAndExpireText = ViewBindings.findChildViewById(rootView, id);
      if (shareAndExpireText == null) {
        break missingId;
      }

      id = R.id.templateDetailsLayout;
      LinearLayout templateDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateDetailsLayout == null) {
        break missingId;
      }

      id = R.id.templateNamePreview;
      TextView templateNamePreview = ViewBindings.findChildViewById(rootView, id);
      if (templateNamePreview == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException, and only after all lookups have succeeded.
      return new ActivityFramePreviewBinding((ConstraintLayout) rootView, bottomTrashView,
          bottomView, bottomViewForFrameSelect, bottomViewLayout, btnCapture, btnDelete, btnEdit,
          btnOk, btnRestore, btnShooting, cardContainer, expiryDate, framePreviewContainer,
          guideLineForExpireLayout, guideLineForPreview, guideLineForPreviewNameAndDate,
          guidelineBottom, guidelineTopForBottomView, binding_layoutStatusBar, shareAndExpireIcon,
          shareAndExpireLayout, shareAndExpireText, templateDetailsLayout, templateNamePreview);
    }
    // Turns the numeric id into "package:type/entry" form, e.g. "com.elsadex.instaxb2b:id/btnOk",
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException fits here because every field is declared @NonNull and one required
    // view could not be supplied.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
