/*
 * Binds the bottom menu used in text edit mode. The menu has four ConstraintLayout sections named
 * TextEdit…Layout, three ImageViews named btn…, five RelativeLayout controls named btnTextEdit…,
 * six Guidelines, and a colour icon with its label. Both inflate methods end in bind. bind fetches
 * twenty children by id in a fixed order and passes them, together with the root twice, to the
 * private constructor. The root is therefore reachable in two ways, through getRoot and through
 * the public field bottomMenuTextEditMode, and both give the same object.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

/**
 * Of the twenty-two final fields, twenty come from id lookups; the other two, rootView and
 * bottomMenuTextEditMode, both point to the layout root.
 */
public final class BottomMenuTextEditModeBinding implements ViewBinding {
    /**
     * These capitalised field names match the ids used in bind exactly, R.id.TextEditAlignLayout
     * and so on. Renaming an id in the layout therefore also changes the field name that callers
     * see.
     */
    public final ConstraintLayout TextEditAlignLayout;
    public final ConstraintLayout TextEditColorLayout;
    public final ConstraintLayout TextEditFontLayout;
    public final ConstraintLayout TextEditScaleLayout;
    /**
     * Not looked up as a child: bind fills it by casting the root, so it is identical to rootView
     * and to what getRoot returns.
     */
    public final ConstraintLayout bottomMenuTextEditMode;
    public final ImageView btnAlign;
    public final ImageView btnEditText;
    public final ImageView btnFont;
    public final RelativeLayout btnTextEditAlign;
    public final RelativeLayout btnTextEditColor;
    public final RelativeLayout btnTextEditConfirm;
    public final RelativeLayout btnTextEditFont;
    public final RelativeLayout btnTextEditScaleRotate;
    /**
     * Guidelines are ConstraintLayout helpers that draw nothing, yet bind requires all six.
     * Deleting one from the layout makes bind throw just as a missing button would.
     */
    public final Guideline guidelineAlignStart;
    public final Guideline guidelineBottom;
    public final Guideline guidelineColorEnd;
    public final Guideline guidelineEditEnd;
    public final Guideline guidelineFontStart;
    public final Guideline guidelineTop;
    /**
     * Private copy of the root, exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageView textColorIcon;
    public final TextView textColorLabel;

    public static BottomMenuTextEditModeBinding inflate(LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attach, so the menu
        // root gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static BottomMenuTextEditModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the menu's own root; the parent
        // only contributes layout params.
        View root = inflater.inflate(R.layout.bottom_menu_text_edit_mode, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as the public field bottomMenuTextEditMode.
        return this.rootView;
    }

    /**
     * Argument order must match the call at the end of bind. Several adjacent parameters share a
     * type, for example five RelativeLayouts and six Guidelines, so a swapped pair would still
     * compile and silently bind the wrong views.
     */
    private BottomMenuTextEditModeBinding(ConstraintLayout rootView, ConstraintLayout TextEditAlignLayout, ConstraintLayout TextEditColorLayout, ConstraintLayout TextEditFontLayout, ConstraintLayout TextEditScaleLayout, ConstraintLayout bottomMenuTextEditMode, ImageView btnAlign, ImageView btnEditText, ImageView btnFont, RelativeLayout btnTextEditAlign, RelativeLayout btnTextEditColor, RelativeLayout btnTextEditConfirm, RelativeLayout btnTextEditFont, RelativeLayout btnTextEditScaleRotate, Guideline guidelineAlignStart, Guideline guidelineBottom, Guideline guidelineColorEnd, Guideline guidelineEditEnd, Guideline guidelineFontStart, Guideline guidelineTop, ImageView textColorIcon, TextView textColorLabel) {
        this.rootView = rootView;
        this.TextEditAlignLayout = TextEditAlignLayout;
        this.TextEditColorLayout = TextEditColorLayout;
        this.TextEditFontLayout = TextEditFontLayout;
        this.TextEditScaleLayout = TextEditScaleLayout;
        this.bottomMenuTextEditMode = bottomMenuTextEditMode;
        this.btnAlign = btnAlign;
        this.btnEditText = btnEditText;
        this.btnFont = btnFont;
        this.btnTextEditAlign = btnTextEditAlign;
        this.btnTextEditColor = btnTextEditColor;
        this.btnTextEditConfirm = btnTextEditConfirm;
        this.btnTextEditFont = btnTextEditFont;
        this.btnTextEditScaleRotate = btnTextEditScaleRotate;
        this.guidelineAlignStart = guidelineAlignStart;
        this.guidelineBottom = guidelineBottom;
        this.guidelineColorEnd = guidelineColorEnd;
        this.guidelineEditEnd = guidelineEditEnd;
        this.guidelineFontStart = guidelineFontStart;
        this.guidelineTop = guidelineTop;
        this.textColorIcon = textColorIcon;
        this.textColorLabel = textColorLabel;
    }

    /**
     * Each nested check runs only if every earlier lookup succeeded. id is updated just before
     * each lookup, so the error at the end always names the first child that was not found. A view
     * of the wrong class under one of these ids throws ClassCastException at its cast instead.
     */
    public static BottomMenuTextEditModeBinding bind(View rootView) {
        String missingId;
        int id = R.id.TextEditAlignLayout;
        ConstraintLayout TextEditAlignLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (TextEditAlignLayout != null) {
            id = R.id.TextEditColorLayout;
            ConstraintLayout TextEditColorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (TextEditColorLayout != null) {
                id = R.id.TextEditFontLayout;
                ConstraintLayout TextEditFontLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (TextEditFontLayout != null) {
                    id = R.id.TextEditScaleLayout;
                    ConstraintLayout TextEditScaleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (TextEditScaleLayout != null) {
                        // The root is taken by cast rather than searched for. Because this cast
                        // sits after the four section lookups, a root that is not a
                        // ConstraintLayout throws ClassCastException only once those four have
                        // been found; otherwise the missing-id error wins.
                        ConstraintLayout bottomMenuTextEditMode = (ConstraintLayout) rootView;
                        id = R.id.btnAlign;
                        ImageView btnAlign = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (btnAlign != null) {
                            id = R.id.btnEditText;
                            ImageView btnEditText = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (btnEditText != null) {
                                id = R.id.btnFont;
                                ImageView btnFont = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (btnFont != null) {
                                    // The five RelativeLayout controls are checked in alphabetical
                                    // order: Align, Color, Confirm, Font, ScaleRotate.
                                    id = R.id.btnTextEditAlign;
                                    RelativeLayout btnTextEditAlign = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (btnTextEditAlign != null) {
                                        id = R.id.btnTextEditColor;
                                        RelativeLayout btnTextEditColor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (btnTextEditColor != null) {
                                            id = R.id.btnTextEditConfirm;
                                            RelativeLayout btnTextEditConfirm = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (btnTextEditConfirm != null) {
                                                id = R.id.btnTextEditFont;
                                                RelativeLayout btnTextEditFont = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (btnTextEditFont != null) {
                                                    id = R.id.btnTextEditScaleRotate;
                                                    RelativeLayout btnTextEditScaleRotate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (btnTextEditScaleRotate != null) {
                                                        // The six Guidelines are checked the same way as the
                                                        // clickable views, from guidelineAlignStart to
                                                        // guidelineTop.
                                                        id = R.id.guidelineAlignStart;
                                                        Guideline guidelineAlignStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                        if (guidelineAlignStart != null) {
                                                            id = R.id.guidelineBottom;
                                                            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                            if (guidelineBottom != null) {
                                                                id = R.id.guidelineColorEnd;
                                                                Guideline guidelineColorEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                if (guidelineColorEnd != null) {
                                                                    id = R.id.guidelineEditEnd;
                                                                    Guideline guidelineEditEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                    if (guidelineEditEnd != null) {
                                                                        id = R.id.guidelineFontStart;
                                                                        Guideline guidelineFontStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                        if (guidelineFontStart != null) {
                                                                            id = R.id.guidelineTop;
                                                                            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                            if (guidelineTop != null) {
                                                                                // The last two lookups are the colour icon and its
                                                                                // label; passing both checks is the only way to
                                                                                // reach the constructor.
                                                                                id = R.id.textColorIcon;
                                                                                ImageView textColorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textColorIcon != null) {
                                                                                    id = R.id.textColorLabel;
                                                                                    TextView textColorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textColorLabel != null) {
                                                                                        // The root goes in twice, first as the private
                                                                                        // rootView and then as the public
                                                                                        // bottomMenuTextEditMode field.
                                                                                        return new BottomMenuTextEditModeBinding(bottomMenuTextEditMode, TextEditAlignLayout, TextEditColorLayout, TextEditFontLayout, TextEditScaleLayout, bottomMenuTextEditMode, btnAlign, btnEditText, btnFont, btnTextEditAlign, btnTextEditColor, btnTextEditConfirm, btnTextEditFont, btnTextEditScaleRotate, guidelineAlignStart, guidelineBottom, guidelineColorEnd, guidelineEditEnd, guidelineFontStart, guidelineTop, textColorIcon, textColorLabel);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: every lookup through btnTextEditScaleRotate succeeds but guidelineAlignStart is
        // absent. id then equals R.id.guidelineAlignStart, and the message ends with its resource
        // name, of the form package:id/guidelineAlignStart.
        missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a menu binding with some fields left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
