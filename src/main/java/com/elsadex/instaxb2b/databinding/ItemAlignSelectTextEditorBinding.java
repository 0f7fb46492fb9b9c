/*
 * Holds typed references to the two named children of the item_align_select_text_editor layout: an
 * AppCompatImageView and its CardView wrapper, under a FrameLayout root. inflate builds the tree
 * and passes it to bind. bind finds both children and throws a NullPointerException naming the
 * first missing ID, so an instance always has both views.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemAlignSelectTextEditorBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;


  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CardView imageViewWrapper;

  /**
   * Private, so only bind creates instances, after both children have been found.
   */
  private ItemAlignSelectTextEditorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull CardView imageViewWrapper) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewWrapper = imageViewWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlignSelectTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. Inflation uses false so the returned view is
   * the item's own root.
   */
  @NonNull
  public static ItemAlignSelectTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_align_select_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. The cast in the return statement throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static ItemAlignSelectTextEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // If imageView is found but imageViewWrapper is not, the break leaves id at
    // R.id.imageViewWrapper, and that name goes into the exception message.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewWrapper;
      CardView imageViewWrapper = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewWrapper == null) {
        break missingId;
      }

      return new ItemAlignSelectTextEditorBinding((FrameLayout) rootView, imageView,
          imageViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
