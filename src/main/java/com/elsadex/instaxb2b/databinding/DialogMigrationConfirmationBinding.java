/*
 * Binds the dialog_migration_confirmation layout: two Buttons, a ProgressBar and a description
 * TextView under a ConstraintLayout root. Either inflate overload builds the view tree and calls
 * bind, which finds the four children once, in alphabetical order, and builds the binding only if
 * each is present. The binding holds references only; it sets no text, visibility or listeners, so
 * the behaviour of the buttons and the progress bar is left to whoever uses the fields.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogMigrationConfirmationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnAgree;

  public final Button btnDoNotSync;

  public final ProgressBar migrationProgressBar;

  public final TextView txtDialogDesc;

  private DialogMigrationConfirmationBinding(ConstraintLayout rootView, Button btnAgree,
      Button btnDoNotSync, ProgressBar migrationProgressBar, TextView txtDialogDesc) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDoNotSync = btnDoNotSync;
    this.migrationProgressBar = migrationProgressBar;
    this.txtDialogDesc = txtDialogDesc;
  }

  public static DialogMigrationConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMigrationConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root, not parent; passing parent
    // still lets its LayoutParams be generated for the root.
    View root = inflater.inflate(R.layout.dialog_migration_confirmation, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMigrationConfirmationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDoNotSync;
      Button btnDoNotSync = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotSync == null) {
        break missingId;
      }

      id = R.id.migrationProgressBar;
      ProgressBar migrationProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (migrationProgressBar == null) {
        break missingId;
      }

      id = R.id.txtDialogDesc;
      TextView txtDialogDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDialogDesc == null) {
        break missingId;
      }

      return new DialogMigrationConfirmationBinding((ConstraintLayout) rootView, btnAgree,
          btnDoNotSync, migrationProgressBar, txtDialogDesc);
    }
    // id belongs to the view whose lookup returned null, e.g. migrationProgressBar if both buttons
    // are found but it is not, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
