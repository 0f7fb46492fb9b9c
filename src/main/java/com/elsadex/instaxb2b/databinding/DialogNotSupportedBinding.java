/*
 * Binds the dialog_not_supported layout, exposing a title TextView and two Buttons under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which looks each child up once
 * and returns a binding only if every one is found, otherwise throwing a NullPointerException that
 * names the first missing id.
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

public final class DialogNotSupportedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnBluetoothSettingsNotSupported;

  public final Button btnCancel;

  public final TextView txtTitle;

  private DialogNotSupportedBinding(ConstraintLayout rootView,
      Button btnBluetoothSettingsNotSupported, Button btnCancel, TextView txtTitle) {
    this.rootView = rootView;
    this.btnBluetoothSettingsNotSupported = btnBluetoothSettingsNotSupported;
    this.btnCancel = btnCancel;
    this.txtTitle = txtTitle;
  }

  public static DialogNotSupportedBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static DialogNotSupportedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNotSupportedBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBluetoothSettingsNotSupported;
      // btnBluetoothSettingsNotSupported is checked first, so if the layout lacks both it and
      // btnCancel, the message names it alone.
      Button btnBluetoothSettingsNotSupported = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothSettingsNotSupported == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments follow constructor order; btnBluetoothSettingsNotSupported and btnCancel share a
      // type, so swapping them would still compile.
      return new DialogNotSupportedBinding((ConstraintLayout) rootView,
          btnBluetoothSettingsNotSupported, btnCancel, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
