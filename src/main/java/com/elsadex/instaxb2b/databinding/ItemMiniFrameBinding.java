/*
 * Binds a mini frame item: a ConstraintLayout root with add and delete images, the frame image,
 * three guidelines and an inner selectedFrameLayout. The inflate overloads load item_mini_frame
 * and route to bind, which must find all seven children before the private constructor runs, so a
 * partly filled binding never exists. Fields are final and fixed at construction, so reflecting a
 * different view tree takes a new bind call.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ItemMiniFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final AppCompatImageView frameDelete;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCrossBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ConstraintLayout selectedFrameLayout;

  /**
   * Only stores the references; bind has already ensured each one is non-null.
   */
  private ItemMiniFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull AppCompatImageView frameDelete,
      @NonNull ImageView frameImage, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCrossBottom, @NonNull Guideline guidelineTop,
      @NonNull ConstraintLayout selectedFrameLayout) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.frameDelete = frameDelete;
    this.frameImage = frameImage;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCrossBottom = guidelineCrossBottom;
    this.guidelineTop = guidelineTop;
    this.selectedFrameLayout = selectedFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding wraps the layout's own root; with true, inflate
    // would return the parent instead. When attachToParent is set, attaching is done manually
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mini_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Guidelines are looked up like any other child, so removing one from the layout also makes
    // bind fail. Lookup order decides which ID is reported: if frameImage and guidelineTop are
    // both absent, id is R.id.frameImage at the break.
    missingId: {
      id = R.id.addImageView;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.frameDelete;
      AppCompatImageView frameDelete = ViewBindings.findChildViewById(rootView, id);
      if (frameDelete == null) {
        break missingId;
      }

      id = R.id.frameImage;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCrossBottom;
      Guideline guidelineCrossBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCrossBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.selectedFrameLayout;
      ConstraintLayout selectedFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFrameLayout == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, so it is reached only after every child
      // lookup has succeeded.
      return new ItemMiniFrameBinding((ConstraintLayout) rootView, addImageView, frameDelete,
          frameImage, guidelineBottom, guidelineCrossBottom, guidelineTop, selectedFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
