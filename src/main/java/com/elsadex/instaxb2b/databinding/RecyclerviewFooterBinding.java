/*
 * Binds the recyclerview_footer layout: a ConstraintLayout root with one required TextView,
 * txtMaxImageCountMsg. inflate creates the tree and optionally adds it to a parent; bind then
 * finds the text view by id and builds the binding, or throws a NullPointerException carrying the
 * child's resource name.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class RecyclerviewFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never null in a built binding, because bind throws before
   * construction when the lookup fails.
   */
  @NonNull
  public final TextView txtMaxImageCountMsg;

  private RecyclerviewFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtMaxImageCountMsg) {
    this.rootView = rootView;
    this.txtMaxImageCountMsg = txtMaxImageCountMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching, if requested, is done
    // by the addView call that follows.
    View root = inflater.inflate(R.layout.recyclerview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFooterBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txtMaxImageCountMsg;
      TextView txtMaxImageCountMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxImageCountMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, even though the
      // text view was found.
      return new RecyclerviewFooterBinding((ConstraintLayout) rootView, txtMaxImageCountMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the text view lookup returned null; the message holds its full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
