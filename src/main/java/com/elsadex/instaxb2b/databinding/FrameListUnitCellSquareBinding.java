/*
 * Holds typed references to the ten named children of the frame_list_unit_cell_square layout,
 * together with its ConstraintLayout root. A caller gets an instance either from inflate, which
 * builds the view tree from the layout resource and then hands it to bind, or from bind on a view
 * that is already inflated. bind finds every child before the private constructor runs, so an
 * instance exists only when all ten views were found. If any is absent, bind throws a
 * NullPointerException that names the first missing ID. The binding keeps no other state, and its
 * fields are final and set once.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.util.CharacterLimitTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FrameListUnitCellSquareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final ImageView capturedImage;

  @NonNull
  public final TextView expiredText;

  @NonNull
  public final ImageView frameBorder;

  /**
   * A ConstraintLayout child separate from rootView. It has the same type as the root, but bind
   * looks it up by ID beneath the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView noImageTextView;

  @NonNull
  public final ImageView plusImageView;

  @NonNull
  public final ImageView selectionView;

  @NonNull
  public final ImageView sharedOrExpiredImage;

  @NonNull
  public final TextView templateLimitWarningMessage;

  /**
   * Typed as the app's CharacterLimitTextView. bind casts the found view to that class, so a plain
   * TextView under this ID would cause a ClassCastException.
   */
  @NonNull
  public final CharacterLimitTextView templateName;

  /**
   * Private, so only bind creates instances, and only after it has checked that every argument is
   * non-null.
   */
  private FrameListUnitCellSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView capturedImage, @NonNull TextView expiredText,
      @NonNull ImageView frameBorder, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView noImageTextView, @NonNull ImageView plusImageView,
      @NonNull ImageView selectionView, @NonNull ImageView sharedOrExpiredImage,
      @NonNull TextView templateLimitWarningMessage, @NonNull CharacterLimitTextView templateName) {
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

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static FrameListUnitCellSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FrameListUnitCellSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent. The parent is still given so the root receives layout parameters generated by that
    // container.
    View root = inflater.inflate(R.layout.frame_list_unit_cell_square, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the new view, so bind receives that view
      // and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all ten IDs. The final cast throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static FrameListUnitCellSquareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. For
    // example, if capturedImage is found but expiredText is not, the break leaves id equal to
    // R.id.expiredText.
    missingId: {
      id = R.id.capturedImage;
      // findChildViewById searches beneath rootView's children, not rootView itself, and returns
      // null when nothing matches.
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
      CharacterLimitTextView templateName = (CharacterLimitTextView) ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null.
      return new FrameListUnitCellSquareBinding((ConstraintLayout) rootView, capturedImage,
          expiredText, frameBorder, mainLayout, noImageTextView, plusImageView, selectionView,
          sharedOrExpiredImage, templateLimitWarningMessage, templateName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
