/*
 * Binds the activity_privacy_policy_settings layout to typed fields covering its radio buttons,
 * buttons, guidelines, text views and web view. inflate creates the view tree and passes the root
 * to bind. bind looks up every required child in a fixed order and then calls the private
 * constructor with all of them. One field is not looked up at all: privacyContainer is taken from
 * the root view itself, so it and getRoot refer to the same object. A missing child ends bind with
 * a NullPointerException that names the first absent ID in lookup order.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyPolicySettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RadioButton allowLogs;

  public final Button btnCancel;

  public final ConstraintLayout btnForSettingsContainer;

  public final RelativeLayout btnForWalkThroughContainer;

  public final ConstraintLayout btnHolderPrivacySettings;

  public final RelativeLayout btnOkSettings;

  public final RadioButton dontAllowLogs;

  public final ImageView imageViewArrow;

  /**
   * A constraint guideline. It is bound like any other view and must exist in the layout even
   * though callers may never touch it.
   */
  public final Guideline leftMarginGuideline;

  public final TextView okBtn;

  /**
   * This is the same object as rootView, not a separate child; see bind.
   */
  public final ConstraintLayout privacyContainer;

  public final RadioGroup privacyOptionsRadioGroup;

  public final TextView privacyPolicyDescription;

  public final TextView privacyPolicyTitle;

  public final ConstraintLayout privacySettingsOptions;

  public final Guideline rightMarginGuideline;

  public final TextView txtViewAgree;

  public final View view2;

  public final WebView webview;

  /**
   * Receives only non-null views, because bind breaks out before reaching this call if any lookup
   * fails; all fields are final.
   */
  private ActivityPrivacyPolicySettingsBinding(ConstraintLayout rootView, RadioButton allowLogs,
      Button btnCancel, ConstraintLayout btnForSettingsContainer,
      RelativeLayout btnForWalkThroughContainer, ConstraintLayout btnHolderPrivacySettings,
      RelativeLayout btnOkSettings, RadioButton dontAllowLogs, ImageView imageViewArrow,
      Guideline leftMarginGuideline, TextView okBtn, ConstraintLayout privacyContainer,
      RadioGroup privacyOptionsRadioGroup, TextView privacyPolicyDescription,
      TextView privacyPolicyTitle, ConstraintLayout privacySettingsOptions,
      Guideline rightMarginGuideline, TextView txtViewAgree, View view2, WebView webview) {
    this.rootView = rootView;
    this.allowLogs = allowLogs;
    this.btnCancel = btnCancel;
    this.btnForSettingsContainer = btnForSettingsContainer;
    this.btnForWalkThroughContainer = btnForWalkThroughContainer;
    this.btnHolderPrivacySettings = btnHolderPrivacySettings;
    this.btnOkSettings = btnOkSettings;
    this.dontAllowLogs = dontAllowLogs;
    this.imageViewArrow = imageViewArrow;
    this.leftMarginGuideline = leftMarginGuideline;
    this.okBtn = okBtn;
    this.privacyContainer = privacyContainer;
    this.privacyOptionsRadioGroup = privacyOptionsRadioGroup;
    this.privacyPolicyDescription = privacyPolicyDescription;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.privacySettingsOptions = privacySettingsOptions;
    this.rightMarginGuideline = rightMarginGuideline;
    this.txtViewAgree = txtViewAgree;
    this.view2 = view2;
    this.webview = webview;
  }

  /**
   * Uses no parent, so the inflated root has no layout parameters from a container until the
   * caller adds it somewhere.
   */
  public static ActivityPrivacyPolicySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrivacyPolicySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root and not the parent; bind
    // depends on receiving that root.
    View root = inflater.inflate(R.layout.activity_privacy_policy_settings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups follow a fixed order, and the first failure ends the search. For example, if both
   * okBtn and webview were absent, okBtn is checked first, so the message names okBtn and webview
   * is never looked up.
   */
  public static ActivityPrivacyPolicySettingsBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id must be updated before each lookup; without it, the error message would name a view
      // that was found earlier.
      id = R.id.allowLogs;
      RadioButton allowLogs = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.allowLogs);
      if (allowLogs == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnForSettingsContainer;
      ConstraintLayout btnForSettingsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btnForSettingsContainer);
      if (btnForSettingsContainer == null) {
        break missingId;
      }

      id = R.id.btnForWalkThroughContainer;
      RelativeLayout btnForWalkThroughContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.btnForWalkThroughContainer);
      if (btnForWalkThroughContainer == null) {
        break missingId;
      }

      id = R.id.btnHolderPrivacySettings;
      ConstraintLayout btnHolderPrivacySettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btnHolderPrivacySettings);
      if (btnHolderPrivacySettings == null) {
        break missingId;
      }

      id = R.id.btnOkSettings;
      RelativeLayout btnOkSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.btnOkSettings);
      if (btnOkSettings == null) {
        break missingId;
      }

      id = R.id.dontAllowLogs;
      RadioButton dontAllowLogs = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.dontAllowLogs);
      if (dontAllowLogs == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewArrow);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.leftMarginGuideline);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.okBtn);
      if (okBtn == null) {
        break missingId;
      }

      // There is no lookup or id update here because this view is the root.
      // ViewBindings.findChildViewById searches only the views under rootView, so it could not
      // return the root. The cast requires the root to be a ConstraintLayout.
      ConstraintLayout privacyContainer = (ConstraintLayout) rootView;

      id = R.id.privacyOptionsRadioGroup;
      RadioGroup privacyOptionsRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.privacyOptionsRadioGroup);
      if (privacyOptionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.privacyPolicyDescription;
      TextView privacyPolicyDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacyPolicyDescription);
      if (privacyPolicyDescription == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitle;
      TextView privacyPolicyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacyPolicyTitle);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.privacySettingsOptions;
      ConstraintLayout privacySettingsOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.privacySettingsOptions);
      if (privacySettingsOptions == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.rightMarginGuideline);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.txtViewAgree;
      TextView txtViewAgree = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtViewAgree);
      if (txtViewAgree == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.webview;
      // The cast throws a ClassCastException if the view with this ID is not a WebView; bind only
      // guards against absence.
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Here rootView is cast a second time for the rootView field, so both that field and
      // privacyContainer hold the root.
      return new ActivityPrivacyPolicySettingsBinding((ConstraintLayout) rootView, allowLogs,
          btnCancel, btnForSettingsContainer, btnForWalkThroughContainer, btnHolderPrivacySettings,
          btnOkSettings, dontAllowLogs, imageViewArrow, leftMarginGuideline, okBtn, privacyContainer,
          privacyOptionsRadioGroup, privacyPolicyDescription, privacyPolicyTitle,
          privacySettingsOptions, rightMarginGuideline, txtViewAgree, view2, webview);
    }
    // Reached only after a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
