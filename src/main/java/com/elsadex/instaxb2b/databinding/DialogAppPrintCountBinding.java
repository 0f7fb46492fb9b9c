/*
 * Binds the print count dialog layout: three heading and message TextViews, the count text, a date
 * text, a warning text, and Close and Reset buttons. Both inflate methods pass the new root to
 * bind. bind resolves seven children by id in a fixed order and builds the object only if all of
 * them exist, so every public field is non-null afterwards. The class only holds view references;
 * filling in texts or handling the buttons is left to the code that reads its fields.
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

public final class DialogAppPrintCountBinding implements ViewBinding {
    /**
     * The capitalised name matches the id R.id.DateTextView that bind looks up.
     */
    public final TextView DateTextView;
    public final Button btnClose;
    public final Button btnReset;
    public final TextView printCountResetMessage;
    public final TextView printCountTextView;
    public final TextView printCountTitle;
    /**
     * Private root, reachable only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView warningTextView;

    public static DialogAppPrintCountBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so the dialog root gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static DialogAppPrintCountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the inflater returns the dialog root itself, which
        // bind needs.
        View root = inflater.inflate(R.layout.dialog_app_print_count, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parameter order follows bind's call. Five parameters are TextViews and two are Buttons,
     * so swapping two of the same type would still compile but wire the wrong views, for example
     * btnClose and btnReset.
     */
    private DialogAppPrintCountBinding(ConstraintLayout rootView, TextView DateTextView, Button btnClose, Button btnReset, TextView printCountResetMessage, TextView printCountTextView, TextView printCountTitle, TextView warningTextView) {
        this.rootView = rootView;
        this.DateTextView = DateTextView;
        this.btnClose = btnClose;
        this.btnReset = btnReset;
        this.printCountResetMessage = printCountResetMessage;
        this.printCountTextView = printCountTextView;
        this.printCountTitle = printCountTitle;
        this.warningTextView = warningTextView;
    }

    /**
     * Resolves DateTextView, btnClose, btnReset, printCountResetMessage, printCountTextView,
     * printCountTitle and warningTextView in that order, stopping at the first absent one. id
     * always holds the id of the lookup just attempted.
     */
    public static DialogAppPrintCountBinding bind(View rootView) {
        String missingId;
        int id = R.id.DateTextView;
        TextView DateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (DateTextView != null) {
            id = R.id.btnClose;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = R.id.btnReset;
                Button btnReset = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnReset != null) {
                    id = R.id.printCountResetMessage;
                    TextView printCountResetMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (printCountResetMessage != null) {
                        id = R.id.printCountTextView;
                        TextView printCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (printCountTextView != null) {
                            id = R.id.printCountTitle;
                            TextView printCountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (printCountTitle != null) {
                                id = R.id.warningTextView;
                                TextView warningTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (warningTextView != null) {
                                    // Reached only after all seven views are found; the cast of
                                    // the root to ConstraintLayout happens here.
                                    return new DialogAppPrintCountBinding((ConstraintLayout) rootView, DateTextView, btnClose, btnReset, printCountResetMessage, printCountTextView, printCountTitle, warningTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: DateTextView, btnClose and btnReset are found but printCountResetMessage is
        // not. id is then R.id.printCountResetMessage, and the message names that resource in the
        // form package:id/printCountResetMessage.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
