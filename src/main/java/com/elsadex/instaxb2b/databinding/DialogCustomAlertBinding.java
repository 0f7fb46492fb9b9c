/*
 * Wraps the dialog_custom_alert layout: a Button plus title and description TextViews under a
 * ConstraintLayout root. inflate creates the view tree and delegates to bind, which does all child
 * lookups once and either returns a fully populated binding or throws. Because the only
 * constructor is private and reached only after every null check, no field of a returned binding
 * is null.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogCustomAlertBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnDialogOk;

  public final TextView txtDialogDesc;

  public final TextView txtDialogTitle;

  private DialogCustomAlertBinding(ConstraintLayout rootView, Button btnDialogOk,
      TextView txtDialogDesc, TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.txtDialogDesc = txtDialogDesc;
    this.txtDialogTitle = txtDialogTitle;
  }

  public static DialogCustomAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCustomAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCustomAlertBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDialogOk;
      Button btnDialogOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.txtDialogDesc;
      TextView txtDialogDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDialogDesc == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      return new DialogCustomAlertBinding((ConstraintLayout) rootView, btnDialogOk, txtDialogDesc,
          txtDialogTitle);
    }
    // getResourceName turns the numeric id left in id into a package:type/entry string, so a
    // missing title yields a message ending in id/txtDialogTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind; for the inflate path that is the freshly inflated
    // root, attached to parent only if attachToParent was true.
    return rootView;
  }
}
