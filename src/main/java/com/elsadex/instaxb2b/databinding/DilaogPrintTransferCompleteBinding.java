package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The type Dilaog print transfer complete binding.
 */
public final class DilaogPrintTransferCompleteBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Btn print cancel.
   */
  @NonNull
  public final TextView btnPrintCancel;

  /**
   * The Text view print transfer complete.
   */
  @NonNull
  public final TextView textViewPrintTransferComplete;

  private DilaogPrintTransferCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrintCancel, @NonNull TextView textViewPrintTransferComplete) {
    this.rootView = rootView;
    this.btnPrintCancel = btnPrintCancel;
    this.textViewPrintTransferComplete = textViewPrintTransferComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dilaog print transfer complete binding.
   *
   * @param inflater the inflater
   * @return the dilaog print transfer complete binding
   */
  @NonNull
  public static DilaogPrintTransferCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dilaog print transfer complete binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent whether to add the inflated view to the parent
   * @return the dilaog print transfer complete binding
   */
  @NonNull
  public static DilaogPrintTransferCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. A given parent only
    // supplies layout parameters, and the view is added by hand below.
    View root = inflater.inflate(R.layout.dilaog_print_transfer_complete, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dilaog print transfer complete binding.
   *
   * @param rootView the root view
   * @return the dilaog print transfer complete binding
   */
  @NonNull
  public static DilaogPrintTransferCompleteBinding bind(@NonNull View rootView) {
    // id always holds the ID being checked, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnPrintCancel;
      TextView btnPrintCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPrintCancel == null) {
        break missingId;
      }

      id = R.id.textViewPrintTransferComplete;
      TextView textViewPrintTransferComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPrintTransferComplete == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DilaogPrintTransferCompleteBinding((ConstraintLayout) rootView, btnPrintCancel,
          textViewPrintTransferComplete);
    }
    // Only the first missing view is reported, because the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
