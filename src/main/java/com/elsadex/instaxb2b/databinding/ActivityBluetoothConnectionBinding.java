/*
 * View binding for the activity_bluetooth_connection layout. It holds typed references to the
 * layout's status texts, title, close and search buttons, device list and searching indicator
 * under a ConstraintLayout root. inflate creates the tree from the layout resource and hands it to
 * bind, which resolves each required child by id and builds the binding only if all of them are
 * present. Callers then use the public fields directly and getRoot() for the whole tree.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityBluetoothConnectionBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot(); the cast in bind requires the layout root to
     * be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView bluetoothSettingsCameraConnected;
    public final TextView bluetoothSettingsCameraName;
    public final TextView bluetoothSettingsStatus;
    public final TextView bluetoothSettingsTitle;
    public final Button btnClose;
    public final Button btnSearch;
    public final RecyclerView deviceListRecyclerView;
    public final ProgressBar deviceSearchingIndicator;

    /**
     * Shortcut that inflates with no parent and no attachment, so the root's layout attributes are
     * not resolved against any parent.
     */
    public static ActivityBluetoothConnectionBinding inflate(LayoutInflater inflater){
        return inflate(inflater,null,false);
    }

    /**
     * Always inflates with attach false and attaches by hand afterwards, so bind receives the
     * inflated root rather than the parent; attachToRoot true with a null parent throws
     * NullPointerException.
     */
    public static ActivityBluetoothConnectionBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToRoot){
        View root = inflater.inflate(R.layout.activity_bluetooth_connection,parent,false);
        if(attachToRoot){
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot(){
        return this.rootView;
    }

    /**
     * Private, so instances only come from bind, which checks every child argument for null before
     * calling it.
     */
    private ActivityBluetoothConnectionBinding(ConstraintLayout rootView,TextView bluetoothSettingsCameraConnected,TextView bluetoothSettingsCameraName,TextView bluetoothSettingsStatus,TextView bluetoothSettingsTitle,Button btnClose,Button btnSearch,RecyclerView deviceListRecyclerView,ProgressBar deviceSearchingIndicator){
        this.rootView = rootView;
        this.bluetoothSettingsCameraConnected = bluetoothSettingsCameraConnected;
        this.bluetoothSettingsCameraName = bluetoothSettingsCameraName;
        this.bluetoothSettingsStatus = bluetoothSettingsStatus;
        this.bluetoothSettingsTitle = bluetoothSettingsTitle;
        this.btnClose = btnClose;
        this.btnSearch = btnSearch;
        this.deviceListRecyclerView = deviceListRecyclerView;
        this.deviceSearchingIndicator = deviceSearchingIndicator;
    }

    public static ActivityBluetoothConnectionBinding bind(View rootView){
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id and the error below can name it.
        int id = R.id.bluetoothSettingsCameraConnected;
        TextView bluetoothSettingsCameraConnected = (TextView) ViewBindings.findChildViewById(rootView,id);

        if(bluetoothSettingsCameraConnected != null){
            id = R.id.bluetoothSettingsCameraName;
            TextView bluetoothSettingsCameraName = (TextView) ViewBindings.findChildViewById(rootView,id);
            if(bluetoothSettingsCameraName != null){
                id = R.id.bluetoothSettingsStatus;
                TextView bluetoothSettingsStatus = (TextView) ViewBindings.findChildViewById(rootView,id);
                if(bluetoothSettingsStatus != null){
                    id = R.id.bluetoothSettingsTitle;
                    TextView bluetoothSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if(bluetoothSettingsTitle != null){
                        id = R.id.btnClose;
                        Button btnClose = (Button) ViewBindings.findChildViewById(rootView,id);
                        if(btnClose != null){
                            id = R.id.btnSearch;
                            Button btnSearch = (Button) ViewBindings.findChildViewById(rootView,id);
                            if(btnSearch != null){
                                id = R.id.deviceListRecyclerView;
                                RecyclerView deviceListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView,id);
                                if(deviceListRecyclerView != null){
                                    id = R.id.deviceSearchingIndicator;
                                    ProgressBar deviceSearchingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView,id);
                                    if(deviceSearchingIndicator != null){
                                        // Reached only when all eight children were found.
                                        return new ActivityBluetoothConnectionBinding((ConstraintLayout) rootView,bluetoothSettingsCameraConnected,bluetoothSettingsCameraName,bluetoothSettingsStatus,bluetoothSettingsTitle,btnClose,btnSearch,deviceListRecyclerView,deviceSearchingIndicator);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if btnSearch is absent, the chain stops with id set to R.id.btnSearch, and the
        // message ends with that view's full resource name. Because lookups run in a fixed order,
        // only the first missing view is reported even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
