/*
 * Holds typed references to the tab variant of the summary row: a ConstraintLayout root with date
 * and count texts, a LinearLayout info section and three images. It mirrors
 * ItemSummaryViewByDateBinding but adds printCountImageView and inflates
 * item_summary_view_by_date_tab. Instances come only from bind, reached directly or through
 * inflate, after all eight children are resolved and the root is cast. Every field is final and
 * non-null from then on.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ItemSummaryViewByDateTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView printCount;

  @NonNull
  public final ImageView printCountImageView;

  @NonNull
  public final LinearLayout printInfoLayout;

  @NonNull
  public final ImageView sharedImageView;

  @NonNull
  public final ImageView toNextView;

  @NonNull
  public final TextView totalPrintCount;

  @NonNull
  public final TextView totalPrintCountValue;

  /**
   * Only assigns the references; bind has already checked every argument for null.
   */
  private ItemSummaryViewByDateTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView printCount,
      @NonNull ImageView printCountImageView, @NonNull LinearLayout printInfoLayout,
      @NonNull ImageView sharedImageView, @NonNull ImageView toNextView,
      @NonNull TextView totalPrintCount, @NonNull TextView totalPrintCountValue) {
    this.rootView = rootView;
    this.date = date;
    this.printCount = printCount;
    this.printCountImageView = printCountImageView;
    this.printInfoLayout = printInfoLayout;
    this.sharedImageView = sharedImageView;
    this.toNextView = toNextView;
    this.totalPrintCount = totalPrintCount;
    this.totalPrintCountValue = totalPrintCountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryViewByDateTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryViewByDateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item root rather than parent, which bind
    // depends on. Attaching happens through addView when attachToParent is true, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_summary_view_by_date_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryViewByDateTabBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // The eight lookups run in field order, with printCountImageView third. If printCountImageView
    // and totalPrintCountValue are both missing, the break comes at the third lookup and only
    // id/printCountImageView is named.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.printCount;
      TextView printCount = ViewBindings.findChildViewById(rootView, id);
      if (printCount == null) {
        break missingId;
      }

      id = R.id.printCountImageView;
      ImageView printCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (printCountImageView == null) {
        break missingId;
      }

      id = R.id.printInfoLayout;
      LinearLayout printInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (printInfoLayout == null) {
        break missingId;
      }

      id = R.id.sharedImageView;
      ImageView sharedImageView = ViewBindings.findChildViewById(rootView, id);
      if (sharedImageView == null) {
        break missingId;
      }

      id = R.id.toNextView;
      ImageView toNextView = ViewBindings.findChildViewById(rootView, id);
      if (toNextView == null) {
        break missingId;
      }

      id = R.id.totalPrintCount;
      TextView totalPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (totalPrintCount == null) {
        break missingId;
      }

      id = R.id.totalPrintCountValue;
      TextView totalPrintCountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPrintCountValue == null) {
        break missingId;
      }

      // The root cast runs after every child is found, so ClassCastException, not the missing-view
      // error, is what a wrong root type produces.
      return new ItemSummaryViewByDateTabBinding((ConstraintLayout) rootView, date, printCount,
          printCountImageView, printInfoLayout, sharedImageView, toNextView, totalPrintCount,
          totalPrintCountValue);
    }
    // The labeled block is left only through a break, so id is always the view that was not found
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
