/*
 * Routes a view click to one of ten static handlers, using the integer action chosen at
 * construction. The handlers belong to adapters, the text editor and the settings screens. The
 * target and argument are untyped and are cast inside onClick, so each action fixes which types
 * must be passed. A mismatch only shows up as a ClassCastException when the view is tapped.
 */
package com.elsadex.instaxb2b.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.elsadex.instaxb2b.databinding.ActivityCaptureSettingsBinding;
import com.elsadex.instaxb2b.databinding.ActivityCaptureSettingsTabBinding;
import com.elsadex.instaxb2b.databinding.ActivityImageFilterBinding;
import com.elsadex.instaxb2b.databinding.ActivitySettingsBinding;
import com.elsadex.instaxb2b.texteditor.TextEditor;
import com.elsadex.instaxb2b.texteditor.TextEditorBottomMenu;
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity;
import com.elsadex.instaxb2b.ui.settings.BluetoothConnectionActivity;
import com.elsadex.instaxb2b.ui.settings.BluetoothConnectionActivity$setUpDevicesList$1;
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity;
import com.elsadex.instaxb2b.ui.settings.SettingsActivity;

// Delegates click handling back to the original handler by type id.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick. Values 0 to 8 each have their own case, and any other value,
     * such as 9, falls to the settings print-count handler.
     */
    public final int action;
    public final Object argument;
    public final Object target;

    /**
     * Convenience form for the Bluetooth device list that always uses action 6, with the device as
     * argument and the activity as target.
     */
    public DispatchingClickListener(BluetoothDevice device, BluetoothConnectionActivity activity) {
        this.action = 6;
        this.argument = device;
        this.target = activity;
    }

    /**
     * Generic form: the caller must pair the action with a target and an argument of the exact
     * types that action's case casts to.
     */
    public DispatchingClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BluetoothDevicesRecyclerViewAdapter.ViewHolder.onDeviceClick((BluetoothDevicesRecyclerViewAdapter.OnItemClickListener) target, (BluetoothDevice) argument, view);
                break;
            case 1:
                FrameListAdapter.ViewHolder.onItemClick((FrameListAdapter) target, (FrameListAdapter.ViewHolder) argument, view);
                break;
            case 2:
                PrintHistoryAdapter.ItemViewHolder.forwardCheckBoxClick((PrintHistoryAdapter) target, (PrintHistoryAdapter.ItemViewHolder) argument, view);
                break;
            case 3:
                TextEditor.onTextRemoveClick((TextEditor) target, (View) argument, view);
                break;
            case 4:
                TextEditorBottomMenu.TextSeekbarHelper.onTextSeekbarClick((TextEditorBottomMenu) target, (TextEditorBottomMenu.TextSeekbarHelper) argument, view);
                break;
            case 5:
                ImageFilterActivity.handleAutoFilterClick((ImageFilterActivity) target, (ActivityImageFilterBinding) argument, view);
                break;
            case 6:
                BluetoothConnectionActivity$setUpDevicesList$1.onDeviceConnectClick((BluetoothDevice) argument, (BluetoothConnectionActivity) target, view);
                break;
            case 7:
                // Cases 7 and 8 expect the view binding in target and the activity in argument.
                // This is the reverse of case 5 and the default, where the activity is the target.
                CaptureSettingsActivity.onTabSelectClick((ActivityCaptureSettingsTabBinding) target, (CaptureSettingsActivity) argument, view);
                break;
            case 8:
                CaptureSettingsActivity.onSelectClick((ActivityCaptureSettingsBinding) target, (CaptureSettingsActivity) argument, view);
                break;
            default:
                SettingsActivity.onPrintCountClick((SettingsActivity) target, (ActivitySettingsBinding) argument, view);
                break;
        }
    }
}
