/*
 * Gives typed access to a layout whose ConstraintLayout root holds a single TextView,
 * templateNameHead. inflate loads item_frame_image_delete and delegates to bind, which is the only
 * caller of the private constructor.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ItemFrameImageDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView templateNameHead;

  private ItemFrameImageDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView templateNameHead) {
    this.rootView = rootView;
    this.templateNameHead = templateNameHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameImageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameImageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters on root and leaves
    // attachment to the explicit addView. That call requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_frame_image_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameImageDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // With one required child the labeled block has a single early exit. A missing
    // templateNameHead yields a NullPointerException whose message ends with id/templateNameHead.
    missingId: {
      id = R.id.templateNameHead;
      TextView templateNameHead = ViewBindings.findChildViewById(rootView, id);
      if (templateNameHead == null) {
        break missingId;
      }

      return new ItemFrameImageDeleteBinding((ConstraintLayout) rootView, templateNameHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
