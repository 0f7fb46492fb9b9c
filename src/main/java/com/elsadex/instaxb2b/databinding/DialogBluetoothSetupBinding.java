/*
 * Inflates or wraps the dialog_bluetooth_setup layout and hands out typed references to its root
 * ConstraintLayout and its two Buttons. Both inflate overloads end in bind, which resolves each
 * child by id once, so callers reach the views through fields instead of repeated lookups. A
 * layout missing either button fails at bind time with a NullPointerException naming the absent
 * id.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogBluetoothSetupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnBluetoothDialogLater;

  public final Button btnBluetoothDialogSet;

  private DialogBluetoothSetupBinding(ConstraintLayout rootView, Button btnBluetoothDialogLater,
      Button btnBluetoothDialogSet) {
    this.rootView = rootView;
    this.btnBluetoothDialogLater = btnBluetoothDialogLater;
    this.btnBluetoothDialogSet = btnBluetoothDialogSet;
  }

  public static DialogBluetoothSetupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBluetoothSetupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root (with
    // true it would return parent, and bind would get the wrong view), while a non-null parent
    // still supplies layout params; the addView below attaches it.
    View root = inflater.inflate(R.layout.dialog_bluetooth_setup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBluetoothSetupBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBluetoothDialogLater;
      Button btnBluetoothDialogLater = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothDialogLater == null) {
        break missingId;
      }

      id = R.id.btnBluetoothDialogSet;
      Button btnBluetoothDialogSet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothDialogSet == null) {
        break missingId;
      }

      return new DialogBluetoothSetupBinding((ConstraintLayout) rootView, btnBluetoothDialogLater,
          btnBluetoothDialogSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
