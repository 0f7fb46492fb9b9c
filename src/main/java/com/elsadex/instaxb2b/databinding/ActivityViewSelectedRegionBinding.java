/*
 * Holds typed references to the views of the region-selection screen: two text headings, an
 * agreement text, a RadioGroup, four RadioButtons, an OK control inside a holder layout, and an
 * inner ConstraintLayout. Both inflate methods build the view tree and hand its root to bind. bind
 * resolves every child by id and calls the private constructor only after all of them are found.
 * Afterwards each view is reachable through a final field and the root through getRoot, so callers
 * never repeat a lookup.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

/**
 * The constructor is private and is called only from bind, and bind throws before reaching it if
 * any lookup fails, so every field of an instance holds a non-null view.
 */
public final class ActivityViewSelectedRegionBinding implements ViewBinding {
    public final ConstraintLayout btnHolder;
    public final RelativeLayout btnOk;
    public final RadioButton chinaRegion;
    public final ConstraintLayout constraintLayout;
    public final RadioButton europeRegion;
    public final RadioGroup optionsRadioGroup;
    public final RadioButton otherRegion;
    public final TextView regionSelectionDescription;
    public final TextView regionTitle;
    /**
     * Kept private and returned only by getRoot; bind fills it by casting the view it was given,
     * so that view must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView txtViewAgree;
    public final RadioButton usRegion;

    public static ActivityViewSelectedRegionBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach request, so the root gets no layout params from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityViewSelectedRegionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, because the parent is used only for
        // layout params; inflating with true would return the parent instead of the layout root,
        // and bind would then receive the wrong view.
        View root = inflater.inflate(R.layout.activity_view_selected_region, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityViewSelectedRegionBinding(ConstraintLayout rootView, ConstraintLayout btnHolder, RelativeLayout btnOk, RadioButton chinaRegion, ConstraintLayout constraintLayout, RadioButton europeRegion, RadioGroup optionsRadioGroup, RadioButton otherRegion, TextView regionSelectionDescription, TextView regionTitle, TextView txtViewAgree, RadioButton usRegion) {
        this.rootView = rootView;
        this.btnHolder = btnHolder;
        this.btnOk = btnOk;
        this.chinaRegion = chinaRegion;
        this.constraintLayout = constraintLayout;
        this.europeRegion = europeRegion;
        this.optionsRadioGroup = optionsRadioGroup;
        this.otherRegion = otherRegion;
        this.regionSelectionDescription = regionSelectionDescription;
        this.regionTitle = regionTitle;
        this.txtViewAgree = txtViewAgree;
        this.usRegion = usRegion;
    }

    /**
     * Looks up the views one at a time in a fixed order and stops at the first one that is absent.
     * id is reassigned before each lookup, so after a failure it still holds the id that was not
     * found. Each result is cast to its field type, and a view of a different class under one of
     * these ids throws ClassCastException instead of the error below.
     */
    public static ActivityViewSelectedRegionBinding bind(View rootView) {
        String missingId;
        int id = R.id.btnHolder;
        ConstraintLayout btnHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnHolder != null) {
            id = R.id.btnOk;
            RelativeLayout btnOk = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.chinaRegion;
                RadioButton chinaRegion = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                if (chinaRegion != null) {
                    id = R.id.constraintLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout != null) {
                        id = R.id.europeRegion;
                        RadioButton europeRegion = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (europeRegion != null) {
                            id = R.id.optionsRadioGroup;
                            RadioGroup optionsRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                            if (optionsRadioGroup != null) {
                                id = R.id.otherRegion;
                                RadioButton otherRegion = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                if (otherRegion != null) {
                                    id = R.id.regionSelectionDescription;
                                    TextView regionSelectionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (regionSelectionDescription != null) {
                                        id = R.id.regionTitle;
                                        TextView regionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (regionTitle != null) {
                                            id = R.id.txtViewAgree;
                                            TextView txtViewAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txtViewAgree != null) {
                                                id = R.id.usRegion;
                                                RadioButton usRegion = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                if (usRegion != null) {
                                                    // This line runs only when all eleven lookups return
                                                    // a view. The root is cast to ConstraintLayout only
                                                    // here, so a root of another class fails after the
                                                    // children have been found.
                                                    return new ActivityViewSelectedRegionBinding((ConstraintLayout) rootView, btnHolder, btnOk, chinaRegion, constraintLayout, europeRegion, optionsRadioGroup, otherRegion, regionSelectionDescription, regionTitle, txtViewAgree, usRegion);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: btnHolder and btnOk are found but chinaRegion is not. Nesting stops there, id
        // still equals R.id.chinaRegion, and getResourceName turns it into a full name of the form
        // package:id/chinaRegion.
        missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so a caller either gets a binding with
        // every field filled or an exception that names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
