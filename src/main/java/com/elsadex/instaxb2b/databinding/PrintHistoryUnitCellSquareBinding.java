/*
 * Binds the print_history_unit_cell_square layout: its ConstraintLayout root and nine child views
 * become final fields of one object. The inflate overloads create the view tree and pass it to
 * bind, which finds each child by id in a fixed order and calls the private constructor only when
 * all of them are present. If a child is absent, the lookup stops at it and its resource name goes
 * into a NullPointerException, so the result is either a complete binding or none.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class PrintHistoryUnitCellSquareBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline checkBoxImageLeft;

  @NonNull
  public final Guideline checkBoxImageRight;

  @NonNull
  public final ImageView deleteCheckBox;

  @NonNull
  public final LinearLayout deleteCheckBoxView;

  @NonNull
  public final Guideline guidelineCardImageBottom;

  @NonNull
  public final Guideline guidelineCardImageLeft;

  @NonNull
  public final Guideline guidelineCardImageRight;

  @NonNull
  public final Guideline guidelineCardImageTop;

  @NonNull
  public final ImageView imageView;

  /**
   * Reached only from bind after all nine lookups succeeded, which is what makes the NonNull
   * fields hold.
   */
  private PrintHistoryUnitCellSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline checkBoxImageLeft, @NonNull Guideline checkBoxImageRight,
      @NonNull ImageView deleteCheckBox, @NonNull LinearLayout deleteCheckBoxView,
      @NonNull Guideline guidelineCardImageBottom, @NonNull Guideline guidelineCardImageLeft,
      @NonNull Guideline guidelineCardImageRight, @NonNull Guideline guidelineCardImageTop,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.checkBoxImageLeft = checkBoxImageLeft;
    this.checkBoxImageRight = checkBoxImageRight;
    this.deleteCheckBox = deleteCheckBox;
    this.deleteCheckBoxView = deleteCheckBoxView;
    this.guidelineCardImageBottom = guidelineCardImageBottom;
    this.guidelineCardImageLeft = guidelineCardImageLeft;
    this.guidelineCardImageRight = guidelineCardImageRight;
    this.guidelineCardImageTop = guidelineCardImageTop;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintHistoryUnitCellSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container-specific layout
    // parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintHistoryUnitCellSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps inflate returning the layout root;
    // attaching then happens separately below.
    View root = inflater.inflate(R.layout.print_history_unit_cell_square, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout parameters produced above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintHistoryUnitCellSquareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed check breaks out of this block with id set to the child just looked up,
    // reaching the shared throw below.
    missingId: {
      // Unlike the mini and wide cells, this layout also needs checkBoxImageLeft, and it is
      // checked first, so a layout missing it is reported as missing checkBoxImageLeft before any
      // other child.
      id = R.id.checkBoxImageLeft;
      Guideline checkBoxImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImageLeft == null) {
        break missingId;
      }

      id = R.id.checkBoxImageRight;
      Guideline checkBoxImageRight = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImageRight == null) {
        break missingId;
      }

      id = R.id.deleteCheckBox;
      ImageView deleteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckBox == null) {
        break missingId;
      }

      id = R.id.deleteCheckBoxView;
      LinearLayout deleteCheckBoxView = ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckBoxView == null) {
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind received a view that is not a
      // ConstraintLayout, regardless of the children.
      return new PrintHistoryUnitCellSquareBinding((ConstraintLayout) rootView, checkBoxImageLeft,
          checkBoxImageRight, deleteCheckBox, deleteCheckBoxView, guidelineCardImageBottom,
          guidelineCardImageLeft, guidelineCardImageRight, guidelineCardImageTop, imageView);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "com.elsadex.instaxb2b:id/imageView".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so code that recovers from a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
