/*
 * Holds typed references to a summary row whose ConstraintLayout root contains a date label, print
 * count texts, a LinearLayout info section and two images. inflate loads item_summary_view_by_date
 * and passes the view to bind. bind resolves seven children in a set order, and only then casts
 * the root and calls the private constructor. A missing child or a wrong root type stops binding
 * with an exception instead of returning a partial object.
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

public final class ItemSummaryViewByDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView printCount;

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

  private ItemSummaryViewByDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView printCount, @NonNull LinearLayout printInfoLayout,
      @NonNull ImageView sharedImageView, @NonNull ImageView toNextView,
      @NonNull TextView totalPrintCount, @NonNull TextView totalPrintCountValue) {
    this.rootView = rootView;
    this.date = date;
    this.printCount = printCount;
    this.printInfoLayout = printInfoLayout;
    this.sharedImageView = sharedImageView;
    this.toNextView = toNextView;
    this.totalPrintCount = totalPrintCount;
    this.totalPrintCountValue = totalPrintCountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument, the same object the caller
    // inflated or passed in.
    return rootView;
  }

  @NonNull
  public static ItemSummaryViewByDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryViewByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The attachToParent flag triggers addView
    // separately, and passing true with a null parent raises a NullPointerException there.
    View root = inflater.inflate(R.layout.item_summary_view_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryViewByDateBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Lookups run date, printCount, printInfoLayout, sharedImageView, toNextView, totalPrintCount,
    // totalPrintCountValue. For a layout lacking both toNextView and totalPrintCount, id is
    // R.id.toNextView at the break, so only that one is reported.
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

      // The ConstraintLayout cast happens only once all seven lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new ItemSummaryViewByDateBinding((ConstraintLayout) rootView, date, printCount,
          printInfoLayout, sharedImageView, toNextView, totalPrintCount, totalPrintCountValue);
    }
    // After a break id still names the failed view, so getResourceName gives its
    // package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
