/*
 * Wraps a single row layout made of a ConstraintLayout root, a TextView named txtDeviceName and a
 * View named view4. Either inflate method creates the row, and bind fetches both children by id,
 * failing on the first one it does not find.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class BluetoothDevicesListLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView txtDeviceName;
    /**
     * Typed as plain View, so bind applies no cast to it and accepts any view class under this id.
     */
    public final View view4;

    public static BluetoothDevicesListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BluetoothDevicesListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the row's own root; the parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.bluetooth_devices_list_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private BluetoothDevicesListLayoutBinding(ConstraintLayout rootView, TextView txtDeviceName, View view4) {
        this.rootView = rootView;
        this.txtDeviceName = txtDeviceName;
        this.view4 = view4;
    }

    /**
     * Checks txtDeviceName before view4, so if both are absent the message names txtDeviceName.
     * The ConstraintLayout cast of the root happens only in the return, after both children are
     * found.
     */
    public static BluetoothDevicesListLayoutBinding bind(View rootView) {
        String missingId;
        int id = R.id.txtDeviceName;
        TextView txtDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtDeviceName != null) {
            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 != null) {
                return new BluetoothDevicesListLayoutBinding((ConstraintLayout) rootView, txtDeviceName, view4);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
