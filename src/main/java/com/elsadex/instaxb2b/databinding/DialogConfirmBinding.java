/*
 * Binds the dialog_confirm layout, exposing a TextView, an ImageView and two Buttons under a
 * ConstraintLayout root. Callers either use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated view to bind directly. The binding only holds the references
 * found at that moment and does no lookups afterwards.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogConfirmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView description;

  public final ImageView dialogImage;

  public final Button negativeButton;

  public final Button positiveButton;

  private DialogConfirmBinding(ConstraintLayout rootView, TextView description,
      ImageView dialogImage, Button negativeButton, Button positiveButton) {
    this.rootView = rootView;
    this.description = description;
    this.dialogImage = dialogImage;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public static DialogConfirmBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout
    // attributes on the XML root are not applied, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  public static DialogConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConfirmBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, and the first one that fails is the one reported;
      // e.g. with both dialogImage and positiveButton absent, the message names dialogImage.
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialogImage;
      ImageView dialogImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after every child is found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new DialogConfirmBinding((ConstraintLayout) rootView, description, dialogImage,
          negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
