/*
 * Binds the dialog_privacy_settings layout to typed fields. inflate builds the tree from resources
 * and passes it to bind, which looks up ten required child views by id and hands them to the
 * private constructor. If any lookup returns null, bind stops at that view and throws with its
 * resource name, so every field of a returned instance is set. The fields include two RadioButton
 * references next to a RadioGroup, plus a ScrollView and a WebView, all final references to views
 * that live under getRoot.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogPrivacySettingsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it must be a ConstraintLayout, since bind casts the given view
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton allowLogs;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout btnForSettingsContainer;

  /**
   * btnOkSettings is typed as a RelativeLayout, not a Button, so code using it gets RelativeLayout
   * APIs; if the layout declares this id on another class, the typed lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnOkSettings;

  @NonNull
  public final RadioButton dontAllowLogs;

  @NonNull
  public final RadioGroup privacyOptionsRadioGroup;

  @NonNull
  public final ConstraintLayout privacySettingsOptions;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final WebView webview;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private DialogPrivacySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton allowLogs, @NonNull Button btnCancel,
      @NonNull ConstraintLayout btnForSettingsContainer, @NonNull RelativeLayout btnOkSettings,
      @NonNull RadioButton dontAllowLogs, @NonNull RadioGroup privacyOptionsRadioGroup,
      @NonNull ConstraintLayout privacySettingsOptions, @NonNull ScrollView scrollView,
      @NonNull TextView txtDialogTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.allowLogs = allowLogs;
    this.btnCancel = btnCancel;
    this.btnForSettingsContainer = btnForSettingsContainer;
    this.btnOkSettings = btnOkSettings;
    this.dontAllowLogs = dontAllowLogs;
    this.privacyOptionsRadioGroup = privacyOptionsRadioGroup;
    this.privacySettingsOptions = privacySettingsOptions;
    this.scrollView = scrollView;
    this.txtDialogTitle = txtDialogTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_privacy_settings, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacySettingsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup leave the block at once with id still holding the id that
    // was not found.
    missingId: {
      // Ids are checked in field order, so the exception names the earliest missing view in that
      // order, not every missing one.
      id = R.id.allowLogs;
      RadioButton allowLogs = ViewBindings.findChildViewById(rootView, id);
      if (allowLogs == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnForSettingsContainer;
      ConstraintLayout btnForSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnForSettingsContainer == null) {
        break missingId;
      }

      id = R.id.btnOkSettings;
      RelativeLayout btnOkSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSettings == null) {
        break missingId;
      }

      id = R.id.dontAllowLogs;
      RadioButton dontAllowLogs = ViewBindings.findChildViewById(rootView, id);
      if (dontAllowLogs == null) {
        break missingId;
      }

      id = R.id.privacyOptionsRadioGroup;
      RadioGroup privacyOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyOptionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.privacySettingsOptions;
      ConstraintLayout privacySettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsOptions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The WebView is only located here; bind loads no content into it and sets no options on it.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned views; casting the root to ConstraintLayout
      // throws ClassCastException if the layout's top element is of another class.
      return new DialogPrivacySettingsBinding((ConstraintLayout) rootView, allowLogs, btnCancel,
          btnForSettingsContainer, btnOkSettings, dontAllowLogs, privacyOptionsRadioGroup,
          privacySettingsOptions, scrollView, txtDialogTitle, webview);
    }
    // getResourceName converts the failed id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
