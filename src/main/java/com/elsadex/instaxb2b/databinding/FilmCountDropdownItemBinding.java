/*
 * Holds typed references to the views of the film_count_dropdown_item layout. inflate builds that
 * tree, optionally adds it to a parent and passes it to bind, which looks each required view up in
 * order and throws a NullPointerException naming the first one absent.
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

public final class FilmCountDropdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dropdownItem;

  @NonNull
  public final TextView filmCount;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sheetsLabel;

  private FilmCountDropdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dropdownItem, @NonNull TextView filmCount,
      @NonNull ConstraintLayout root, @NonNull TextView sheetsLabel) {
    this.rootView = rootView;
    this.dropdownItem = dropdownItem;
    this.filmCount = filmCount;
    this.root = root;
    this.sheetsLabel = sheetsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmCountDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmCountDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the add happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.film_count_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmCountDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.dropdownItem;
      LinearLayout dropdownItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownItem == null) {
        break missingId;
      }

      id = R.id.filmCount;
      TextView filmCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filmCount == null) {
        break missingId;
      }

      // The root view itself is exposed as the "root" layout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // root is cast before this lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of this check.
      id = R.id.sheetsLabel;
      TextView sheetsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sheetsLabel == null) {
        break missingId;
      }

      return new FilmCountDropdownItemBinding((ConstraintLayout) rootView, dropdownItem, filmCount,
          root, sheetsLabel);
    }
    // Example: dropdownItem and filmCount are found but sheetsLabel is missing, so id is
    // R.id.sheetsLabel and the message ends with package:id/sheetsLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
