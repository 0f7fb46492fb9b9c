/*
 * Binds the layout_bt_connection_status layout to typed fields. inflate creates the view tree and
 * bind resolves it. bind runs twenty-one child lookups in a fixed order, and one of them feeds
 * LayoutFilmStatusBinding.bind to build a nested binding. The first missing id ends the chain with
 * a NullPointerException naming that id, and later ids are never checked. The root view does
 * double duty: it is kept as rootView and also exposed as layoutConnection, so both fields refer
 * to the same ConstraintLayout. Fields are assigned once in the private constructor and never
 * change.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutBtConnectionStatusBinding implements ViewBinding {
    public final ConstraintLayout cc;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout constraintLayout2;
    public final TextView filmEmptyTextView;
    public final Guideline guidelineLeftBluetoothIcon;
    public final Guideline guidelineRightReplaceFilm;
    public final Guideline guidelineTopBatteryArea;
    public final Guideline guidelineTopFilm;
    public final Guideline guidelineTopFilmAreaEnd;
    public final Guideline guidelineTopImgFilm;
    public final Guideline guidelineTopReplaceFilm;
    public final ImageView iconFilm;
    public final AppCompatImageView imgFilm;
    public final AppCompatImageView imgIconBattery;
    public final AppCompatImageView imgIconBluetooth;
    /**
     * Same object as rootView, because bind passes the root for both constructor slots; any change
     * made through this field changes the root of the whole layout.
     */
    public final ConstraintLayout layoutConnection;
    /**
     * Nested binding built from the child with id layoutFilmCount. That layout's inner views are
     * reached through this object, not as direct fields of this class.
     */
    public final LayoutFilmStatusBinding layoutFilmCount;
    public final ConstraintLayout linearLayout3;
    /**
     * Root of the inflated tree; getRoot returns it, and bind obtains it by casting the view it
     * was given.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout textContainer;
    public final TextView txtBatteryRemaining;
    public final TextView txtDeviceName;
    public final TextView txtFilmRemaining;

    /**
     * Uses a null parent and no attach, so the returned root has no parent-derived layout params
     * until the caller adds it somewhere.
     */
    public static LayoutBtConnectionStatusBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies layout params, then adds the view by
     * hand when attachToParent is true. In that case viewGroup must be non-null.
     */
    public static LayoutBtConnectionStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_bt_connection_status, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only stores its arguments. The parameters are positional and their names do not match the
     * fields; for example, constraintLayout2 becomes cc and constraintLayout5 becomes
     * layoutConnection. Since many arguments share a type, swapping two of them at the call in
     * bind would compile and silently mislabel views.
     */
    private LayoutBtConnectionStatusBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TextView textView, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, ConstraintLayout constraintLayout5, LayoutFilmStatusBinding layoutFilmStatusBinding, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.cc = constraintLayout2;
        this.constraintLayout = constraintLayout3;
        this.constraintLayout2 = constraintLayout4;
        this.filmEmptyTextView = textView;
        this.guidelineLeftBluetoothIcon = guideline;
        this.guidelineRightReplaceFilm = guideline2;
        this.guidelineTopBatteryArea = guideline3;
        this.guidelineTopFilm = guideline4;
        this.guidelineTopFilmAreaEnd = guideline5;
        this.guidelineTopImgFilm = guideline6;
        this.guidelineTopReplaceFilm = guideline7;
        this.iconFilm = imageView;
        this.imgFilm = appCompatImageView;
        this.imgIconBattery = appCompatImageView2;
        this.imgIconBluetooth = appCompatImageView3;
        this.layoutConnection = constraintLayout5;
        this.layoutFilmCount = layoutFilmStatusBinding;
        this.linearLayout3 = constraintLayout6;
        this.textContainer = constraintLayout7;
        this.txtBatteryRemaining = textView2;
        this.txtDeviceName = textView3;
        this.txtFilmRemaining = textView4;
    }

    /**
     * Each lookup is nested inside the success of the one before. i is reassigned just before each
     * lookup, so on any null result, control skips every remaining block and reaches the throw
     * with i naming the id that failed.
     */
    public static LayoutBtConnectionStatusBinding bind(View view) {
        int i = R.id.cc;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.constraintLayout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.constraintLayout2;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.filmEmptyTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.guidelineLeftBluetoothIcon;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                        if (guideline != null) {
                            i = R.id.guidelineRightReplaceFilm;
                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline2 != null) {
                                i = R.id.guidelineTopBatteryArea;
                                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, i);
                                if (guideline3 != null) {
                                    i = R.id.guidelineTopFilm;
                                    Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, i);
                                    if (guideline4 != null) {
                                        i = R.id.guidelineTopFilmAreaEnd;
                                        Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, i);
                                        if (guideline5 != null) {
                                            i = R.id.guidelineTopImgFilm;
                                            Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(view, i);
                                            if (guideline6 != null) {
                                                i = R.id.guidelineTopReplaceFilm;
                                                Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(view, i);
                                                if (guideline7 != null) {
                                                    // The resource id is icon_film while the field it
                                                    // fills is iconFilm, so a rename on either side must
                                                    // keep this pairing.
                                                    i = R.id.icon_film;
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView != null) {
                                                        i = R.id.imgFilm;
                                                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                        if (appCompatImageView != null) {
                                                            i = R.id.imgIconBattery;
                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                            if (appCompatImageView2 != null) {
                                                                i = R.id.imgIconBluetooth;
                                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                if (appCompatImageView3 != null) {
                                                                    // The root cast happens here, after fifteen lookups
                                                                    // have already succeeded. A root that is not a
                                                                    // ConstraintLayout therefore fails with
                                                                    // ClassCastException only when all of those children
                                                                    // exist.
                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) view;
                                                                    i = R.id.layoutFilmCount;
                                                                    // The included layout is fetched as a plain View and
                                                                    // handed to LayoutFilmStatusBinding.bind. A null
                                                                    // here skips to the throw with i set to
                                                                    // R.id.layoutFilmCount.
                                                                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                                    if (findChildViewById != null) {
                                                                        LayoutFilmStatusBinding bind = LayoutFilmStatusBinding.bind(findChildViewById);
                                                                        i = R.id.linearLayout3;
                                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (constraintLayout5 != null) {
                                                                            i = R.id.textContainer;
                                                                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (constraintLayout6 != null) {
                                                                                i = R.id.txtBatteryRemaining;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.txtDeviceName;
                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView3 != null) {
                                                                                        i = R.id.txtFilmRemaining;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView4 != null) {
                                                                                            // constraintLayout4, the root, appears twice: first
                                                                                            // as rootView, and again in the seventeenth slot,
                                                                                            // which the constructor stores as layoutConnection.
                                                                                            // The local names are shifted one place from the
                                                                                            // constructor's, so constraintLayout is stored in
                                                                                            // cc.
                                                                                            return new LayoutBtConnectionStatusBinding(constraintLayout4, constraintLayout, constraintLayout2, constraintLayout3, textView, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, imageView, appCompatImageView, appCompatImageView2, appCompatImageView3, constraintLayout4, bind, constraintLayout5, constraintLayout6, textView2, textView3, textView4);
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
        // The message reports the last id tried. For example, if txtDeviceName is absent, every
        // lookup up to txtBatteryRemaining has passed, i is R.id.txtDeviceName, and the text ends
        // with com.elsadex.instaxb2b:id/txtDeviceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
