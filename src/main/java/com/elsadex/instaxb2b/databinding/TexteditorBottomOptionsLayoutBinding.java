/*
 * Inflates or wraps a layout resource and resolves thirty of its child views by id, plus the root
 * as a ConstraintLayout, into public final fields, so callers reach each widget without their own
 * lookups. Control runs from inflate to bind to the private constructor. inflate builds the view
 * tree, and bind checks every required id in a fixed order. Only when all ids are found does bind
 * create the instance; the first missing id stops the chain and throws a NullPointerException
 * naming that resource. An instance holds nothing but these references, and none of them changes
 * after construction.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that getRoot exposes the layout root. Every field refers to a view
 * inside the single tree handed to bind, so one instance belongs to exactly one inflated layout.
 */
public final class TexteditorBottomOptionsLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object as textEditOptionsLayout,
     * because bind passes the cast view for both.
     */
    private final ConstraintLayout rootView;

    /**
     * The two ImageView references come from the first two lookups in bind. A layout lacking
     * either one fails before any guideline is examined.
     */
    public final ImageView btnRotateText90;

    public final ImageView btnTxtResetEdits;

    /**
     * Nine Guideline references. A guideline is a zero-size helper that other views are
     * constrained against, so it shows no content, but bind still requires each one and fails if
     * any is absent.
     */
    public final Guideline guidelineForResetRotateButtons;

    public final Guideline guidelineImgOperationEnd;

    public final Guideline guidelineImgOperationText;

    public final Guideline guidelineImgOperationUndo;

    public final Guideline guidelineResetTop;

    public final Guideline guidelineSeekMiddle;

    public final Guideline guidelineSeekTop;

    public final Guideline guidelineToggleBtn;

    public final Guideline guidelineUndoBtn;

    /**
     * Nested ConstraintLayout found by id beneath the root. It is a separate object from the root
     * itself.
     */
    public final ConstraintLayout recyclerViewLayout;

    /**
     * These TextViews are looked up right after the guidelines, in field order: rotationValue,
     * scaleValue, then the two seek labels.
     */
    public final TextView rotationValue;

    public final TextView scaleValue;

    public final TextView seekLabelTextrotation;

    public final TextView seekLabelTextscale;

    /**
     * Not looked up by id: bind casts the root view and stores it here, so this field and rootView
     * hold the same reference.
     */
    public final ConstraintLayout textEditOptionsLayout;

    public final RecyclerView textEditRecycleView;

    /**
     * Six SeekBars in all: four colour bars plus the rotation and scale bars below. Each is
     * fetched by its own id and required to exist.
     */
    public final SeekBar txtColorAlphaSeekbar;

    public final SeekBar txtColorBrightSeekbar;

    /**
     * ConstraintLayout Group helpers set the visibility of the views they reference together. Here
     * they are only references, which bind requires to be present like any other child.
     */
    public final Group txtColorGroup;

    public final SeekBar txtColorHueSeekbar;

    public final SeekBar txtColorSatSeekbar;

    public final SeekBar txtRotationSeekbar;

    public final Group txtScaleRotateGroup;

    public final SeekBar txtScaleSeekbar;

    /**
     * Another nested ConstraintLayout, distinct from both the root and recyclerViewLayout.
     */
    public final ConstraintLayout txtSeekbarsLayout;

    /**
     * The four numbered labels are the last lookups in bind, so a layout that reaches them has
     * already passed the other twenty-six checks.
     */
    public final TextView txtseekLabel1;

    public final TextView txtseekLabel2;

    public final TextView txtseekLabel3;

    public final TextView txtseekLabel4;

    /**
     * Convenience overload that inflates with no parent and without attaching. With no parent, the
     * inflater builds no layout params for the root at this point.
     */
    public static TexteditorBottomOptionsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. container may be null only when attachToParent is false,
     * since a true flag with a null container reaches container.addView and throws.
     */
    public static TexteditorBottomOptionsLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // The inflater is always told not to attach, but it still receives container so it can
        // create layout params that fit that parent. Attaching is done by hand on the next line.
        // This way the view bound below is the new root itself, not the container that inflate
        // returns when it attaches.
        final View view = inflater.inflate(R.layout.texteditor_bottom_options_layout, container, false);
        // Added after inflation and before binding; when the flag is false, the caller is
        // responsible for placing the root somewhere.
        if (attachToParent) container.addView(view);
        // If a child id is missing, bind throws here, even though the root may already have been
        // added to container.
        return bind(view);
    }

    /**
     * Accepts a view already inflated from this layout. It must be a ConstraintLayout, because it
     * is cast without a check further down, and it must contain every id looked up. Each lookup is
     * nested inside the success of the previous one, so the method either returns from the
     * innermost block or falls out to the throw.
     */
    public static TexteditorBottomOptionsLayoutBinding bind(View view) {
        // Tracks the id of the lookup now under way. Each branch assigns id before calling
        // findChildViewById, so when a lookup yields null, control falls past every block with id
        // still naming the missing view. Example: if only the second lookup fails, id equals
        // R.id.btnTxtResetEdits when the message is built.
        int id;
        {
            // The first check. The assignment comes before the lookup so the error path can report
            // this id.
            id = R.id.btnRotateText90;
            final ImageView btnRotateText90 = ViewBindings.findChildViewById(view, R.id.btnRotateText90);
            if (btnRotateText90 != null) {
                id = R.id.btnTxtResetEdits;
                final ImageView btnTxtResetEdits = ViewBindings.findChildViewById(view, R.id.btnTxtResetEdits);
                if (btnTxtResetEdits != null) {
                    id = R.id.guidelineForResetRotateButtons;
                    final Guideline guidelineForResetRotateButtons = ViewBindings.findChildViewById(view, R.id.guidelineForResetRotateButtons);
                    if (guidelineForResetRotateButtons != null) {
                        id = R.id.guidelineImgOperationEnd;
                        final Guideline guidelineImgOperationEnd = ViewBindings.findChildViewById(view, R.id.guidelineImgOperationEnd);
                        if (guidelineImgOperationEnd != null) {
                            id = R.id.guidelineImgOperationText;
                            final Guideline guidelineImgOperationText = ViewBindings.findChildViewById(view, R.id.guidelineImgOperationText);
                            if (guidelineImgOperationText != null) {
                                id = R.id.guidelineImgOperationUndo;
                                final Guideline guidelineImgOperationUndo = ViewBindings.findChildViewById(view, R.id.guidelineImgOperationUndo);
                                if (guidelineImgOperationUndo != null) {
                                    id = R.id.guidelineResetTop;
                                    final Guideline guidelineResetTop = ViewBindings.findChildViewById(view, R.id.guidelineResetTop);
                                    if (guidelineResetTop != null) {
                                        id = R.id.guidelineSeekMiddle;
                                        final Guideline guidelineSeekMiddle = ViewBindings.findChildViewById(view, R.id.guidelineSeekMiddle);
                                        if (guidelineSeekMiddle != null) {
                                            id = R.id.guidelineSeekTop;
                                            final Guideline guidelineSeekTop = ViewBindings.findChildViewById(view, R.id.guidelineSeekTop);
                                            if (guidelineSeekTop != null) {
                                                id = R.id.guidelineToggleBtn;
                                                final Guideline guidelineToggleBtn = ViewBindings.findChildViewById(view, R.id.guidelineToggleBtn);
                                                if (guidelineToggleBtn != null) {
                                                    id = R.id.guidelineUndoBtn;
                                                    final Guideline guidelineUndoBtn = ViewBindings.findChildViewById(view, R.id.guidelineUndoBtn);
                                                    if (guidelineUndoBtn != null) {
                                                        id = R.id.recyclerViewLayout;
                                                        final ConstraintLayout recyclerViewLayout = ViewBindings.findChildViewById(view, R.id.recyclerViewLayout);
                                                        if (recyclerViewLayout != null) {
                                                            id = R.id.rotationValue;
                                                            final TextView rotationValue = ViewBindings.findChildViewById(view, R.id.rotationValue);
                                                            if (rotationValue != null) {
                                                                id = R.id.scaleValue;
                                                                final TextView scaleValue = ViewBindings.findChildViewById(view, R.id.scaleValue);
                                                                if (scaleValue != null) {
                                                                    id = R.id.seek_label_textrotation;
                                                                    final TextView seekLabelTextrotation = ViewBindings.findChildViewById(view, R.id.seek_label_textrotation);
                                                                    if (seekLabelTextrotation != null) {
                                                                        id = R.id.seek_label_textscale;
                                                                        final TextView seekLabelTextscale = ViewBindings.findChildViewById(view, R.id.seek_label_textscale);
                                                                        if (seekLabelTextscale != null) {
                                                                            // The root needs no lookup, so id is not updated
                                                                            // here. If view is not a ConstraintLayout, this cast
                                                                            // throws ClassCastException instead of the
                                                                            // missing-view NullPointerException.
                                                                            final ConstraintLayout textEditOptionsLayout = (ConstraintLayout) view;
                                                                            // Lookups resume after the root cast. Field order is
                                                                            // kept, which is why the root appears partway
                                                                            // through the chain.
                                                                            id = R.id.textEditRecycleView;
                                                                            final RecyclerView textEditRecycleView = ViewBindings.findChildViewById(view, R.id.textEditRecycleView);
                                                                            if (textEditRecycleView != null) {
                                                                                id = R.id.txtColorAlphaSeekbar;
                                                                                final SeekBar txtColorAlphaSeekbar = ViewBindings.findChildViewById(view, R.id.txtColorAlphaSeekbar);
                                                                                if (txtColorAlphaSeekbar != null) {
                                                                                    id = R.id.txtColorBrightSeekbar;
                                                                                    final SeekBar txtColorBrightSeekbar = ViewBindings.findChildViewById(view, R.id.txtColorBrightSeekbar);
                                                                                    if (txtColorBrightSeekbar != null) {
                                                                                        id = R.id.txtColorGroup;
                                                                                        final Group txtColorGroup = ViewBindings.findChildViewById(view, R.id.txtColorGroup);
                                                                                        if (txtColorGroup != null) {
                                                                                            id = R.id.txtColorHueSeekbar;
                                                                                            final SeekBar txtColorHueSeekbar = ViewBindings.findChildViewById(view, R.id.txtColorHueSeekbar);
                                                                                            if (txtColorHueSeekbar != null) {
                                                                                                id = R.id.txtColorSatSeekbar;
                                                                                                final SeekBar txtColorSatSeekbar = ViewBindings.findChildViewById(view, R.id.txtColorSatSeekbar);
                                                                                                if (txtColorSatSeekbar != null) {
                                                                                                    id = R.id.txtRotationSeekbar;
                                                                                                    final SeekBar txtRotationSeekbar = ViewBindings.findChildViewById(view, R.id.txtRotationSeekbar);
                                                                                                    if (txtRotationSeekbar != null) {
                                                                                                        id = R.id.txtScaleRotateGroup;
                                                                                                        final Group txtScaleRotateGroup = ViewBindings.findChildViewById(view, R.id.txtScaleRotateGroup);
                                                                                                        if (txtScaleRotateGroup != null) {
                                                                                                            id = R.id.txtScaleSeekbar;
                                                                                                            final SeekBar txtScaleSeekbar = ViewBindings.findChildViewById(view, R.id.txtScaleSeekbar);
                                                                                                            if (txtScaleSeekbar != null) {
                                                                                                                // findChildViewById searches under view, so this
                                                                                                                // layout must be a descendant of the root, not the
                                                                                                                // root itself.
                                                                                                                id = R.id.txtSeekbarsLayout;
                                                                                                                final ConstraintLayout txtSeekbarsLayout = ViewBindings.findChildViewById(view, R.id.txtSeekbarsLayout);
                                                                                                                if (txtSeekbarsLayout != null) {
                                                                                                                    id = R.id.txtseek_label1;
                                                                                                                    final TextView txtseekLabel1 = ViewBindings.findChildViewById(view, R.id.txtseek_label1);
                                                                                                                    if (txtseekLabel1 != null) {
                                                                                                                        id = R.id.txtseek_label2;
                                                                                                                        final TextView txtseekLabel2 = ViewBindings.findChildViewById(view, R.id.txtseek_label2);
                                                                                                                        if (txtseekLabel2 != null) {
                                                                                                                            id = R.id.txtseek_label3;
                                                                                                                            final TextView txtseekLabel3 = ViewBindings.findChildViewById(view, R.id.txtseek_label3);
                                                                                                                            if (txtseekLabel3 != null) {
                                                                                                                                id = R.id.txtseek_label4;
                                                                                                                                final TextView txtseekLabel4 = ViewBindings.findChildViewById(view, R.id.txtseek_label4);
                                                                                                                                if (txtseekLabel4 != null) {
                                                                                                                                    // Reached only when all thirty lookups succeeded.
                                                                                                                                    // The root is passed twice, as rootView and as
                                                                                                                                    // textEditOptionsLayout. The arguments must follow
                                                                                                                                    // the constructor's parameter order exactly.
                                                                                                                                    return new TexteditorBottomOptionsLayoutBinding((ConstraintLayout) view, btnRotateText90, btnTxtResetEdits, guidelineForResetRotateButtons, guidelineImgOperationEnd, guidelineImgOperationText, guidelineImgOperationUndo, guidelineResetTop, guidelineSeekMiddle, guidelineSeekTop, guidelineToggleBtn, guidelineUndoBtn, recyclerViewLayout, rotationValue, scaleValue, seekLabelTextrotation, seekLabelTextscale, textEditOptionsLayout, textEditRecycleView, txtColorAlphaSeekbar, txtColorBrightSeekbar, txtColorGroup, txtColorHueSeekbar, txtColorSatSeekbar, txtRotationSeekbar, txtScaleRotateGroup, txtScaleSeekbar, txtSeekbarsLayout, txtseekLabel1, txtseekLabel2, txtseekLabel3, txtseekLabel4);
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
        // Reached only after a lookup returned null. getResourceName turns the numeric id into its
        // full name, in the form package:type/entry. If only the last lookup failed, for example,
        // the message ends in id/txtseek_label4.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException(message);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to build an instance, and every argument has already been
     * null-checked there. The many same-typed parameters, such as nine Guidelines and six
     * SeekBars, are matched only by position. A reordered argument would assign a view to the
     * wrong field with no compile error.
     */
    private TexteditorBottomOptionsLayoutBinding(ConstraintLayout rootView, ImageView btnRotateText90,
            ImageView btnTxtResetEdits, Guideline guidelineForResetRotateButtons,
            Guideline guidelineImgOperationEnd, Guideline guidelineImgOperationText,
            Guideline guidelineImgOperationUndo, Guideline guidelineResetTop,
            Guideline guidelineSeekMiddle, Guideline guidelineSeekTop, Guideline guidelineToggleBtn,
            Guideline guidelineUndoBtn, ConstraintLayout recyclerViewLayout, TextView rotationValue,
            TextView scaleValue, TextView seekLabelTextrotation, TextView seekLabelTextscale,
            ConstraintLayout textEditOptionsLayout, RecyclerView textEditRecycleView,
            SeekBar txtColorAlphaSeekbar, SeekBar txtColorBrightSeekbar, Group txtColorGroup,
            SeekBar txtColorHueSeekbar, SeekBar txtColorSatSeekbar, SeekBar txtRotationSeekbar,
            Group txtScaleRotateGroup, SeekBar txtScaleSeekbar, ConstraintLayout txtSeekbarsLayout,
            TextView txtseekLabel1, TextView txtseekLabel2, TextView txtseekLabel3,
            TextView txtseekLabel4) {
        // Plain assignments with no checks. The fields are final, so this is the only place they
        // are ever set.
        this.rootView = rootView;
        this.btnRotateText90 = btnRotateText90;
        this.btnTxtResetEdits = btnTxtResetEdits;
        this.guidelineForResetRotateButtons = guidelineForResetRotateButtons;
        this.guidelineImgOperationEnd = guidelineImgOperationEnd;
        this.guidelineImgOperationText = guidelineImgOperationText;
        this.guidelineImgOperationUndo = guidelineImgOperationUndo;
        this.guidelineResetTop = guidelineResetTop;
        this.guidelineSeekMiddle = guidelineSeekMiddle;
        this.guidelineSeekTop = guidelineSeekTop;
        this.guidelineToggleBtn = guidelineToggleBtn;
        this.guidelineUndoBtn = guidelineUndoBtn;
        this.recyclerViewLayout = recyclerViewLayout;
        this.rotationValue = rotationValue;
        this.scaleValue = scaleValue;
        this.seekLabelTextrotation = seekLabelTextrotation;
        this.seekLabelTextscale = seekLabelTextscale;
        // Receives the same object as rootView from bind, so changes made through either field
        // affect one view.
        this.textEditOptionsLayout = textEditOptionsLayout;
        this.textEditRecycleView = textEditRecycleView;
        this.txtColorAlphaSeekbar = txtColorAlphaSeekbar;
        this.txtColorBrightSeekbar = txtColorBrightSeekbar;
        this.txtColorGroup = txtColorGroup;
        this.txtColorHueSeekbar = txtColorHueSeekbar;
        this.txtColorSatSeekbar = txtColorSatSeekbar;
        this.txtRotationSeekbar = txtRotationSeekbar;
        this.txtScaleRotateGroup = txtScaleRotateGroup;
        this.txtScaleSeekbar = txtScaleSeekbar;
        this.txtSeekbarsLayout = txtSeekbarsLayout;
        this.txtseekLabel1 = txtseekLabel1;
        this.txtseekLabel2 = txtseekLabel2;
        this.txtseekLabel3 = txtseekLabel3;
        this.txtseekLabel4 = txtseekLabel4;
    }
}
