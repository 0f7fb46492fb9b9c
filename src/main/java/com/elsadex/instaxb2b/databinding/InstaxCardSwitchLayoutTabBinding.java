/*
 * Holds typed references to ten named children of the instax_card_switch_layout_tab layout and its
 * ConstraintLayout root. The fields, types and lookup order match InstaxCardSwitchLayoutBinding;
 * only the inflated layout resource differs, so both layouts must declare the same IDs with
 * compatible view types. inflate builds the tree and passes it to bind, and bind can also wrap a
 * view inflated elsewhere. bind creates the binding only when all ten children exist. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class InstaxCardSwitchLayoutTabBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is private, so callers reach it through that method alone.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final ImageView miniCard;

  @NonNull
  public final TextView miniCardText;

  /**
   * Found by ID beneath the root and cast to LinearLayout, so the tab layout must use a compatible
   * type for this ID.
   */
  @NonNull
  public final LinearLayout printHistorySwitchLayout;

  @NonNull
  public final LinearLayout printHistorySwitchMini;

  @NonNull
  public final LinearLayout printHistorySwitchSquare;

  @NonNull
  public final LinearLayout printHistorySwitchWide;

  @NonNull
  public final ImageView squareCard;

  @NonNull
  public final TextView squareCardText;

  @NonNull
  public final ImageView wideCard;

  @NonNull
  public final TextView wideCardText;

  /**
   * Private, so instances come only from bind, after all ten views have been found.
   */
  private InstaxCardSwitchLayoutTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView miniCard, @NonNull TextView miniCardText,
      @NonNull LinearLayout printHistorySwitchLayout,
      @NonNull LinearLayout printHistorySwitchMini, @NonNull LinearLayout printHistorySwitchSquare,
      @NonNull LinearLayout printHistorySwitchWide, @NonNull ImageView squareCard,
      @NonNull TextView squareCardText, @NonNull ImageView wideCard,
      @NonNull TextView wideCardText) {
    this.rootView = rootView;
    this.miniCard = miniCard;
    this.miniCardText = miniCardText;
    this.printHistorySwitchLayout = printHistorySwitchLayout;
    this.printHistorySwitchMini = printHistorySwitchMini;
    this.printHistorySwitchSquare = printHistorySwitchSquare;
    this.printHistorySwitchWide = printHistorySwitchWide;
    this.squareCard = squareCard;
    this.squareCardText = squareCardText;
    this.wideCard = wideCard;
    this.wideCardText = wideCardText;
  }

  /**
   * Covariant override that returns ConstraintLayout instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root's layout_* attributes are not resolved against any
   * container.
   */
  @NonNull
  public static InstaxCardSwitchLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails when parent.addView runs.
   */
  @NonNull
  public static InstaxCardSwitchLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the tab layout's root, not the
    // parent. A non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.instax_card_switch_layout_tab, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root as the cell's own root for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast in the return statement throws
   * ClassCastException for any other type.
   */
  @NonNull
  public static InstaxCardSwitchLayoutTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id tracks the current lookup, so a break leaves the failing ID. If every view through
    // printHistorySwitchSquare exists but printHistorySwitchWide does not, id ends as
    // R.id.printHistorySwitchWide.
    missingId: {
      id = R.id.miniCard;
      // Searches beneath rootView's children, not rootView itself, and returns null if no view
      // carries this ID.
      ImageView miniCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (miniCard == null) {
        break missingId;
      }

      id = R.id.miniCardText;
      TextView miniCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (miniCardText == null) {
        break missingId;
      }

      id = R.id.printHistorySwitchLayout;
      LinearLayout printHistorySwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printHistorySwitchLayout == null) {
        break missingId;
      }

      id = R.id.printHistorySwitchMini;
      LinearLayout printHistorySwitchMini = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printHistorySwitchMini == null) {
        break missingId;
      }

      id = R.id.printHistorySwitchSquare;
      LinearLayout printHistorySwitchSquare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printHistorySwitchSquare == null) {
        break missingId;
      }

      id = R.id.printHistorySwitchWide;
      LinearLayout printHistorySwitchWide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printHistorySwitchWide == null) {
        break missingId;
      }

      id = R.id.squareCard;
      ImageView squareCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (squareCard == null) {
        break missingId;
      }

      id = R.id.squareCardText;
      TextView squareCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (squareCardText == null) {
        break missingId;
      }

      id = R.id.wideCard;
      ImageView wideCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wideCard == null) {
        break missingId;
      }

      id = R.id.wideCardText;
      TextView wideCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wideCardText == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view.
      return new InstaxCardSwitchLayoutTabBinding((ConstraintLayout) rootView, miniCard,
          miniCardText, printHistorySwitchLayout, printHistorySwitchMini, printHistorySwitchSquare,
          printHistorySwitchWide, squareCard, squareCardText, wideCard, wideCardText);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
