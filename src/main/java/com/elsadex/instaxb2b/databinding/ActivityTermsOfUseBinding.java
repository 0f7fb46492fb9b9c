/*
 * Gives typed, ready-made references to every view of the activity_terms_of_use layout that the
 * class needs, so callers skip their own lookups by ID. An instance comes from inflate, which
 * inflates the layout and hands the new root to bind, or from calling bind directly on a root that
 * is already inflated. bind looks up each required child by resource ID in a fixed order. It
 * builds the binding only when every lookup succeeds; otherwise it throws, naming the first ID
 * that was not found. The root passed to bind must be a ConstraintLayout, because it is cast to
 * one.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so a binding never changes the
 * views it points to after bind returns it.
 */
public final class ActivityTermsOfUseBinding implements ViewBinding {
    @NonNull
    public final Guideline bottomMarginGuideline;
    @NonNull
    public final RelativeLayout btnAgreeSettings;
    @NonNull
    public final Button btnDisagreeSettings;
    @NonNull
    public final ConstraintLayout btnForSettingsContainer;
    @NonNull
    public final ConstraintLayout btnHolder;
    @NonNull
    public final RelativeLayout btnUnderstood;
    @NonNull
    public final ImageView imageViewArrow;
    @NonNull
    public final Guideline leftMarginGuideline;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Guideline rightMarginGuideline;
    /**
     * The view that was handed to bind, kept private and exposed only through getRoot; it is the
     * outermost layout, which is distinct from the mainLayout child.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView termsOfUseTitle;
    @NonNull
    public final Guideline topMarginGuideline;
    @NonNull
    public final TextView txtViewAgree;
    /**
     * view2 and view3 are typed as plain View, so bind stores whatever view carries those IDs
     * without casting it.
     */
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final WebView webview;

    /**
     * Only bind calls this constructor, and its arguments must follow this parameter order.
     * Several parameters share a type (four Guidelines, three ConstraintLayouts, two
     * RelativeLayouts, two TextViews), so swapped arguments would still compile but bind the wrong
     * views. The parameter rv is stored in the recyclerView field.
     */
    private ActivityTermsOfUseBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomMarginGuideline, @NonNull RelativeLayout btnAgreeSettings, @NonNull Button btnDisagreeSettings, @NonNull ConstraintLayout btnForSettingsContainer, @NonNull ConstraintLayout btnHolder, @NonNull RelativeLayout btnUnderstood, @NonNull ImageView imageViewArrow, @NonNull Guideline leftMarginGuideline, @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView rv, @NonNull Guideline rightMarginGuideline, @NonNull TextView termsOfUseTitle, @NonNull Guideline topMarginGuideline, @NonNull TextView txtViewAgree, @NonNull View view2, @NonNull View view3, @NonNull WebView webview) {
        this.rootView = rootView;
        this.bottomMarginGuideline = bottomMarginGuideline;
        this.btnAgreeSettings = btnAgreeSettings;
        this.btnDisagreeSettings = btnDisagreeSettings;
        this.btnForSettingsContainer = btnForSettingsContainer;
        this.btnHolder = btnHolder;
        this.btnUnderstood = btnUnderstood;
        this.imageViewArrow = imageViewArrow;
        this.leftMarginGuideline = leftMarginGuideline;
        this.mainLayout = mainLayout;
        this.recyclerView = rv;
        this.rightMarginGuideline = rightMarginGuideline;
        this.termsOfUseTitle = termsOfUseTitle;
        this.topMarginGuideline = topMarginGuideline;
        this.txtViewAgree = txtViewAgree;
        this.view2 = view2;
        this.view3 = view3;
        this.webview = webview;
    }

    /**
     * Implements ViewBinding by returning the root passed to bind, so code that takes any
     * ViewBinding gets the whole inflated hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTermsOfUseBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so that if a lookup yields null, the
        // exception after the nested checks can name that ID. Starting it at the first ID means it
        // is never unset when a lookup fails.
        int id = R.id.bottomMarginGuideline;
        // findChildViewById searches the views below the given root. Each cast assumes the layout
        // gives that ID the matching widget type; a type mismatch raises a ClassCastException here
        // rather than the missing-view exception.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.bottomMarginGuideline);
        if (guideline != null) {
            id = R.id.btnAgreeSettings;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btnAgreeSettings);
            if (relativeLayout != null) {
                id = R.id.btnDisagreeSettings;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnDisagreeSettings);
                if (button != null) {
                    id = R.id.btnForSettingsContainer;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btnForSettingsContainer);
                    if (constraintLayout != null) {
                        id = R.id.btnHolder;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btnHolder);
                        if (constraintLayout2 != null) {
                            id = R.id.btnUnderstood;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btnUnderstood);
                            if (relativeLayout2 != null) {
                                id = R.id.imageViewArrow;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewArrow);
                                if (imageView != null) {
                                    id = R.id.leftMarginGuideline;
                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.leftMarginGuideline);
                                    if (guideline2 != null) {
                                        id = R.id.mainLayout;
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainLayout);
                                        if (constraintLayout3 != null) {
                                            id = R.id.recyclerView;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                            if (recyclerView != null) {
                                                id = R.id.rightMarginGuideline;
                                                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.rightMarginGuideline);
                                                if (guideline3 != null) {
                                                    id = R.id.termsOfUseTitle;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.termsOfUseTitle);
                                                    if (textView != null) {
                                                        id = R.id.topMarginGuideline;
                                                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.topMarginGuideline);
                                                        if (guideline4 != null) {
                                                            id = R.id.txtViewAgree;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtViewAgree);
                                                            if (textView2 != null) {
                                                                id = R.id.view2;
                                                                View secondView = ViewBindings.findChildViewById(view, R.id.view2);
                                                                if (secondView != null) {
                                                                    id = R.id.view3;
                                                                    View thirdView = ViewBindings.findChildViewById(view, R.id.view3);
                                                                    if (thirdView != null) {
                                                                        id = R.id.webview;
                                                                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                                                                        if (webView != null) {
                                                                            // Reached only when all lookups returned non-null.
                                                                            // The root is cast to ConstraintLayout, and the
                                                                            // arguments are passed in the constructor's
                                                                            // parameter order.
                                                                            return new ActivityTermsOfUseBinding((ConstraintLayout) view, guideline, relativeLayout, button, constraintLayout, constraintLayout2, relativeLayout2, imageView, guideline2, constraintLayout3, recyclerView, guideline3, textView, guideline4, textView2, secondView, thirdView, webView);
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
        // Any failed check falls through to this line, and id still holds the ID whose lookup
        // failed. For example, if btnHolder is absent, the five earlier lookups succeed, id equals
        // R.id.btnHolder, and the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container, and the view stays detached until the caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach. That way it returns the inflated root itself
        // rather than the parent, and that root is what bind needs. Attaching, when requested, is
        // done by hand below.
        View inflatedView = layoutInflater.inflate(R.layout.activity_terms_of_use, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, because addView is called
            // on it directly.
            viewGroup.addView(inflatedView);
        }
        // bind runs after the optional attach, and its lookups search only the inflated subtree,
        // so attaching does not change which views are found.
        return bind(inflatedView);
    }
}
