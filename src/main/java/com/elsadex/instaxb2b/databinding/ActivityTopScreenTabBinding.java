/*
 * Binds the views of the activity_top_screen_tab layout to typed final fields, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated view straight to bind.
 * bind looks up each required child by resource ID in a fixed sequence, stops at the first one
 * that is absent and throws, and otherwise passes every found view in one positional call to the
 * private constructor. Only the status-bar entry becomes a nested binding; the others stay raw
 * widgets. After that, an instance only hands out the references it was given.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;


import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract through getRoot; every other view is reached through the
 * public final fields, which are set once in the private constructor and never reassigned, so they
 * stay valid only as long as the inflated hierarchy they came from is in use.
 */
public final class ActivityTopScreenTabBinding implements ViewBinding {
    /**
     * The inflated root itself, kept private and exposed only through getRoot; bind fills it by
     * casting the view it was given, so it is always the same object the caller passed in or that
     * inflate produced.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public field below holds a child that bind found by the resource ID of the same name,
     * and none of them can be null in a built instance, because bind throws before construction if
     * any lookup returns null.
     */
    public final ConstraintLayout bottomSection;
    /**
     * Guideline fields are kept like any other view, so a caller can move a guide at run time, for
     * example through its layout params, without searching the tree for it.
     */
    public final Guideline bottomSectionTopGuideLine;
    public final ImageView cameraIcon;
    public final Guideline cameraIconRight;
    public final Guideline cardContainerTopGuideline;
    public final TextView dateTextView;
    public final TextView filterTextView;
    public final TextView formatTextView;
    public final Guideline guidelineBottom;
    public final Guideline guidelineBottomSection;
    public final Guideline guidelineFromBottom;
    public final Guideline guidelineLeft;
    public final Guideline guidelineMini;
    public final Guideline guidelineRight;
    public final Guideline guidelineSquare;
    public final Guideline guidelineTop;
    public final Guideline guidelineWide;
    public final ImageView imageViewAppName;
    public final ConstraintLayout layoutCamera;
    public final Guideline layoutCameraTopGuideLine;
    public final ConstraintLayout layoutPrintHistory;
    public final Guideline layoutPrintHistoryTopGuideLine;
    /**
     * Not a widget but a second binding, built from the included status-bar view inside bind, so
     * callers reach that view's children through this object's own fields instead of looking them
     * up here.
     */
    public final LayoutStatusBarBinding layoutStatusBar;
    public final ConstraintLayout layoutTemplateCreate;
    /**
     * One of three FrameLayout containers in this binding; the layout gives them no children that
     * bind checks for, so whatever goes inside them is added by callers at run time.
     */
    public final FrameLayout miniTemplatePreviewContainer;
    public final Guideline miniTrailingGuideLine;
    public final ConstraintLayout printDetailSection;
    public final ImageView printHistoryIcon;
    public final Guideline printHistoryIconRight;
    public final TextView qrTextView;
    public final FrameLayout squareTemplatePreviewContainer;
    public final ImageView templateCreateIcon;
    public final ConstraintLayout templateDetailSection;
    public final Guideline templateIconRight;
    public final TextView templateTextView;
    public final TextView txtCameraContent;
    public final TextView txtCameraTitle;
    public final TextView txtDateSetting;
    public final TextView txtFilterSetting;
    public final TextView txtFilterSettingsValues;
    public final TextView txtPrevCardName;
    public final TextView txtPrintHistoryContent;
    public final TextView txtPrintHistoryHead;
    public final TextView txtQrSetting;
    public final TextView txtTemplateContent;
    public final TextView txtTemplateHead;
    public final TextView txtTemplateName;
    public final FrameLayout wideTemplatePreviewContainer;

    /**
     * Shortcut that inflates with no parent and no attachment; the root then gets no layout params
     * from a parent, so the caller must add it somewhere, typically as an activity's content view.
     */
    public static ActivityTopScreenTabBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The parent may be null only when attachToParent is false; with true and a null parent the
     * addView call below throws a NullPointerException after the whole layout has already been
     * inflated.
     */
    public static ActivityTopScreenTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, even when the caller asked for it, so that
        // inflate returns the layout's own root rather than the parent; the parent is still used
        // to build fitting layout params for that root.
        View inflate = layoutInflater.inflate(R.layout.activity_top_screen_tab, viewGroup, false);
        // Attaching by hand here, instead of through the inflater flag, keeps the returned view
        // the layout root that bind needs to cast to ConstraintLayout.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The view is attached to the parent before bind runs, so if bind throws for a missing
        // child, the partly useful view is already in the parent and stays there.
        return bind(inflate);
    }

    /**
     * Returns the root narrowed to ConstraintLayout, which the ViewBinding interface allows
     * because Java permits a covariant return type on an override.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters are matched to fields purely by position, and many share a type, so swapping two
     * Guideline or TextView arguments in the call from bind still compiles but wires the wrong
     * views to the fields; keep this order and the call in bind in step.
     */
    private ActivityTopScreenTabBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Guideline guideline, ImageView imageView, Guideline guideline2, Guideline guideline3, TextView textView, TextView textView2, TextView textView3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, Guideline guideline9, Guideline guideline10, Guideline guideline11, Guideline guideline12, ImageView imageView2, ConstraintLayout constraintLayout3, Guideline guideline13, ConstraintLayout constraintLayout4, Guideline guideline14, LayoutStatusBarBinding layoutStatusBarBinding, ConstraintLayout constraintLayout5, FrameLayout frameLayout, Guideline guideline15, ConstraintLayout constraintLayout6, ImageView imageView3, Guideline guideline16, TextView textView4, FrameLayout frameLayout2, ImageView imageView4, ConstraintLayout constraintLayout7, Guideline guideline17, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, FrameLayout frameLayout3) {
        // The first parameter is the root, while the first local that bind finds is bottomSection;
        // the locals in bind are therefore off by one from these parameter names, as with
        // constraintLayout there landing in bottomSection here.
        this.rootView = constraintLayout;
        this.bottomSection = constraintLayout2;
        this.bottomSectionTopGuideLine = guideline;
        this.cameraIcon = imageView;
        this.cameraIconRight = guideline2;
        this.cardContainerTopGuideline = guideline3;
        this.dateTextView = textView;
        this.filterTextView = textView2;
        this.formatTextView = textView3;
        this.guidelineBottom = guideline4;
        this.guidelineBottomSection = guideline5;
        this.guidelineFromBottom = guideline6;
        this.guidelineLeft = guideline7;
        this.guidelineMini = guideline8;
        this.guidelineRight = guideline9;
        this.guidelineSquare = guideline10;
        this.guidelineTop = guideline11;
        this.guidelineWide = guideline12;
        this.imageViewAppName = imageView2;
        this.layoutCamera = constraintLayout3;
        this.layoutCameraTopGuideLine = guideline13;
        this.layoutPrintHistory = constraintLayout4;
        this.layoutPrintHistoryTopGuideLine = guideline14;
        // Stores the nested binding that bind already built from the included status-bar view;
        // this constructor does not check it or any other argument, relying on bind to have
        // rejected nulls.
        this.layoutStatusBar = layoutStatusBarBinding;
        this.layoutTemplateCreate = constraintLayout5;
        this.miniTemplatePreviewContainer = frameLayout;
        this.miniTrailingGuideLine = guideline15;
        this.printDetailSection = constraintLayout6;
        this.printHistoryIcon = imageView3;
        this.printHistoryIconRight = guideline16;
        this.qrTextView = textView4;
        this.squareTemplatePreviewContainer = frameLayout2;
        this.templateCreateIcon = imageView4;
        this.templateDetailSection = constraintLayout7;
        this.templateIconRight = guideline17;
        this.templateTextView = textView5;
        this.txtCameraContent = textView6;
        this.txtCameraTitle = textView7;
        this.txtDateSetting = textView8;
        this.txtFilterSetting = textView9;
        this.txtFilterSettingsValues = textView10;
        this.txtPrevCardName = textView11;
        this.txtPrintHistoryContent = textView12;
        this.txtPrintHistoryHead = textView13;
        this.txtQrSetting = textView14;
        this.txtTemplateContent = textView15;
        this.txtTemplateHead = textView16;
        this.txtTemplateName = textView17;
        this.wideTemplatePreviewContainer = frameLayout3;
    }

    /**
     * Builds a binding around a view that must be the root of this layout, or at least a
     * ConstraintLayout holding every required child; each lookup searches the view's children by
     * ID, and the first absent one ends the method with an exception naming it.
     */
    public static ActivityTopScreenTabBinding bind(View view) {
        // id is a shared variable, overwritten just before each lookup, so that when control falls
        // out of the nested ifs it still holds the ID whose lookup returned null, and the message
        // at the end can name exactly that view.
        int id = R.id.bottomSection;
        // The cast is checked only at run time: if a view with this ID exists but is of another
        // type, a ClassCastException is thrown right here instead of the missing-view exception at
        // the end.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        // Each null check guards both the constructor call and all later lookups, so a missing
        // view stops the search at once; with the first ID absent, no other lookup runs and the
        // method goes straight to the throw.
        if (constraintLayout != null) {
            id = R.id.bottomSectionTopGuideLine;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.cameraIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.cameraIconRight;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline2 != null) {
                        id = R.id.cardContainerTopGuideline;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline3 != null) {
                            id = R.id.dateTextView;
                            // Text views are accepted as TextView, so any subclass the layout
                            // declares for these IDs also passes the cast, and callers see only
                            // the TextView methods through the field.
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.filterTextView;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.formatTextView;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.guidelineBottom;
                                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, id);
                                        if (guideline4 != null) {
                                            id = R.id.guidelineBottomSection;
                                            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, id);
                                            if (guideline5 != null) {
                                                id = R.id.guidelineFromBottom;
                                                Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                if (guideline6 != null) {
                                                    id = R.id.guidelineLeft;
                                                    Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                    if (guideline7 != null) {
                                                        id = R.id.guidelineMini;
                                                        Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                        if (guideline8 != null) {
                                                            id = R.id.guidelineRight;
                                                            Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                            if (guideline9 != null) {
                                                                id = R.id.guidelineSquare;
                                                                // The four guidelines named after template shapes
                                                                // are looked up one after another like any others;
                                                                // bind gives them no special meaning and only
                                                                // requires that each exists.
                                                                Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                if (guideline10 != null) {
                                                                    id = R.id.guidelineTop;
                                                                    Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                    if (guideline11 != null) {
                                                                        id = R.id.guidelineWide;
                                                                        Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                        if (guideline12 != null) {
                                                                            id = R.id.imageViewAppName;
                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (imageView2 != null) {
                                                                                id = R.id.layoutCamera;
                                                                                // From here on, lookups alternate between section
                                                                                // containers and their guides; the order here
                                                                                // follows the declaration order of the fields rather
                                                                                // than the nesting of the views, and changing it
                                                                                // only changes which missing view is reported first,
                                                                                // not the result when all exist.
                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (constraintLayout2 != null) {
                                                                                    id = R.id.layoutCameraTopGuideLine;
                                                                                    Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                    if (guideline13 != null) {
                                                                                        id = R.id.layoutPrintHistory;
                                                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (constraintLayout3 != null) {
                                                                                            id = R.id.layoutPrintHistoryTopGuideLine;
                                                                                            Guideline guideline14 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                            if (guideline14 != null) {
                                                                                                // The included status bar is looked up as a plain
                                                                                                // View, without a cast, because only its presence
                                                                                                // matters here; its own children are checked by the
                                                                                                // nested binding built next.
                                                                                                id = R.id.layoutStatusBar;
                                                                                                View findChildViewById = ViewBindings.findChildViewById(view, id);
                                                                                                if (findChildViewById != null) {
                                                                                                    // Built as soon as the included view is found,
                                                                                                    // before the remaining lookups, so any exception
                                                                                                    // thrown by the nested binding for its own missing
                                                                                                    // children escapes from this method and the outer
                                                                                                    // lookups after it never run.
                                                                                                    LayoutStatusBarBinding bind = LayoutStatusBarBinding.bind(findChildViewById);
                                                                                                    // id is overwritten here after the nested binding
                                                                                                    // was built, so a later failure reports the outer
                                                                                                    // ID, never the status-bar ID, whose presence is
                                                                                                    // already proven.
                                                                                                    id = R.id.layoutTemplateCreate;
                                                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (constraintLayout4 != null) {
                                                                                                        id = R.id.miniTemplatePreviewContainer;
                                                                                                        // The three preview containers are required even
                                                                                                        // though nothing in this file puts content into
                                                                                                        // them; a layout variant without one of these IDs
                                                                                                        // fails here.
                                                                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (frameLayout != null) {
                                                                                                            id = R.id.miniTrailingGuideLine;
                                                                                                            Guideline guideline15 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                            if (guideline15 != null) {
                                                                                                                id = R.id.printDetailSection;
                                                                                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (constraintLayout5 != null) {
                                                                                                                    id = R.id.printHistoryIcon;
                                                                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (imageView3 != null) {
                                                                                                                        id = R.id.printHistoryIconRight;
                                                                                                                        Guideline guideline16 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (guideline16 != null) {
                                                                                                                            id = R.id.qrTextView;
                                                                                                                            // The two text views for the same QR setting,
                                                                                                                            // qrTextView here and txtQrSetting further down, are
                                                                                                                            // separate IDs and separate fields, each checked on
                                                                                                                            // its own.
                                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (textView4 != null) {
                                                                                                                                id = R.id.squareTemplatePreviewContainer;
                                                                                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (frameLayout2 != null) {
                                                                                                                                    id = R.id.templateCreateIcon;
                                                                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (imageView4 != null) {
                                                                                                                                        id = R.id.templateDetailSection;
                                                                                                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (constraintLayout6 != null) {
                                                                                                                                            id = R.id.templateIconRight;
                                                                                                                                            Guideline guideline17 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (guideline17 != null) {
                                                                                                                                                id = R.id.templateTextView;
                                                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                // The remaining steps are all TextView lookups in
                                                                                                                                                // the field order txtCameraContent through
                                                                                                                                                // txtTemplateName; if, say, txtQrSetting is absent,
                                                                                                                                                // the 45 lookups before it succeed, id is left at
                                                                                                                                                // R.id.txtQrSetting, and the name of that ID ends up
                                                                                                                                                // in the exception message.
                                                                                                                                                if (textView5 != null) {
                                                                                                                                                    id = R.id.txtCameraContent;
                                                                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (textView6 != null) {
                                                                                                                                                        id = R.id.txtCameraTitle;
                                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                            id = R.id.txtDateSetting;
                                                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (textView8 != null) {
                                                                                                                                                                id = R.id.txtFilterSetting;
                                                                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (textView9 != null) {
                                                                                                                                                                    id = R.id.txtFilterSettingsValues;
                                                                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (textView10 != null) {
                                                                                                                                                                        id = R.id.txtPrevCardName;
                                                                                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (textView11 != null) {
                                                                                                                                                                            id = R.id.txtPrintHistoryContent;
                                                                                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (textView12 != null) {
                                                                                                                                                                                id = R.id.txtPrintHistoryHead;
                                                                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (textView13 != null) {
                                                                                                                                                                                    id = R.id.txtQrSetting;
                                                                                                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                                                        id = R.id.txtTemplateContent;
                                                                                                                                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (textView15 != null) {
                                                                                                                                                                                            id = R.id.txtTemplateHead;
                                                                                                                                                                                            TextView textView16 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (textView16 != null) {
                                                                                                                                                                                                id = R.id.txtTemplateName;
                                                                                                                                                                                                TextView textView17 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (textView17 != null) {
                                                                                                                                                                                                    // The last of the 48 child lookups; only when this
                                                                                                                                                                                                    // one also succeeds does control reach the single
                                                                                                                                                                                                    // return, so a returned binding always holds a
                                                                                                                                                                                                    // non-null reference for every field.
                                                                                                                                                                                                    id = R.id.wideTemplatePreviewContainer;
                                                                                                                                                                                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (frameLayout3 != null) {
                                                                                                                                                                                                        // The root is cast here, only after all children
                                                                                                                                                                                                        // were found, so a view that is not a
                                                                                                                                                                                                        // ConstraintLayout but contains all required IDs
                                                                                                                                                                                                        // fails with ClassCastException at this point rather
                                                                                                                                                                                                        // than earlier.
                                                                                                                                                                                                        return new ActivityTopScreenTabBinding((ConstraintLayout) view, constraintLayout, guideline, imageView, guideline2, guideline3, textView, textView2, textView3, guideline4, guideline5, guideline6, guideline7, guideline8, guideline9, guideline10, guideline11, guideline12, imageView2, constraintLayout2, guideline13, constraintLayout3, guideline14, bind, constraintLayout4, frameLayout, guideline15, constraintLayout5, imageView3, guideline16, textView4, frameLayout2, imageView4, constraintLayout6, guideline17, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, frameLayout3);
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
        // Reached only by falling through a failed null check, since the sole success path returns
        // above; the resource name comes from the view's own resources in package:type/entry form,
        // and the exception is thrown as a NullPointerException, so callers catching a different
        // type will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
