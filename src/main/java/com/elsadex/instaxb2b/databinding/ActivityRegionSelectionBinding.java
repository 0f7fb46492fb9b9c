/*
 * Binds the activity_region_selection layout to typed fields: a radio group with four region radio
 * buttons, a next-button container, an arrow image and several text views. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child in a fixed order and builds
 * the instance only when all are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityRegionSelectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout btnHolder;

  public final RelativeLayout btnNext;

  /**
   * The four RadioButton fields are separate lookups. bind does not check that they sit inside
   * optionsRadioGroup, only that each ID exists somewhere under the root.
   */
  public final RadioButton chinaRegion;

  public final ConstraintLayout constraintLayout;

  public final RadioButton europeRegion;

  public final ImageView imageViewArrow;

  public final RadioGroup optionsRadioGroup;

  public final RadioButton otherRegion;

  public final TextView regionSelectionDescription;

  public final TextView regionTitle;

  public final TextView txtViewAgree;

  public final RadioButton usRegion;

  /**
   * Called only from bind, so every argument is non-null; the fields are final and set once.
   */
  private ActivityRegionSelectionBinding(ConstraintLayout rootView, ConstraintLayout btnHolder,
      RelativeLayout btnNext, RadioButton chinaRegion, ConstraintLayout constraintLayout,
      RadioButton europeRegion, ImageView imageViewArrow, RadioGroup optionsRadioGroup,
      RadioButton otherRegion, TextView regionSelectionDescription, TextView regionTitle,
      TextView txtViewAgree, RadioButton usRegion) {
    this.rootView = rootView;
    this.btnHolder = btnHolder;
    this.btnNext = btnNext;
    this.chinaRegion = chinaRegion;
    this.constraintLayout = constraintLayout;
    this.europeRegion = europeRegion;
    this.imageViewArrow = imageViewArrow;
    this.optionsRadioGroup = optionsRadioGroup;
    this.otherRegion = otherRegion;
    this.regionSelectionDescription = regionSelectionDescription;
    this.regionTitle = regionTitle;
    this.txtViewAgree = txtViewAgree;
    this.usRegion = usRegion;
  }

  /**
   * Uses a null parent and no attaching, so the caller must add the returned root to a container
   * itself.
   */
  public static ActivityRegionSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegionSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a complete binding or throws. There is no partial result, because the constructor runs
   * only after all twelve lookups succeed.
   */
  public static ActivityRegionSelectionBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so a failed lookup leaves it naming that view. For
      // example, if only usRegion were missing, the eleven earlier lookups pass, the twelfth
      // breaks, and the message names usRegion.
      id = R.id.btnHolder;
      ConstraintLayout btnHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btnHolder);
      if (btnHolder == null) {
        break missingId;
      }

      id = R.id.btnNext;
      RelativeLayout btnNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.chinaRegion;
      RadioButton chinaRegion = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.chinaRegion);
      if (chinaRegion == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // This is a child that has the ID constraintLayout, not the root, even though both are
      // ConstraintLayouts.
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.europeRegion;
      RadioButton europeRegion = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.europeRegion);
      if (europeRegion == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewArrow);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.optionsRadioGroup;
      RadioGroup optionsRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.optionsRadioGroup);
      if (optionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.otherRegion;
      RadioButton otherRegion = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.otherRegion);
      if (otherRegion == null) {
        break missingId;
      }

      id = R.id.regionSelectionDescription;
      TextView regionSelectionDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.regionSelectionDescription);
      if (regionSelectionDescription == null) {
        break missingId;
      }

      id = R.id.regionTitle;
      TextView regionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.regionTitle);
      if (regionTitle == null) {
        break missingId;
      }

      id = R.id.txtViewAgree;
      TextView txtViewAgree = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtViewAgree);
      if (txtViewAgree == null) {
        break missingId;
      }

      id = R.id.usRegion;
      RadioButton usRegion = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.usRegion);
      if (usRegion == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout. A child whose real
      // type differs from its cast above would already have thrown a ClassCastException.
      return new ActivityRegionSelectionBinding((ConstraintLayout) rootView, btnHolder, btnNext,
          chinaRegion, constraintLayout, europeRegion, imageViewArrow, optionsRadioGroup,
          otherRegion, regionSelectionDescription, regionTitle, txtViewAgree, usRegion);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // the error identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
