/*
 * Binds the activity_print_summary layout to typed fields so callers can reach its views without
 * repeated lookups. Instances come only from inflate or bind. inflate builds the view tree and
 * hands its root to bind, which finds each required child and wraps the two included layouts in
 * their own bindings. A missing child stops bind with a NullPointerException naming that child's
 * resource ID, so a layout edit that drops or renames an ID fails on first inflation.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityPrintSummaryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView description;

  public final FrameLayout layoutContainer;

  /**
   * Holds the binding of an included layout rather than a plain view, so that layout's children
   * are reached through this object's own fields.
   */
  public final LayoutStatusBarBinding layoutStatusBar;

  public final RelativeLayout progressBar;

  public final ConstraintLayout rootSwitchLayout;

  public final ConstraintLayout summaryLayout;

  public final InstaxCardSummarySwitchLayoutBinding tabSwitchLayout;

  public final View view;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the fields are final and never reassigned.
   */
  private ActivityPrintSummaryBinding(ConstraintLayout rootView, TextView description,
      FrameLayout layoutContainer, LayoutStatusBarBinding layoutStatusBar,
      RelativeLayout progressBar, ConstraintLayout rootSwitchLayout,
      ConstraintLayout summaryLayout, InstaxCardSummarySwitchLayoutBinding tabSwitchLayout,
      View view) {
    this.rootView = rootView;
    this.description = description;
    this.layoutContainer = layoutContainer;
    this.layoutStatusBar = layoutStatusBar;
    this.progressBar = progressBar;
    this.rootSwitchLayout = rootSwitchLayout;
    this.summaryLayout = summaryLayout;
    this.tabSwitchLayout = tabSwitchLayout;
    this.view = view;
  }

  public static ActivityPrintSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrintSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind needs; attaching is done by hand below. Passing the parent still lets the inflater
    // build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_print_summary, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPrintSummaryBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, if the lookup returns null, the break leaves id
      // holding exactly that view's ID for the message below.
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layoutContainer);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, R.id.layoutStatusBar);
      if (layoutStatusBar == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included layout and throws in the same way
      // if one of them is missing.
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.progressBar;
      RelativeLayout progressBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootSwitchLayout;
      ConstraintLayout rootSwitchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rootSwitchLayout);
      if (rootSwitchLayout == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      ConstraintLayout summaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.summaryLayout);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.tabSwitchLayout;
      View tabSwitchLayout = ViewBindings.findChildViewById(rootView, R.id.tabSwitchLayout);
      if (tabSwitchLayout == null) {
        break missingId;
      }
      InstaxCardSummarySwitchLayoutBinding binding_tabSwitchLayout = InstaxCardSummarySwitchLayoutBinding.bind(tabSwitchLayout);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown. The same happens for any child whose type differs from its
      // cast above.
      return new ActivityPrintSummaryBinding((ConstraintLayout) rootView, description,
          layoutContainer, binding_layoutStatusBar, progressBar, rootSwitchLayout, summaryLayout,
          binding_tabSwitchLayout, view);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
