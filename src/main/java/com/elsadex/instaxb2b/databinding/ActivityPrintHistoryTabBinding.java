/*
 * Binds the tab variant of the print history screen, inflated from activity_print_history_tab. It
 * exposes the same ids as the phone history binding, except that the card switch is wrapped in
 * InstaxCardSwitchLayoutTabBinding. The path runs from inflate through bind to the private
 * constructor. bind resolves nine required children and builds the object only when all are
 * present, so no field can be null. The two included layouts, card switch and status bar, are
 * exposed as nested bindings, and their children are reached through those objects.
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
 * Immutable once built: the root and nine child references are final, and a new tree needs a fresh
 * call to bind.
 */
public final class ActivityPrintHistoryTabBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Typed as the tab card switch binding, so the included layout must carry the views that
   * binding's bind expects.
   */
  @NonNull
  public final InstaxCardSwitchLayoutTabBinding cardSwitchLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final Guideline guidelineBottomDeleteButtons;

  @NonNull
  public final Guideline guidelineBottomSwitchButtons;

  /**
   * The history list view; the lookup requires the view with this id to be a RecyclerView or a
   * subclass.
   */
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

  private ActivityPrintHistoryTabBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull InstaxCardSwitchLayoutTabBinding cardSwitchLayout,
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
  public static ActivityPrintHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root even when a
    // parent is given. The parent is then only used for layout params until the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_print_history_tab, parent, false);
    // With attachToParent true the parent must not be null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintHistoryTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching and breaks out on null. Control then skips the
    // constructor and reaches the throw with id naming the view that was not found.
    missingId: {
      id = R.id.cardSwitchLayout;
      // The included layout is found as a plain View first; only its root id matters here, and its
      // inner views are resolved by the nested bind.
      View cardSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchLayout == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates from here, before the remaining lookups run.
      InstaxCardSwitchLayoutTabBinding cardSwitchLayoutBinding = InstaxCardSwitchLayoutTabBinding.bind(cardSwitchLayout);

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guidelineBottomDeleteButtons;
      // Each guideline lookup fails the whole bind if the id is absent, even though guidelines
      // draw nothing.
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
      RecyclerView imageHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      // The status bar is bound in the same way as the card switch, through its own binding class.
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

      // Only reached after all nine lookups returned non-null views; the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new ActivityPrintHistoryTabBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardSwitchLayoutBinding,
          frameLayout2, guidelineBottomDeleteButtons, guidelineBottomSwitchButtons,
          imageHistoryRecyclerView, layoutStatusBarBinding, printHistoryBottomView,
          printHistoryDeleteButton, printHistoryDeleteButtonView);
    }
    // The failure surfaces as a NullPointerException whose message carries the full resource name,
    // for example one ending in id/printHistoryBottomView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
