/*
 * Routes an item click either to a dialog's click listener or to a dropdown's list, as kind
 * selects.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.q0_2;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public DropdownItemClickListener(Object host, int type, Object payload) {
        this.kind = type;
        this.owner = host;
        this.data = payload;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            // Kind 0 passes only the position to the collection's listener, then closes the dialog
            // unless keepOpen is set.
            case 0: {
                MultiMapCollection collection = (MultiMapCollection) this.owner;
                collection.onClickListener.onClick(((DialogController) this.data).dialog, position);

                if (!collection.keepOpen) {
                    ((DialogController) this.data).dialog.close();
                }
                break;
            }

            // Any other kind selects the position in q0. It replays the click through q0's own
            // listener only if one is set, using the id n0 gives for that position. The dropdown
            // is dismissed in every case.
            default: {
                q0_2 dropdown = (q0_2) this.owner;
                dropdown.q0.setSelection(position);

                AdapterView.OnItemClickListener clickListener = dropdown.q0.getOnItemClickListener();
                if (clickListener != null) {
                    AdapterView listView = dropdown.q0;
                    long listItemId = dropdown.n0.getItemId(position);
                    listView.performItemClick(view, position, listItemId);
                }

                dropdown.dismiss();
                break;
            }
        }
    }
}
