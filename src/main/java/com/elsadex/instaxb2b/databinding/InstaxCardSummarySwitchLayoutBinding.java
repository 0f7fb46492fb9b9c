/*
 * Holds typed references to five named children of the instax_card_summary_switch_layout layout
 * and its ConstraintLayout root. inflate builds the tree from the layout resource and passes it to
 * bind. bind can also be called on a view inflated elsewhere. The binding is created only when all
 * five children are found; otherwise bind throws a NullPointerException naming the first missing
 * ID.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class InstaxCardSummarySwitchLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is private, so callers get it only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final TextView date;

  /**
   * A LinearLayout child found by ID. bind casts it, so the layout must use LinearLayout or a
   * subclass for this ID.
   */
  @NonNull
  public final LinearLayout printHistorySwitchLayout;

  @NonNull
  public final LinearLayout printSummaryDate;

  @NonNull
  public final LinearLayout printSummaryTemplate;

  @NonNull
  public final TextView template;

  /**
   * Private, so every instance comes from bind and has all five views present.
   */
  private InstaxCardSummarySwitchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull LinearLayout printHistorySwitchLayout,
      @NonNull LinearLayout printSummaryDate, @NonNull LinearLayout printSummaryTemplate,
      @NonNull TextView template) {
    this.rootView = rootView;
    this.date = date;
    this.printHistorySwitchLayout = printHistorySwitchLayout;
    this.printSummaryDate = printSummaryDate;
    this.printSummaryTemplate = printSummaryTemplate;
    this.template = template;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the root's layout_* attributes are not applied
   * to a container.
   */
  @NonNull
  public static InstaxCardSummarySwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static InstaxCardSummarySwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent, which bind
    // needs. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.instax_card_summary_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The return statement casts it, which throws
   * ClassCastException for other types.
   */
  @NonNull
  public static InstaxCardSummarySwitchLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress. If date and printHistorySwitchLayout are
    // found but printSummaryDate is not, the break leaves id at R.id.printSummaryDate.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.printHistorySwitchLayout;
      LinearLayout printHistorySwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printHistorySwitchLayout == null) {
        break missingId;
      }

      id = R.id.printSummaryDate;
      LinearLayout printSummaryDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printSummaryDate == null) {
        break missingId;
      }

      id = R.id.printSummaryTemplate;
      LinearLayout printSummaryTemplate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printSummaryTemplate == null) {
        break missingId;
      }

      id = R.id.template;
      TextView template = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (template == null) {
        break missingId;
      }

      return new InstaxCardSummarySwitchLayoutBinding((ConstraintLayout) rootView, date,
          printHistorySwitchLayout, printSummaryDate, printSummaryTemplate, template);
    }
    // Turns the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
