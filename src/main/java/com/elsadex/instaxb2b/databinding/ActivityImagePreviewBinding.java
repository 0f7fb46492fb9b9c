/*
 * Binds the two required views of activity_image_preview, an image and its container, to typed
 * fields. inflate creates the tree, and bind checks both ids in order before building the object.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ConstraintLayout imagePreviewContainer;

  /**
   * Reachable only through bind, so both fields are known to be non-null.
   */
  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePreview, @NonNull ConstraintLayout imagePreviewContainer) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.imagePreviewContainer = imagePreviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes LayoutParams here; attaching happens on the next lines and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If imagePreview is missing, the first break fires with id still set to R.id.imagePreview,
    // and the container is never checked.
    missingId: {
      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imagePreviewContainer;
      ConstraintLayout imagePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewContainer == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; otherwise ClassCastException is thrown.
      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, imagePreview,
          imagePreviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever id broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
