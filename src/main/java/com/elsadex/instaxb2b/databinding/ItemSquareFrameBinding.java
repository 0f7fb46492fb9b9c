/*
 * Binds a square frame item whose ConstraintLayout root holds an add image, a delete image, the
 * frame image, three guidelines and a nested selectedFrameLayout. Its fields match
 * ItemMiniFrameBinding, except that guidelineStart replaces guidelineTop and the layout is
 * item_square_frame. inflate hands the new view to bind, which resolves every child before
 * constructing the instance, so no field is ever null.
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

public final class ItemSquareFrameBinding implements ViewBinding {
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
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout selectedFrameLayout;

  private ItemSquareFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull AppCompatImageView frameDelete,
      @NonNull ImageView frameImage, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCrossBottom, @NonNull Guideline guidelineStart,
      @NonNull ConstraintLayout selectedFrameLayout) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.frameDelete = frameDelete;
    this.frameImage = frameImage;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCrossBottom = guidelineCrossBottom;
    this.guidelineStart = guidelineStart;
    this.selectedFrameLayout = selectedFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, which gives an
    // unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false matters because inflate would otherwise return parent, and bind would
    // search for children under the wrong view and cast the wrong root. The explicit addView
    // covers attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_square_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the failed view. For
    // example, if only guidelineStart is missing, the first five lookups pass and the message
    // names id/guidelineStart.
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

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.selectedFrameLayout;
      ConstraintLayout selectedFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFrameLayout == null) {
        break missingId;
      }

      // Casting the root waits until all seven children are resolved. A root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new ItemSquareFrameBinding((ConstraintLayout) rootView, addImageView, frameDelete,
          frameImage, guidelineBottom, guidelineCrossBottom, guidelineStart, selectedFrameLayout);
    }
    // The numeric ID is turned into its resource name, so the error points to the missing entry
    // rather than to a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
