/*
 * Gives typed, ready-made access to the views of the activity_print_history layout, so callers use
 * fields instead of looking each view up. Both inflate variants build the tree from that layout
 * and hand its root to bind. bind finds each required child by id, wraps the two included layouts
 * in their own binding objects and passes everything to the private constructor. Instances only
 * come from bind, so each field is assigned once and is non-null. If a view is missing,
 * construction stops with an exception that names its id.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set only in the constructor, so one instance stays tied to the single
 * view tree it was bound to.
 */
public final class ActivityPrintHistoryBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Holds the binding object for the included card switch layout rather than its raw view; reach
   * that layout's children through this field.
   */
  @NonNull
  public final InstaxCardSwitchLayoutBinding cardSwitchLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Guidelines are ConstraintLayout helpers that only mark positions for constraints; they are
   * bound here like any other child because the layout gives them ids.
   */
  @NonNull
  public final Guideline guidelineBottomDeleteButtons;

  @NonNull
  public final Guideline guidelineBottomSwitchButtons;

  @NonNull
  public final RecyclerView imageHistoryRecyclerView;

  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout printHistoryBottomView;

  @NonNull
  public final LinearLayout printHistoryDeleteButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout printHistoryDeleteButtonView;

  private ActivityPrintHistoryBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull InstaxCardSwitchLayoutBinding cardSwitchLayout,
      @NonNull FrameLayout frameLayout2, @NonNull Guideline guidelineBottomDeleteButtons,
      @NonNull Guideline guidelineBottomSwitchButtons,
      @NonNull RecyclerView imageHistoryRecyclerView, @NonNull LayoutStatusBarBinding layoutStatusBar,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout printHistoryBottomView,
      @NonNull LinearLayout printHistoryDeleteButton,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout printHistoryDeleteButtonView) {
    this.rootView = rootView;
    this.cardSwitchLayout = cardSwitchLayout;
    this.frameLayout2 = frameLayout2;
    this.guidelineBottomDeleteButtons = guidelineBottomDeleteButtons;
    this.guidelineBottomSwitchButtons = guidelineBottomSwitchButtons;
    this.imageHistoryRecyclerView = imageHistoryRecyclerView;
    this.layoutStatusBar = layoutStatusBar;
    this.printHistoryBottomView = printHistoryBottomView;
    this.printHistoryDeleteButton = printHistoryDeleteButton;
    this.printHistoryDeleteButtonView = printHistoryDeleteButtonView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root gets no layout params from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand afterwards. The parent
    // still supplies layout params this way, and bind always receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_print_history, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below. id is assigned
    // before each search, so after a break it still holds the id that failed. For example, if
    // frameLayout2 is absent, id equals R.id.frameLayout2 and the message names it.
    missingId: {
      id = R.id.cardSwitchLayout;
      View cardSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchLayout == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding as soon as it is found, before
      // the next lookup runs.
      InstaxCardSwitchLayoutBinding cardSwitchLayoutBinding = InstaxCardSwitchLayoutBinding.bind(cardSwitchLayout);

      id = R.id.frameLayout2;
      // The generic lookup casts to the declared type on assignment. An id placed on a view of
      // another class therefore fails here with ClassCastException rather than at a later use.
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guidelineBottomDeleteButtons;
      Guideline guidelineBottomDeleteButtons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomDeleteButtons == null) {
        break missingId;
      }

      id = R.id.guidelineBottomSwitchButtons;
      Guideline guidelineBottomSwitchButtons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomSwitchButtons == null) {
        break missingId;
      }

      id = R.id.imageHistoryRecyclerView;
      // Lookups run in alphabetical id order, so when several views are missing only the first in
      // this order is reported.
      RecyclerView imageHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }
      LayoutStatusBarBinding layoutStatusBarBinding = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.printHistoryBottomView;
      androidx.constraintlayout.widget.ConstraintLayout printHistoryBottomView = ViewBindings.findChildViewById(rootView, id);
      if (printHistoryBottomView == null) {
        break missingId;
      }

      id = R.id.printHistoryDeleteButton;
      LinearLayout printHistoryDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (printHistoryDeleteButton == null) {
        break missingId;
      }

      id = R.id.printHistoryDeleteButtonView;
      androidx.constraintlayout.widget.ConstraintLayout printHistoryDeleteButtonView = ViewBindings.findChildViewById(rootView, id);
      if (printHistoryDeleteButtonView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityPrintHistoryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardSwitchLayoutBinding,
          frameLayout2, guidelineBottomDeleteButtons, guidelineBottomSwitchButtons,
          imageHistoryRecyclerView, layoutStatusBarBinding, printHistoryBottomView,
          printHistoryDeleteButton, printHistoryDeleteButtonView);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message
    // identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
