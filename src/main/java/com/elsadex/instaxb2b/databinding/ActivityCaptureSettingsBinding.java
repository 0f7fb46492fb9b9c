/*
 * View binding for the activity_capture_settings layout. It exposes the trash bar with delete and
 * restore controls, the frame list, progress bar, QR code read area, template design label,
 * several guidelines, and two nested bindings for the card switch and status bar includes. inflate
 * builds the tree from the resource and passes it to bind. bind looks up each required child in a
 * fixed order and constructs the binding only when every one exists. The two includes are wrapped
 * by their own bind methods, and anything those calls throw propagates out of this bind unchanged.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityCaptureSettingsBinding implements ViewBinding {
    /**
     * Root container returned by getRoot(); bind casts the passed view to ConstraintLayout, so the
     * layout root must be one or a ClassCastException follows.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout bottomTrashView;
    public final LinearLayout btnDelete;
    public final Button btnRestore;
    /**
     * These are bindings, not raw views: callers reach the included layouts' children through
     * these objects.
     */
    public final InstaxCardSwitchLayoutBinding cardSwitchLayout;
    public final ConstraintLayout constrainTopLayout;
    public final RecyclerView frameList;
    /**
     * Guidelines are required like every other child; a layout without any one of them makes bind
     * throw.
     */
    public final Guideline guidelineEnd;
    public final Guideline guidelineEnd1;
    public final Guideline guidelineEndRecylerview;
    public final Guideline guidelineFlimSizeTop;
    public final Guideline guidelineStart;
    public final Guideline guidelineStartRecyclerview;
    public final LayoutStatusBarBinding layoutStatusBar;
    public final ProgressBar progressBar;
    public final LinearLayout qrCodeReadLayout;
    public final Guideline statusBarBottomGuideLine;
    public final TextView textViewTemplateDesign;

    /**
     * Same as inflate(inflater, null, false): the result is not attached to any parent.
     */
    public static ActivityCaptureSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach false, so the returned view is the layout root
     * itself. When attachToParent is true, the root is added to parent afterwards, which throws
     * NullPointerException if parent is null.
     */
    public static ActivityCaptureSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_capture_settings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances only come from bind, which has null-checked every view argument first.
     */
    private ActivityCaptureSettingsBinding(ConstraintLayout rootView, LinearLayout bottomTrashView, LinearLayout btnDelete, Button btnRestore, InstaxCardSwitchLayoutBinding cardSwitchLayout, ConstraintLayout constrainTopLayout, RecyclerView frameList, Guideline guidelineEnd, Guideline guidelineEnd1, Guideline guidelineEndRecylerview, Guideline guidelineFlimSizeTop, Guideline guidelineStart, Guideline guidelineStartRecyclerview, LayoutStatusBarBinding layoutStatusBar, ProgressBar progressBar, LinearLayout qrCodeReadLayout, Guideline statusBarBottomGuideLine, TextView textViewTemplateDesign) {
        this.rootView = rootView;
        this.bottomTrashView = bottomTrashView;
        this.btnDelete = btnDelete;
        this.btnRestore = btnRestore;
        this.cardSwitchLayout = cardSwitchLayout;
        this.constrainTopLayout = constrainTopLayout;
        this.frameList = frameList;
        this.guidelineEnd = guidelineEnd;
        this.guidelineEnd1 = guidelineEnd1;
        this.guidelineEndRecylerview = guidelineEndRecylerview;
        this.guidelineFlimSizeTop = guidelineFlimSizeTop;
        this.guidelineStart = guidelineStart;
        this.guidelineStartRecyclerview = guidelineStartRecyclerview;
        this.layoutStatusBar = layoutStatusBar;
        this.progressBar = progressBar;
        this.qrCodeReadLayout = qrCodeReadLayout;
        this.statusBarBottomGuideLine = statusBarBottomGuideLine;
        this.textViewTemplateDesign = textViewTemplateDesign;
    }

    public static ActivityCaptureSettingsBinding bind(View view) {
        // id always holds the id of the lookup in progress; when a lookup yields null, the nested
        // ifs fall through with that id still set, and the error at the end names it.
        int id = R.id.bottomTrashView;
        LinearLayout bottomTrashView = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bottomTrashView != null) {
            id = R.id.btnDelete;
            LinearLayout btnDelete = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnDelete != null) {
                id = R.id.btnRestore;
                Button btnRestore = (Button) ViewBindings.findChildViewById(view, id);
                if (btnRestore != null) {
                    id = R.id.cardSwitchLayout;
                    // The include is found as a plain View and only then wrapped, so a missing
                    // include is reported by the message below rather than by the nested bind.
                    View cardSwitchLayoutView = ViewBindings.findChildViewById(view, id);
                    if (cardSwitchLayoutView != null) {
                        // Any exception from InstaxCardSwitchLayoutBinding.bind leaves this method
                        // directly, bypassing the missing-view message.
                        InstaxCardSwitchLayoutBinding cardSwitchLayout = InstaxCardSwitchLayoutBinding.bind(cardSwitchLayoutView);
                        id = R.id.constrainTopLayout;
                        ConstraintLayout constrainTopLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constrainTopLayout != null) {
                            id = R.id.frameList;
                            RecyclerView frameList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (frameList != null) {
                                id = R.id.guidelineEnd;
                                Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guidelineEnd != null) {
                                    id = R.id.guidelineEnd1;
                                    Guideline guidelineEnd1 = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (guidelineEnd1 != null) {
                                        id = R.id.guidelineEndRecylerview;
                                        Guideline guidelineEndRecylerview = (Guideline) ViewBindings.findChildViewById(view, id);
                                        if (guidelineEndRecylerview != null) {
                                            id = R.id.guidelineFlimSizeTop;
                                            Guideline guidelineFlimSizeTop = (Guideline) ViewBindings.findChildViewById(view, id);
                                            if (guidelineFlimSizeTop != null) {
                                                id = R.id.guidelineStart;
                                                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, id);
                                                if (guidelineStart != null) {
                                                    id = R.id.guidelineStartRecyclerview;
                                                    Guideline guidelineStartRecyclerview = (Guideline) ViewBindings.findChildViewById(view, id);
                                                    if (guidelineStartRecyclerview != null) {
                                                        id = R.id.layoutStatusBar;
                                                        // Same pattern as the card switch include: found as
                                                        // a View, then wrapped by
                                                        // LayoutStatusBarBinding.bind.
                                                        View layoutStatusBarView = ViewBindings.findChildViewById(view, id);
                                                        if (layoutStatusBarView != null) {
                                                            LayoutStatusBarBinding layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBarView);
                                                            id = R.id.progressBar;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                            if (progressBar != null) {
                                                                id = R.id.qrCodeReadLayout;
                                                                LinearLayout qrCodeReadLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (qrCodeReadLayout != null) {
                                                                    id = R.id.statusBarBottomGuideLine;
                                                                    Guideline statusBarBottomGuideLine = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                    if (statusBarBottomGuideLine != null) {
                                                                        id = R.id.textViewTemplateDesign;
                                                                        TextView textViewTemplateDesign = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textViewTemplateDesign != null) {
                                                                            // Reached only after all seventeen children have
                                                                            // been found; the argument order must match the
                                                                            // constructor's parameter list.
                                                                            return new ActivityCaptureSettingsBinding((ConstraintLayout) view, bottomTrashView, btnDelete, btnRestore, cardSwitchLayout, constrainTopLayout, frameList, guidelineEnd, guidelineEnd1, guidelineEndRecylerview, guidelineFlimSizeTop, guidelineStart, guidelineStartRecyclerview, layoutStatusBar, progressBar, qrCodeReadLayout, statusBarBottomGuideLine, textViewTemplateDesign);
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
        // Worked example: if the layout lacks frameList, the chain stops after id becomes
        // R.id.frameList, and the thrown message is the fixed prefix followed by frameList's full
        // resource name. Children checked earlier were present, and none after it were looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
