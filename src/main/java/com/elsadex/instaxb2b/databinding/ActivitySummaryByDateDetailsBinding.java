/*
 * Binds the summary-by-date details screen, holding its root and sixteen children, one of them an
 * included status bar wrapped in its own binding. inflate creates the view tree from the layout
 * resource and passes its root to bind. bind does every lookup and cast once, then builds the
 * holder through the private constructor. Callers then read views only through the public final
 * fields. Any absent child stops bind with a NullPointerException naming that child's resource ID,
 * so no partly filled instance is ever returned.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivitySummaryByDateDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTitle;

  /**
   * Typed as plain View, so bind applies no cast and any view class under this ID is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Holds a binding built from the included status bar's root rather than the View itself; the
   * status bar's own children are reached through it.
   */
  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearLayout printLayout;

  @NonNull
  public final FrameLayout templateContainer;

  @NonNull
  public final TextView templatePrintCount;

  @NonNull
  public final ImageView templatePrintCountImageView;

  @NonNull
  public final ImageView templateShareImageView;

  @NonNull
  public final TextView templateSharePrintCount;

  @NonNull
  public final TextView totalLabelTextview;

  @NonNull
  public final TextView totalPrintCountValue;

  @NonNull
  public final TextView warningText;

  /**
   * Called only from bind after every lookup returned non-null, so each field is set once and is
   * never null.
   */
  private ActivitySummaryByDateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateTitle, @NonNull View divider,
      @NonNull LayoutStatusBarBinding layoutStatusBar, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView nextButton, @NonNull ImageView previousButton,
      @NonNull LinearLayout printLayout, @NonNull FrameLayout templateContainer,
      @NonNull TextView templatePrintCount, @NonNull ImageView templatePrintCountImageView,
      @NonNull ImageView templateShareImageView, @NonNull TextView templateSharePrintCount,
      @NonNull TextView totalLabelTextview, @NonNull TextView totalPrintCountValue,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateTitle = dateTitle;
    this.divider = divider;
    this.layoutStatusBar = layoutStatusBar;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.printLayout = printLayout;
    this.templateContainer = templateContainer;
    this.templatePrintCount = templatePrintCount;
    this.templatePrintCountImageView = templatePrintCountImageView;
    this.templateShareImageView = templateShareImageView;
    this.templateSharePrintCount = templateSharePrintCount;
    this.totalLabelTextview = totalLabelTextview;
    this.totalPrintCountValue = totalPrintCountValue;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryByDateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters derived from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryByDateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: a given parent only supplies layout parameters, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_summary_by_date_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryByDateDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by resource name.
    int id;
    // At the first null result the labeled break skips every later lookup, and id still holds the
    // ID just tried, which the error path reports. Lookups follow field order. For example, with
    // both dateTitle and warningText absent, only dateTitle is named.
    missingId: {
      id = R.id.dateLayout;
      // If the view with this ID is of another class, the cast throws ClassCastException before
      // the null check is reached.
      LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }
      // Built only after the null check, because LayoutStatusBarBinding.bind takes a non-null
      // view.
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.printLayout;
      LinearLayout printLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printLayout == null) {
        break missingId;
      }

      id = R.id.templateContainer;
      FrameLayout templateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.templatePrintCount;
      TextView templatePrintCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templatePrintCount == null) {
        break missingId;
      }

      id = R.id.templatePrintCountImageView;
      ImageView templatePrintCountImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (templatePrintCountImageView == null) {
        break missingId;
      }

      id = R.id.templateShareImageView;
      ImageView templateShareImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (templateShareImageView == null) {
        break missingId;
      }

      id = R.id.templateSharePrintCount;
      TextView templateSharePrintCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateSharePrintCount == null) {
        break missingId;
      }

      id = R.id.totalLabelTextview;
      TextView totalLabelTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTextview == null) {
        break missingId;
      }

      id = R.id.totalPrintCountValue;
      TextView totalPrintCountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrintCountValue == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found. A root of
      // another class throws ClassCastException at this point instead of the missing-view error.
      return new ActivitySummaryByDateDetailsBinding((ConstraintLayout) rootView, dateLayout,
          dateTitle, divider, binding_layoutStatusBar, mainLayout, nextButton, previousButton,
          printLayout, templateContainer, templatePrintCount, templatePrintCountImageView,
          templateShareImageView, templateSharePrintCount, totalLabelTextview, totalPrintCountValue,
          warningText);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing warningText yields
    // "Missing required view with ID: com.elsadex.instaxb2b:id/warningText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
