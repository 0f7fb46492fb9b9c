/*
 * Binds the fragment_summary_by_template layout, exposing its empty-list message, progress bar and
 * RecyclerView as typed final fields. Either inflate overload inflates that layout and passes the
 * root to bind, which resolves the three children by id and throws naming the first one absent; a
 * root that is not a ConstraintLayout fails when bind casts it.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBindings;

/**
 * Field for field it matches FragmentSummaryByDateBinding; only the layout resource it inflates
 * differs.
 */
public final class FragmentSummaryByTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView printSummaryEmptyMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSummaryByTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView printSummaryEmptyMessage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.printSummaryEmptyMessage = printSummaryEmptyMessage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryByTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryByTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the root joins it afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_summary_by_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryByTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If progressBar is absent, printSummaryEmptyMessage has already been found, id holds
    // R.id.progressBar, and recyclerView is never searched.
    missingId: {
      id = R.id.printSummaryEmptyMessage;
      TextView printSummaryEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (printSummaryEmptyMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root only after all three children were found.
      return new FragmentSummaryByTemplateBinding((ConstraintLayout) rootView,
          printSummaryEmptyMessage, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
