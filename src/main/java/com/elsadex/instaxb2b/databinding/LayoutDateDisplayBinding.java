/*
 * Binds a date display whose root is a LinearLayout holding ten ImageViews, digit0 to digit9, to
 * typed fields. inflate loads R.layout.layout_date_display and defers to bind. bind checks the
 * digits in order from digit0 to digit9 and throws at the first one missing, so a returned binding
 * has all ten set. LayoutCameraWidgetsSquareBinding.bind calls bind here on its dateDisplay child,
 * so a missing digit also makes that outer bind fail.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Holds final references to the ten digit views and the root. Nothing here sets images or changes
 * the views.
 */
public final class LayoutDateDisplayBinding implements ViewBinding {
  /**
   * Value returned by getRoot. Unlike the digits, it is not searched for by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView digit0;

  @NonNull
  public final ImageView digit1;

  @NonNull
  public final ImageView digit2;

  @NonNull
  public final ImageView digit3;

  @NonNull
  public final ImageView digit4;

  @NonNull
  public final ImageView digit5;

  @NonNull
  public final ImageView digit6;

  @NonNull
  public final ImageView digit7;

  @NonNull
  public final ImageView digit8;

  @NonNull
  public final ImageView digit9;

  /**
   * Private, so instances come only from bind, after every digit has been checked for null.
   */
  private LayoutDateDisplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView digit0,
      @NonNull ImageView digit1, @NonNull ImageView digit2, @NonNull ImageView digit3,
      @NonNull ImageView digit4, @NonNull ImageView digit5, @NonNull ImageView digit6,
      @NonNull ImageView digit7, @NonNull ImageView digit8, @NonNull ImageView digit9) {
    this.rootView = rootView;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static LayoutDateDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. Attaching is
    // then done manually on the next lines.
    View root = inflater.inflate(R.layout.layout_date_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called from the square camera-widgets binding with a view it found by id, not only from
   * inflate.
   */
  @NonNull
  public static LayoutDateDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing digit. For
    // example, if digit0 to digit3 are found and digit4 is not, id is R.id.digit4 when the block
    // is left.
    missingId: {
      id = R.id.digit0;
      // A view with a matching id but a type other than ImageView throws ClassCastException at
      // this cast, not the missing-view error.
      ImageView digit0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      ImageView digit1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      ImageView digit2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      ImageView digit3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      ImageView digit4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      ImageView digit5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit6;
      ImageView digit6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.digit7;
      ImageView digit7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.digit8;
      ImageView digit8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.digit9;
      ImageView digit9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all ten
      // digits were found.
      return new LayoutDateDisplayBinding((LinearLayout) rootView, digit0, digit1, digit2, digit3,
          digit4, digit5, digit6, digit7, digit8, digit9);
    }
    // Example message: "Missing required view with ID: com.elsadex.instaxb2b:id/digit7".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name of the missing id, not its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
