/*
 * Binds the views of the settings screen layout to typed, final fields so callers can reach them
 * without further lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass bind a root they inflated themselves. bind looks up
 * each required id under that root in a fixed order. It stops at the first id that is absent and
 * throws with that id's resource name; otherwise it hands every view to the private constructor.
 * The status bar view is wrapped in its own nested binding before it is stored, and getRoot
 * returns the ConstraintLayout the binding was built from.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so each field refers to a
 * view found under the same root at construction. The fields are final and never reassigned, which
 * ties a binding to one inflated tree; inflating the layout again requires a new binding.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the view passed to bind, cast to
     * ConstraintLayout only after every child lookup has succeeded.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public final field is assigned once in the constructor and read directly by callers, so
     * adding an id means adding a field, a constructor parameter, an assignment and a lookup, with
     * no getter.
     */
    public final ImageView autoHistoryImageView;

    /**
     * Guideline fields give access to ConstraintLayout guidelines, which are not drawn. Code can
     * move one at run time through its begin, end or percent setters, and the views constrained to
     * it follow.
     */
    public final Guideline autoHistoryImageViewStartGuideLine;

    public final Guideline autoPowerBtnBottomGuideLine;

    public final Guideline autoPowerBtnStartGuideLine;

    public final Guideline autoPowerBtnTopGuideLine;

    /**
     * TextView fields are cast in bind. If the layout gives this id to a view that is not a
     * TextView, bind fails with a ClassCastException rather than the missing-view exception.
     */
    public final TextView autoPowerTxt;

    public final Guideline bluetoothBtnBottomGuideLine;

    public final Guideline bluetoothBtnStartGuideLine;

    public final Guideline bluetoothBtnTopGuideLine;

    /**
     * The Txt and TextView suffixes carry no meaning to bind; both kinds are looked up and cast to
     * TextView the same way.
     */
    public final TextView bluetoothSettingsTxt;

    /**
     * The btn fields are typed ConstraintLayout, so each refers to a container view. Any View
     * accepts a click listener, so these containers can act as the tap targets.
     */
    public final ConstraintLayout btnBluetoothSettings;

    public final ConstraintLayout btnFAQ;

    public final ConstraintLayout btnHowToUse;

    public final ConstraintLayout btnOSS;

    /**
     * bind attaches no listeners. A tap on one of these containers does nothing until other code
     * sets a listener on the field.
     */
    public final ConstraintLayout btnPrintCountSettings;

    public final ConstraintLayout btnPrintHistoryAutoDeleteSettings;

    public final ConstraintLayout btnPrinterAutoPowerOffSettings;

    public final ConstraintLayout btnPrivacySettings;

    public final ConstraintLayout btnRegionSettings;

    public final ConstraintLayout btnShootingTimer;

    public final ConstraintLayout btnTermsOfService;

    public final ConstraintLayout btnTrash;

    public final ConstraintLayout btnVersionUpgrade;

    /**
     * Divider fields are plain View and bind never casts them, so the layout may use any view
     * class for these ids without breaking the binding.
     */
    public final View divider1;

    /**
     * Fields follow the id names in character order, which is why divider10 to divider12 come
     * before divider2. The constructor parameters and the argument list in bind use the same
     * order.
     */
    public final View divider10;

    public final View divider11;

    public final View divider12;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final View divider5;

    public final View divider6;

    public final View divider7;

    public final View divider8;

    public final View divider9;

    /**
     * dividerRegionSettings is named apart from the numbered dividers but is bound the same way,
     * as an uncast View that only has to exist.
     */
    public final View dividerRegionSettings;

    public final Guideline faqBtnBottomGuideLine;

    public final Guideline faqBtnStartGuideLine;

    public final Guideline faqBtnTopGuideLine;

    public final TextView faqTextView;

    public final Guideline howToUseBtnBottomGuideLine;

    public final Guideline howToUseBtnStartGuideLine;

    public final Guideline howToUseBtnTopGuideLine;

    public final TextView howToUseTextView;

    /**
     * The plain imageView id is separate from imageView1 to imageView8. It has its own lookup and
     * its own start guideline field, imageViewStartGuideLine.
     */
    public final ImageView imageView;

    public final ImageView imageView1;

    public final Guideline imageView1StartGuideLine;

    public final ImageView imageView2;

    public final Guideline imageView2StartGuideLine;

    public final ImageView imageView3;

    public final Guideline imageView3StartGuideLine;

    public final ImageView imageView4;

    public final Guideline imageView4StartGuideLine;

    public final ImageView imageView5;

    public final Guideline imageView5StartGuideLine;

    public final ImageView imageView6;

    public final Guideline imageView6StartGuideLine;

    public final ImageView imageView7;

    public final Guideline imageView7StartGuideLine;

    public final ImageView imageView8;

    public final Guideline imageView8StartGuideLine;

    public final ImageView imageViewRegionSettings;

    public final Guideline imageViewStartGuideLine;

    public final ImageView imageViewTrash;

    public final Guideline imageViewTrashStartGuideLine;

    /**
     * Holds a nested binding rather than a View. bind finds the status bar view by id and wraps it
     * with LayoutStatusBarBinding.bind, so that view's children are reached through this object.
     */
    public final LayoutStatusBarBinding layoutStatusBar;

    public final Guideline ossBtnBottomGuideLine;

    public final Guideline ossBtnStartGuideLine;

    public final Guideline ossBtnTopGuideLine;

    public final TextView ossTextView;

    public final Guideline printCountBtnBottomGuideLine;

    public final Guideline printCountBtnStartGuideLine;

    public final Guideline printCountBtnTopGuideLine;

    /**
     * An ImageView whose drawable is whatever the layout sets; bind changes no view content.
     */
    public final ImageView printCountImage;

    public final Guideline printCountImageStartGuideLine;

    public final TextView printCountTextView;

    public final Guideline printHistoryAutoDeleteBtnBottomGuideLine;

    public final Guideline printHistoryAutoDeleteBtnStartGuideLine;

    public final Guideline printHistoryAutoDeleteBtnTopGuideLine;

    public final TextView printHistoryAutoDeleteTextView;

    public final Guideline privacySettingBtnBottomGuideLine;

    public final Guideline privacySettingBtnStartGuideLine;

    public final Guideline privacySettingBtnTopGuideLine;

    public final TextView privacySettingTextView;

    public final Guideline regionSettingsBtnBottomGuideLine;

    public final Guideline regionSettingsBtnStartGuideLine;

    public final Guideline regionSettingsBtnTopGuideLine;

    /**
     * The region row has an extra guideline for its image on top of its top, bottom and start
     * guidelines. It is required like every other id.
     */
    public final Guideline regionSettingsImageStartGuideLine;

    public final TextView regionSettingsTextView;

    public final Guideline shootingTimerBtnBottomGuideLine;

    public final Guideline shootingTimerBtnStartGuideLine;

    /**
     * The doubled n must match the id in the layout exactly, because bind refers to
     * R.id.shootingTimerBtnnTopGuideLine. Renaming only one side leaves R.id without that name,
     * and the build fails.
     */
    public final Guideline shootingTimerBtnnTopGuideLine;

    public final TextView shootingTimerTxt;

    public final Guideline termsOfServiceBtnBottomGuideLine;

    public final Guideline termsOfServiceBtnStartGuideLine;

    public final Guideline termsOfServiceBtnTopGuideLine;

    public final TextView termsOfServiceTextView;

    public final Guideline trashBtnBottomGuideLine;

    public final Guideline trashBtnStartGuideLine;

    public final Guideline trashBtnTopGuideLine;

    public final TextView trashTxt;

    /**
     * bind does not set this view's text. Its content comes from the layout or from code that runs
     * after binding.
     */
    public final TextView txtVersionNumber;

    public final Guideline txtVersionNumberTopGuideLine;

    public final Guideline versionUpgradeBtnBottomGuideLine;

    public final Guideline versionUpgradeBtnStartGuideLine;

    public final Guideline versionUpgradeBtnTopGuideLine;

    public final TextView versionUpgradeTextView;

    /**
     * With no parent, the inflater has no container from which to build layout params for the
     * layout's root, and the root is attached nowhere. Whoever adds the root to a parent later
     * decides its params.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against a parent but always with attachToRoot false, then adds the root itself if
     * asked. attachToParent true needs a non-null parent: with a null parent, the addView call
     * throws NullPointerException.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params that suit it. Passing false keeps
        // the return value as the layout's own root; with true, inflate would return parent
        // instead, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // The view is added only after inflation, carrying the layout params the inflater
            // derived from parent, so it ends up as it would have with attachToRoot true.
            parent.addView(root);
        }
        // Both inflate paths end here, so a missing id raises the same exception whether the
        // caller inflated the layout or supplied a root.
        return bind(root);
    }

    /**
     * Accepts a root inflated by any code. Each required id is looked up in turn, and the first
     * null ends the labeled block and reaches the throw below. Only one missing id is reported per
     * call, even when several are absent, and the reported one is the earliest in lookup order.
     */
    public static ActivitySettingsBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block takes the place of a flag. break missingId jumps past the return to
        // the throw, and the block's only normal exit is the return, so the code after the block
        // runs only on failure. Each break comes after an assignment to id, which also satisfies
        // Java's definite assignment rule for its use in the throw.
        missingId: {
            // Worked case: if autoHistoryImageView is absent, id still holds
            // R.id.autoHistoryImageView when the break runs, so the message names that id and no
            // later lookup happens.
            id = R.id.autoHistoryImageView;
            // The cast comes before the null check. A null result casts without error, while a
            // found view of another class throws ClassCastException at this line.
            ImageView autoHistoryImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (autoHistoryImageView == null) {
                break missingId;
            }

            id = R.id.autoHistoryImageViewStartGuideLine;
            Guideline autoHistoryImageViewStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (autoHistoryImageViewStartGuideLine == null) {
                break missingId;
            }

            // A guideline is a child view of the ConstraintLayout, so it is found by id like any
            // visible view and is checked for null the same way.
            id = R.id.autoPowerBtnBottomGuideLine;
            Guideline autoPowerBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (autoPowerBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.autoPowerBtnStartGuideLine;
            Guideline autoPowerBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (autoPowerBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.autoPowerBtnTopGuideLine;
            Guideline autoPowerBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (autoPowerBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.autoPowerTxt;
            TextView autoPowerTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (autoPowerTxt == null) {
                break missingId;
            }

            // Each lookup is independent. bind does not check that these guidelines are
            // constrained to anything or that they relate to the text or container nearby.
            id = R.id.bluetoothBtnBottomGuideLine;
            Guideline bluetoothBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (bluetoothBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.bluetoothBtnStartGuideLine;
            Guideline bluetoothBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (bluetoothBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.bluetoothBtnTopGuideLine;
            Guideline bluetoothBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (bluetoothBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.bluetoothSettingsTxt;
            TextView bluetoothSettingsTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bluetoothSettingsTxt == null) {
                break missingId;
            }

            // Lookup order only decides which id gets reported. With both btnBluetoothSettings and
            // btnFAQ absent, the break happens here and the message names btnBluetoothSettings.
            id = R.id.btnBluetoothSettings;
            ConstraintLayout btnBluetoothSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnBluetoothSettings == null) {
                break missingId;
            }

            id = R.id.btnFAQ;
            ConstraintLayout btnFAQ = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnFAQ == null) {
                break missingId;
            }

            id = R.id.btnHowToUse;
            ConstraintLayout btnHowToUse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnHowToUse == null) {
                break missingId;
            }

            id = R.id.btnOSS;
            ConstraintLayout btnOSS = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnOSS == null) {
                break missingId;
            }

            // Variables declared inside the block go out of scope at its end. The throw can
            // therefore only use id, which is why id is declared outside the block.
            id = R.id.btnPrintCountSettings;
            ConstraintLayout btnPrintCountSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPrintCountSettings == null) {
                break missingId;
            }

            id = R.id.btnPrintHistoryAutoDeleteSettings;
            ConstraintLayout btnPrintHistoryAutoDeleteSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPrintHistoryAutoDeleteSettings == null) {
                break missingId;
            }

            id = R.id.btnPrinterAutoPowerOffSettings;
            ConstraintLayout btnPrinterAutoPowerOffSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPrinterAutoPowerOffSettings == null) {
                break missingId;
            }

            id = R.id.btnPrivacySettings;
            ConstraintLayout btnPrivacySettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacySettings == null) {
                break missingId;
            }

            id = R.id.btnRegionSettings;
            ConstraintLayout btnRegionSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnRegionSettings == null) {
                break missingId;
            }

            id = R.id.btnShootingTimer;
            ConstraintLayout btnShootingTimer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnShootingTimer == null) {
                break missingId;
            }

            id = R.id.btnTermsOfService;
            ConstraintLayout btnTermsOfService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnTermsOfService == null) {
                break missingId;
            }

            id = R.id.btnTrash;
            ConstraintLayout btnTrash = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnTrash == null) {
                break missingId;
            }

            id = R.id.btnVersionUpgrade;
            ConstraintLayout btnVersionUpgrade = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnVersionUpgrade == null) {
                break missingId;
            }

            id = R.id.divider1;
            // No cast here, so a divider id given to any View subclass is accepted; only its
            // absence fails.
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            // divider10 is checked before divider2 because the lookups follow the same character
            // order as the fields.
            id = R.id.divider10;
            View divider10 = ViewBindings.findChildViewById(rootView, id);
            if (divider10 == null) {
                break missingId;
            }

            id = R.id.divider11;
            View divider11 = ViewBindings.findChildViewById(rootView, id);
            if (divider11 == null) {
                break missingId;
            }

            id = R.id.divider12;
            View divider12 = ViewBindings.findChildViewById(rootView, id);
            if (divider12 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.divider6;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            id = R.id.divider7;
            View divider7 = ViewBindings.findChildViewById(rootView, id);
            if (divider7 == null) {
                break missingId;
            }

            id = R.id.divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            id = R.id.divider9;
            View divider9 = ViewBindings.findChildViewById(rootView, id);
            if (divider9 == null) {
                break missingId;
            }

            id = R.id.dividerRegionSettings;
            View dividerRegionSettings = ViewBindings.findChildViewById(rootView, id);
            if (dividerRegionSettings == null) {
                break missingId;
            }

            // The FAQ row guidelines are looked up by their own ids. Nothing links them to btnFAQ
            // at bind time, so each must be present on its own.
            id = R.id.faqBtnBottomGuideLine;
            Guideline faqBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (faqBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.faqBtnStartGuideLine;
            Guideline faqBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (faqBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.faqBtnTopGuideLine;
            Guideline faqBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (faqBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.faqTextView;
            TextView faqTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (faqTextView == null) {
                break missingId;
            }

            id = R.id.howToUseBtnBottomGuideLine;
            Guideline howToUseBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (howToUseBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.howToUseBtnStartGuideLine;
            Guideline howToUseBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (howToUseBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.howToUseBtnTopGuideLine;
            Guideline howToUseBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (howToUseBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.howToUseTextView;
            TextView howToUseTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (howToUseTextView == null) {
                break missingId;
            }

            // This is the plain imageView id. Removing it from the layout breaks bind even if
            // imageView1 to imageView8 remain.
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            // Each numbered image is followed by the lookup of its start guideline. If an image is
            // present but its guideline is missing, the report names the guideline.
            id = R.id.imageView1StartGuideLine;
            Guideline imageView1StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView1StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView2StartGuideLine;
            Guideline imageView2StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView2StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView3StartGuideLine;
            Guideline imageView3StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView3StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView4StartGuideLine;
            Guideline imageView4StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView4StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView5StartGuideLine;
            Guideline imageView5StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView5StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView6StartGuideLine;
            Guideline imageView6StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView6StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView7StartGuideLine;
            Guideline imageView7StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView7StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView8StartGuideLine;
            Guideline imageView8StartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageView8StartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageViewRegionSettings;
            ImageView imageViewRegionSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewRegionSettings == null) {
                break missingId;
            }

            id = R.id.imageViewStartGuideLine;
            Guideline imageViewStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageViewStartGuideLine == null) {
                break missingId;
            }

            id = R.id.imageViewTrash;
            ImageView imageViewTrash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewTrash == null) {
                break missingId;
            }

            id = R.id.imageViewTrashStartGuideLine;
            Guideline imageViewTrashStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (imageViewTrashStartGuideLine == null) {
                break missingId;
            }

            // Declared as View because the found view is only a step on the way; the field keeps
            // the nested binding built from it.
            View layoutStatusBar;
            id = R.id.layoutStatusBar;
            // The status bar id is looked up like the others, and the same missingId path reports
            // it when absent.
            layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusBar == null) {
                break missingId;
            }
            // The nested bind runs here, before the remaining lookups, with the status bar view as
            // its own root. Any exception it throws leaves bind directly, bypassing the missingId
            // throw, and the lookups after it do not run.
            LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

            // Lookups resume after the nested bind. If a later id is missing, the nested binding
            // already built is dropped along with everything else when the exception propagates.
            id = R.id.ossBtnBottomGuideLine;
            Guideline ossBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (ossBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.ossBtnStartGuideLine;
            Guideline ossBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (ossBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.ossBtnTopGuideLine;
            Guideline ossBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (ossBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.ossTextView;
            TextView ossTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ossTextView == null) {
                break missingId;
            }

            id = R.id.printCountBtnBottomGuideLine;
            Guideline printCountBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (printCountBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.printCountBtnStartGuideLine;
            Guideline printCountBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (printCountBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.printCountBtnTopGuideLine;
            Guideline printCountBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (printCountBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.printCountImage;
            ImageView printCountImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (printCountImage == null) {
                break missingId;
            }

            id = R.id.printCountImageStartGuideLine;
            Guideline printCountImageStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (printCountImageStartGuideLine == null) {
                break missingId;
            }

            id = R.id.printCountTextView;
            TextView printCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (printCountTextView == null) {
                break missingId;
            }

            // Each findChildViewById call searches the tree under rootView on its own, so the cost
            // of bind grows with the number of required ids, not with the length of their names.
            id = R.id.printHistoryAutoDeleteBtnBottomGuideLine;
            Guideline printHistoryAutoDeleteBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (printHistoryAutoDeleteBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.printHistoryAutoDeleteBtnStartGuideLine;
            Guideline printHistoryAutoDeleteBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (printHistoryAutoDeleteBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.printHistoryAutoDeleteBtnTopGuideLine;
            Guideline printHistoryAutoDeleteBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (printHistoryAutoDeleteBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.printHistoryAutoDeleteTextView;
            TextView printHistoryAutoDeleteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (printHistoryAutoDeleteTextView == null) {
                break missingId;
            }

            id = R.id.privacySettingBtnBottomGuideLine;
            Guideline privacySettingBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (privacySettingBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.privacySettingBtnStartGuideLine;
            Guideline privacySettingBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (privacySettingBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.privacySettingBtnTopGuideLine;
            Guideline privacySettingBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (privacySettingBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.privacySettingTextView;
            TextView privacySettingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacySettingTextView == null) {
                break missingId;
            }

            id = R.id.regionSettingsBtnBottomGuideLine;
            Guideline regionSettingsBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (regionSettingsBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.regionSettingsBtnStartGuideLine;
            Guideline regionSettingsBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (regionSettingsBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.regionSettingsBtnTopGuideLine;
            Guideline regionSettingsBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (regionSettingsBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.regionSettingsImageStartGuideLine;
            Guideline regionSettingsImageStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (regionSettingsImageStartGuideLine == null) {
                break missingId;
            }

            id = R.id.regionSettingsTextView;
            TextView regionSettingsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (regionSettingsTextView == null) {
                break missingId;
            }

            id = R.id.shootingTimerBtnBottomGuideLine;
            Guideline shootingTimerBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (shootingTimerBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.shootingTimerBtnStartGuideLine;
            Guideline shootingTimerBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (shootingTimerBtnStartGuideLine == null) {
                break missingId;
            }

            // Uses the same doubled n as the field. The name must match the layout's id, or R.id
            // has no such member and the code does not compile.
            id = R.id.shootingTimerBtnnTopGuideLine;
            Guideline shootingTimerBtnnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (shootingTimerBtnnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.shootingTimerTxt;
            TextView shootingTimerTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shootingTimerTxt == null) {
                break missingId;
            }

            id = R.id.termsOfServiceBtnBottomGuideLine;
            Guideline termsOfServiceBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (termsOfServiceBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.termsOfServiceBtnStartGuideLine;
            Guideline termsOfServiceBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (termsOfServiceBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.termsOfServiceBtnTopGuideLine;
            Guideline termsOfServiceBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (termsOfServiceBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.termsOfServiceTextView;
            TextView termsOfServiceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termsOfServiceTextView == null) {
                break missingId;
            }

            id = R.id.trashBtnBottomGuideLine;
            Guideline trashBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (trashBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.trashBtnStartGuideLine;
            Guideline trashBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (trashBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.trashBtnTopGuideLine;
            Guideline trashBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (trashBtnTopGuideLine == null) {
                break missingId;
            }

            id = R.id.trashTxt;
            TextView trashTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (trashTxt == null) {
                break missingId;
            }

            // bind checks only existence and class, never text or visibility, so an empty or
            // hidden version view still binds.
            id = R.id.txtVersionNumber;
            TextView txtVersionNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVersionNumber == null) {
                break missingId;
            }

            id = R.id.txtVersionNumberTopGuideLine;
            Guideline txtVersionNumberTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (txtVersionNumberTopGuideLine == null) {
                break missingId;
            }

            id = R.id.versionUpgradeBtnBottomGuideLine;
            Guideline versionUpgradeBtnBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (versionUpgradeBtnBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.versionUpgradeBtnStartGuideLine;
            Guideline versionUpgradeBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (versionUpgradeBtnStartGuideLine == null) {
                break missingId;
            }

            id = R.id.versionUpgradeBtnTopGuideLine;
            Guideline versionUpgradeBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (versionUpgradeBtnTopGuideLine == null) {
                break missingId;
            }

            // This is the last lookup. Once it passes, every required id exists under rootView and
            // construction cannot fail for a missing view.
            id = R.id.versionUpgradeTextView;
            TextView versionUpgradeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionUpgradeTextView == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Many neighbouring
            // parameters share a type, so swapping two Guideline or TextView arguments still
            // compiles but wires the wrong view to a field. The root cast to ConstraintLayout
            // throws ClassCastException if the layout root is another kind of view, and it runs
            // only after every lookup succeeds.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, autoHistoryImageView,
                    autoHistoryImageViewStartGuideLine, autoPowerBtnBottomGuideLine,
                    autoPowerBtnStartGuideLine, autoPowerBtnTopGuideLine, autoPowerTxt,
                    bluetoothBtnBottomGuideLine, bluetoothBtnStartGuideLine, bluetoothBtnTopGuideLine,
                    bluetoothSettingsTxt, btnBluetoothSettings, btnFAQ, btnHowToUse, btnOSS,
                    btnPrintCountSettings, btnPrintHistoryAutoDeleteSettings,
                    btnPrinterAutoPowerOffSettings, btnPrivacySettings, btnRegionSettings,
                    btnShootingTimer, btnTermsOfService, btnTrash, btnVersionUpgrade, divider1,
                    divider10, divider11, divider12, divider2, divider3, divider4, divider5, divider6,
                    divider7, divider8, divider9, dividerRegionSettings, faqBtnBottomGuideLine,
                    faqBtnStartGuideLine, faqBtnTopGuideLine, faqTextView,
                    howToUseBtnBottomGuideLine, howToUseBtnStartGuideLine, howToUseBtnTopGuideLine,
                    howToUseTextView, imageView, imageView1, imageView1StartGuideLine, imageView2,
                    imageView2StartGuideLine, imageView3, imageView3StartGuideLine, imageView4,
                    imageView4StartGuideLine, imageView5, imageView5StartGuideLine, imageView6,
                    imageView6StartGuideLine, imageView7, imageView7StartGuideLine, imageView8,
                    imageView8StartGuideLine, imageViewRegionSettings, imageViewStartGuideLine,
                    imageViewTrash, imageViewTrashStartGuideLine, binding_layoutStatusBar,
                    ossBtnBottomGuideLine, ossBtnStartGuideLine, ossBtnTopGuideLine, ossTextView,
                    printCountBtnBottomGuideLine, printCountBtnStartGuideLine,
                    printCountBtnTopGuideLine, printCountImage, printCountImageStartGuideLine,
                    printCountTextView, printHistoryAutoDeleteBtnBottomGuideLine,
                    printHistoryAutoDeleteBtnStartGuideLine, printHistoryAutoDeleteBtnTopGuideLine,
                    printHistoryAutoDeleteTextView, privacySettingBtnBottomGuideLine,
                    privacySettingBtnStartGuideLine, privacySettingBtnTopGuideLine,
                    privacySettingTextView, regionSettingsBtnBottomGuideLine,
                    regionSettingsBtnStartGuideLine, regionSettingsBtnTopGuideLine,
                    regionSettingsImageStartGuideLine, regionSettingsTextView,
                    shootingTimerBtnBottomGuideLine, shootingTimerBtnStartGuideLine,
                    shootingTimerBtnnTopGuideLine, shootingTimerTxt, termsOfServiceBtnBottomGuideLine,
                    termsOfServiceBtnStartGuideLine, termsOfServiceBtnTopGuideLine,
                    termsOfServiceTextView, trashBtnBottomGuideLine, trashBtnStartGuideLine,
                    trashBtnTopGuideLine, trashTxt, txtVersionNumber, txtVersionNumberTopGuideLine,
                    versionUpgradeBtnBottomGuideLine, versionUpgradeBtnStartGuideLine,
                    versionUpgradeBtnTopGuideLine, versionUpgradeTextView);
        }
        // Reached only through a break. getResourceName turns the integer id into its full name in
        // package:type/entry form, which is easier to match against the layout than the raw
        // number.
        String resourceName = rootView.getResources().getResourceName(id);
        // Worked case: if trashTxt is missing, the message is the fixed prefix followed by the
        // resource name ending in id/trashTxt. The exception type is NullPointerException, so a
        // caller catching another type will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Private, so bind is its only caller. It stores each argument unchanged and checks nothing
     * itself, relying on the null checks bind has already made.
     */
    private ActivitySettingsBinding(ConstraintLayout rootView,
            ImageView autoHistoryImageView,
            Guideline autoHistoryImageViewStartGuideLine,
            Guideline autoPowerBtnBottomGuideLine,
            Guideline autoPowerBtnStartGuideLine,
            Guideline autoPowerBtnTopGuideLine, TextView autoPowerTxt,
            Guideline bluetoothBtnBottomGuideLine,
            Guideline bluetoothBtnStartGuideLine,
            Guideline bluetoothBtnTopGuideLine, TextView bluetoothSettingsTxt,
            ConstraintLayout btnBluetoothSettings, ConstraintLayout btnFAQ,
            ConstraintLayout btnHowToUse, ConstraintLayout btnOSS,
            ConstraintLayout btnPrintCountSettings,
            ConstraintLayout btnPrintHistoryAutoDeleteSettings,
            ConstraintLayout btnPrinterAutoPowerOffSettings,
            ConstraintLayout btnPrivacySettings,
            ConstraintLayout btnRegionSettings, ConstraintLayout btnShootingTimer,
            ConstraintLayout btnTermsOfService, ConstraintLayout btnTrash,
            ConstraintLayout btnVersionUpgrade, View divider1,
            View divider10, View divider11, View divider12,
            View divider2, View divider3, View divider4,
            View divider5, View divider6, View divider7,
            View divider8, View divider9, View dividerRegionSettings,
            Guideline faqBtnBottomGuideLine, Guideline faqBtnStartGuideLine,
            Guideline faqBtnTopGuideLine, TextView faqTextView,
            Guideline howToUseBtnBottomGuideLine,
            Guideline howToUseBtnStartGuideLine,
            Guideline howToUseBtnTopGuideLine, TextView howToUseTextView,
            ImageView imageView, ImageView imageView1,
            Guideline imageView1StartGuideLine, ImageView imageView2,
            Guideline imageView2StartGuideLine, ImageView imageView3,
            Guideline imageView3StartGuideLine, ImageView imageView4,
            Guideline imageView4StartGuideLine, ImageView imageView5,
            Guideline imageView5StartGuideLine, ImageView imageView6,
            Guideline imageView6StartGuideLine, ImageView imageView7,
            Guideline imageView7StartGuideLine, ImageView imageView8,
            Guideline imageView8StartGuideLine,
            ImageView imageViewRegionSettings,
            Guideline imageViewStartGuideLine, ImageView imageViewTrash,
            Guideline imageViewTrashStartGuideLine,
            LayoutStatusBarBinding layoutStatusBar,
            Guideline ossBtnBottomGuideLine, Guideline ossBtnStartGuideLine,
            Guideline ossBtnTopGuideLine, TextView ossTextView,
            Guideline printCountBtnBottomGuideLine,
            Guideline printCountBtnStartGuideLine,
            Guideline printCountBtnTopGuideLine, ImageView printCountImage,
            Guideline printCountImageStartGuideLine,
            TextView printCountTextView,
            Guideline printHistoryAutoDeleteBtnBottomGuideLine,
            Guideline printHistoryAutoDeleteBtnStartGuideLine,
            Guideline printHistoryAutoDeleteBtnTopGuideLine,
            TextView printHistoryAutoDeleteTextView,
            Guideline privacySettingBtnBottomGuideLine,
            Guideline privacySettingBtnStartGuideLine,
            Guideline privacySettingBtnTopGuideLine,
            TextView privacySettingTextView,
            Guideline regionSettingsBtnBottomGuideLine,
            Guideline regionSettingsBtnStartGuideLine,
            Guideline regionSettingsBtnTopGuideLine,
            Guideline regionSettingsImageStartGuideLine,
            TextView regionSettingsTextView,
            Guideline shootingTimerBtnBottomGuideLine,
            Guideline shootingTimerBtnStartGuideLine,
            Guideline shootingTimerBtnnTopGuideLine, TextView shootingTimerTxt,
            Guideline termsOfServiceBtnBottomGuideLine,
            Guideline termsOfServiceBtnStartGuideLine,
            Guideline termsOfServiceBtnTopGuideLine,
            TextView termsOfServiceTextView, Guideline trashBtnBottomGuideLine,
            Guideline trashBtnStartGuideLine, Guideline trashBtnTopGuideLine,
            TextView trashTxt, TextView txtVersionNumber,
            Guideline txtVersionNumberTopGuideLine,
            Guideline versionUpgradeBtnBottomGuideLine,
            Guideline versionUpgradeBtnStartGuideLine,
            Guideline versionUpgradeBtnTopGuideLine,
            TextView versionUpgradeTextView) {
        // Stored as passed and later returned unchanged by getRoot.
        this.rootView = rootView;
        this.autoHistoryImageView = autoHistoryImageView;
        this.autoHistoryImageViewStartGuideLine = autoHistoryImageViewStartGuideLine;
        this.autoPowerBtnBottomGuideLine = autoPowerBtnBottomGuideLine;
        this.autoPowerBtnStartGuideLine = autoPowerBtnStartGuideLine;
        this.autoPowerBtnTopGuideLine = autoPowerBtnTopGuideLine;
        this.autoPowerTxt = autoPowerTxt;
        this.bluetoothBtnBottomGuideLine = bluetoothBtnBottomGuideLine;
        this.bluetoothBtnStartGuideLine = bluetoothBtnStartGuideLine;
        this.bluetoothBtnTopGuideLine = bluetoothBtnTopGuideLine;
        this.bluetoothSettingsTxt = bluetoothSettingsTxt;
        this.btnBluetoothSettings = btnBluetoothSettings;
        this.btnFAQ = btnFAQ;
        this.btnHowToUse = btnHowToUse;
        this.btnOSS = btnOSS;
        this.btnPrintCountSettings = btnPrintCountSettings;
        this.btnPrintHistoryAutoDeleteSettings = btnPrintHistoryAutoDeleteSettings;
        this.btnPrinterAutoPowerOffSettings = btnPrinterAutoPowerOffSettings;
        this.btnPrivacySettings = btnPrivacySettings;
        this.btnRegionSettings = btnRegionSettings;
        this.btnShootingTimer = btnShootingTimer;
        this.btnTermsOfService = btnTermsOfService;
        this.btnTrash = btnTrash;
        this.btnVersionUpgrade = btnVersionUpgrade;
        // Assignment order does not matter here, since each line writes a different final field.
        // What must line up is the parameter list with the argument list in bind.
        this.divider1 = divider1;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.dividerRegionSettings = dividerRegionSettings;
        this.faqBtnBottomGuideLine = faqBtnBottomGuideLine;
        this.faqBtnStartGuideLine = faqBtnStartGuideLine;
        this.faqBtnTopGuideLine = faqBtnTopGuideLine;
        this.faqTextView = faqTextView;
        this.howToUseBtnBottomGuideLine = howToUseBtnBottomGuideLine;
        this.howToUseBtnStartGuideLine = howToUseBtnStartGuideLine;
        this.howToUseBtnTopGuideLine = howToUseBtnTopGuideLine;
        this.howToUseTextView = howToUseTextView;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.imageView1StartGuideLine = imageView1StartGuideLine;
        this.imageView2 = imageView2;
        this.imageView2StartGuideLine = imageView2StartGuideLine;
        this.imageView3 = imageView3;
        this.imageView3StartGuideLine = imageView3StartGuideLine;
        this.imageView4 = imageView4;
        this.imageView4StartGuideLine = imageView4StartGuideLine;
        this.imageView5 = imageView5;
        this.imageView5StartGuideLine = imageView5StartGuideLine;
        this.imageView6 = imageView6;
        this.imageView6StartGuideLine = imageView6StartGuideLine;
        this.imageView7 = imageView7;
        this.imageView7StartGuideLine = imageView7StartGuideLine;
        this.imageView8 = imageView8;
        this.imageView8StartGuideLine = imageView8StartGuideLine;
        this.imageViewRegionSettings = imageViewRegionSettings;
        this.imageViewStartGuideLine = imageViewStartGuideLine;
        this.imageViewTrash = imageViewTrash;
        this.imageViewTrashStartGuideLine = imageViewTrashStartGuideLine;
        // The field receives the nested LayoutStatusBarBinding passed in, not the raw status bar
        // view.
        this.layoutStatusBar = layoutStatusBar;
        this.ossBtnBottomGuideLine = ossBtnBottomGuideLine;
        this.ossBtnStartGuideLine = ossBtnStartGuideLine;
        this.ossBtnTopGuideLine = ossBtnTopGuideLine;
        this.ossTextView = ossTextView;
        this.printCountBtnBottomGuideLine = printCountBtnBottomGuideLine;
        this.printCountBtnStartGuideLine = printCountBtnStartGuideLine;
        this.printCountBtnTopGuideLine = printCountBtnTopGuideLine;
        this.printCountImage = printCountImage;
        this.printCountImageStartGuideLine = printCountImageStartGuideLine;
        this.printCountTextView = printCountTextView;
        this.printHistoryAutoDeleteBtnBottomGuideLine = printHistoryAutoDeleteBtnBottomGuideLine;
        this.printHistoryAutoDeleteBtnStartGuideLine = printHistoryAutoDeleteBtnStartGuideLine;
        this.printHistoryAutoDeleteBtnTopGuideLine = printHistoryAutoDeleteBtnTopGuideLine;
        this.printHistoryAutoDeleteTextView = printHistoryAutoDeleteTextView;
        this.privacySettingBtnBottomGuideLine = privacySettingBtnBottomGuideLine;
        this.privacySettingBtnStartGuideLine = privacySettingBtnStartGuideLine;
        this.privacySettingBtnTopGuideLine = privacySettingBtnTopGuideLine;
        this.privacySettingTextView = privacySettingTextView;
        this.regionSettingsBtnBottomGuideLine = regionSettingsBtnBottomGuideLine;
        this.regionSettingsBtnStartGuideLine = regionSettingsBtnStartGuideLine;
        this.regionSettingsBtnTopGuideLine = regionSettingsBtnTopGuideLine;
        this.regionSettingsImageStartGuideLine = regionSettingsImageStartGuideLine;
        this.regionSettingsTextView = regionSettingsTextView;
        this.shootingTimerBtnBottomGuideLine = shootingTimerBtnBottomGuideLine;
        this.shootingTimerBtnStartGuideLine = shootingTimerBtnStartGuideLine;
        this.shootingTimerBtnnTopGuideLine = shootingTimerBtnnTopGuideLine;
        this.shootingTimerTxt = shootingTimerTxt;
        this.termsOfServiceBtnBottomGuideLine = termsOfServiceBtnBottomGuideLine;
        this.termsOfServiceBtnStartGuideLine = termsOfServiceBtnStartGuideLine;
        this.termsOfServiceBtnTopGuideLine = termsOfServiceBtnTopGuideLine;
        this.termsOfServiceTextView = termsOfServiceTextView;
        this.trashBtnBottomGuideLine = trashBtnBottomGuideLine;
        this.trashBtnStartGuideLine = trashBtnStartGuideLine;
        this.trashBtnTopGuideLine = trashBtnTopGuideLine;
        this.trashTxt = trashTxt;
        this.txtVersionNumber = txtVersionNumber;
        this.txtVersionNumberTopGuideLine = txtVersionNumberTopGuideLine;
        this.versionUpgradeBtnBottomGuideLine = versionUpgradeBtnBottomGuideLine;
        this.versionUpgradeBtnStartGuideLine = versionUpgradeBtnStartGuideLine;
        this.versionUpgradeBtnTopGuideLine = versionUpgradeBtnTopGuideLine;
        // Every final field must be assigned before the constructor ends. Dropping one of these
        // lines is a compile error, so no field can be left unset.
        this.versionUpgradeTextView = versionUpgradeTextView;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers get the
     * root without a cast. It returns the same instance on every call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
