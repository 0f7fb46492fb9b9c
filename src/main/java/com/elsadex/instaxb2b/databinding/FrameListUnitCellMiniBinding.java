/*
 * Binds the views of a compact list cell layout to typed final fields. The inflate methods create
 * the view tree from the layout resource, optionally add it to a parent, and hand the root to
 * bind. bind looks up each required child by ID and either constructs the binding or throws a
 * NullPointerException naming the first ID not found.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.util.CharacterLimitTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only through the private constructor, so every field of an instance
 * is non-null and tied to the tree it was bound from.
 */
public final class FrameListUnitCellMiniBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView capturedImage;

  public final TextView expiredText;

  public final ImageView frameBorder;

  /**
   * Unlike the root, this is a separate child found by ID, so it is a different object from
   * getRoot's view.
   */
  public final ConstraintLayout mainLayout;

  public final TextView noImageTextView;

  public final ImageView plusImageView;

  public final ImageView selectionView;

  public final ImageView sharedOrExpiredImage;

  public final TextView templateLimitWarningMessage;

  /**
   * Typed as the app's own view class, so the layout must use that class (or a subclass) under
   * this ID.
   */
  public final CharacterLimitTextView templateName;

  private FrameListUnitCellMiniBinding(ConstraintLayout rootView,
      ImageView capturedImage, TextView expiredText,
      ImageView frameBorder, ConstraintLayout mainLayout,
      TextView noImageTextView, ImageView plusImageView,
      ImageView selectionView, ImageView sharedOrExpiredImage,
      TextView templateLimitWarningMessage,
      CharacterLimitTextView templateName) {
    this.rootView = rootView;
    this.capturedImage = capturedImage;
    this.expiredText = expiredText;
    this.frameBorder = frameBorder;
    this.mainLayout = mainLayout;
    this.noImageTextView = noImageTextView;
    this.plusImageView = plusImageView;
    this.selectionView = selectionView;
    this.sharedOrExpiredImage = sharedOrExpiredImage;
    this.templateLimitWarningMessage = templateLimitWarningMessage;
    this.templateName = templateName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FrameListUnitCellMiniBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself, so the binding's root is always the
   * inflated cell. The parent is still passed so the root's layout_ attributes become LayoutParams
   * of the parent's type. A null parent with attachToParent true throws NullPointerException at
   * addView.
   */
  public static FrameListUnitCellMiniBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_list_unit_cell_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only when the binding is built. A root of another class
   * therefore passes all lookups first and then fails with ClassCastException. Lookups search the
   * root's descendants at any depth and stop at the first miss, in alphabetical ID order.
   */
  public static FrameListUnitCellMiniBinding bind(View rootView) {
    // Each lookup leaves the block on the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.capturedImage;
      ImageView capturedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capturedImage == null) {
        break missingId;
      }

      id = R.id.expiredText;
      TextView expiredText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.frameBorder;
      ImageView frameBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameBorder == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noImageTextView;
      TextView noImageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noImageTextView == null) {
        break missingId;
      }

      id = R.id.plusImageView;
      ImageView plusImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      id = R.id.selectionView;
      ImageView selectionView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.sharedOrExpiredImage;
      ImageView sharedOrExpiredImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrExpiredImage == null) {
        break missingId;
      }

      id = R.id.templateLimitWarningMessage;
      TextView templateLimitWarningMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateLimitWarningMessage == null) {
        break missingId;
      }

      id = R.id.templateName;
      // A view of another class under this ID throws ClassCastException here rather than being
      // reported as missing.
      CharacterLimitTextView templateName = (CharacterLimitTextView) ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      return new FrameListUnitCellMiniBinding((ConstraintLayout) rootView, capturedImage,
          expiredText, frameBorder, mainLayout, noImageTextView, plusImageView, selectionView,
          sharedOrExpiredImage, templateLimitWarningMessage, templateName);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into the
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
