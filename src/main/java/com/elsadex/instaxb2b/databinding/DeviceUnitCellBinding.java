/*
 * Wraps one list cell that shows a device name and a connect Button. Either inflate method builds
 * the cell, and bind locates the two children by id, failing fast if either is missing.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class DeviceUnitCellBinding implements ViewBinding {
    public final Button btnConnect;
    public final TextView deviceName;
    private final ConstraintLayout rootView;

    public static DeviceUnitCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceUnitCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the cell root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.device_unit_cell, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DeviceUnitCellBinding(ConstraintLayout rootView, Button btnConnect, TextView deviceName) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.deviceName = deviceName;
    }

    /**
     * Checks btnConnect before deviceName, so if both are absent the message names btnConnect. The
     * root is cast to ConstraintLayout only after both children are found.
     */
    public static DeviceUnitCellBinding bind(View rootView) {
        String missingId;
        int id = R.id.btnConnect;
        Button btnConnect = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnConnect != null) {
            id = R.id.deviceName;
            TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceName != null) {
                return new DeviceUnitCellBinding((ConstraintLayout) rootView, btnConnect, deviceName);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
