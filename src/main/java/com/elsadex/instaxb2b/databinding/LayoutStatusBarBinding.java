/*
 * Gives typed access to the views of the layout_status_bar layout: four TextViews, three image
 * views, a title ConstraintLayout, three plain views, the root ConstraintLayout, and a nested
 * binding for an included connection-status layout. The inflate overloads end in bind, which looks
 * up each required child in a fixed order. It throws on the first one absent and otherwise builds
 * the binding. The included layout is found as a plain view first and then handed to its own
 * binding's bind.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutStatusBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgHome;

  @NonNull
  public final AppCompatImageView imgSettings;

  /**
   * Holds the nested binding, not the raw view found by id, so callers reach the included layout
   * through that binding's members.
   */
  @NonNull
  public final LayoutBtConnectionStatusBinding layoutBtConnectionStatus;

  @NonNull
  public final TextView printHistoryTxtEventName;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout statusArea;

  @NonNull
  public final ConstraintLayout titleArea;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final View viewBackBtnArea;

  @NonNull
  public final View viewMarginImgSettings;

  @NonNull
  public final View viewMarginStart;

  private LayoutStatusBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSelect, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgHome, @NonNull AppCompatImageView imgSettings,
      @NonNull LayoutBtConnectionStatusBinding layoutBtConnectionStatus,
      @NonNull TextView printHistoryTxtEventName, @NonNull ConstraintLayout statusArea,
      @NonNull ConstraintLayout titleArea, @NonNull TextView txtEventName,
      @NonNull View viewBackBtnArea, @NonNull View viewMarginImgSettings,
      @NonNull View viewMarginStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.imgBack = imgBack;
    this.imgHome = imgHome;
    this.imgSettings = imgSettings;
    this.layoutBtConnectionStatus = layoutBtConnectionStatus;
    this.printHistoryTxtEventName = printHistoryTxtEventName;
    this.statusArea = statusArea;
    this.titleArea = titleArea;
    this.txtEventName = txtEventName;
    this.viewBackBtnArea = viewBackBtnArea;
    this.viewMarginImgSettings = viewMarginImgSettings;
    this.viewMarginStart = viewMarginStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the parent only shapes layout params; attaching happens next
    // via parent.addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusBarBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id goes into the error message.
    int id;
    // Example: if imgHome is absent, btnCancel, btnSelect and imgBack are found, id becomes
    // R.id.imgHome and the lookup returns null. The block is then left before imgSettings or the
    // nested layout is touched.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, R.id.btnSelect);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHome;
      AppCompatImageView imgHome = ViewBindings.findChildViewById(rootView, R.id.imgHome);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      AppCompatImageView imgSettings = ViewBindings.findChildViewById(rootView, R.id.imgSettings);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.layoutBtConnectionStatus;
      View layoutBtConnectionStatus = ViewBindings.findChildViewById(rootView, R.id.layoutBtConnectionStatus);
      if (layoutBtConnectionStatus == null) {
        break missingId;
      }
      // The nested bind runs on the included view just found; if it throws, that exception leaves
      // this method directly, bypassing the break and the message built below.
      LayoutBtConnectionStatusBinding binding_layoutBtConnectionStatus = LayoutBtConnectionStatusBinding.bind(layoutBtConnectionStatus);

      id = R.id.printHistoryTxtEventName;
      TextView printHistoryTxtEventName = ViewBindings.findChildViewById(rootView, R.id.printHistoryTxtEventName);
      if (printHistoryTxtEventName == null) {
        break missingId;
      }

      // The root is the statusArea itself, so it is cast instead of searched for; a root of
      // another class throws ClassCastException here.
      ConstraintLayout statusArea = (ConstraintLayout) rootView;

      id = R.id.titleArea;
      ConstraintLayout titleArea = ViewBindings.findChildViewById(rootView, R.id.titleArea);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      TextView txtEventName = ViewBindings.findChildViewById(rootView, R.id.txtEventName);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.viewBackBtnArea;
      View viewBackBtnArea = ViewBindings.findChildViewById(rootView, R.id.viewBackBtnArea);
      if (viewBackBtnArea == null) {
        break missingId;
      }

      id = R.id.viewMarginImgSettings;
      View viewMarginImgSettings = ViewBindings.findChildViewById(rootView, R.id.viewMarginImgSettings);
      if (viewMarginImgSettings == null) {
        break missingId;
      }

      id = R.id.viewMarginStart;
      View viewMarginStart = ViewBindings.findChildViewById(rootView, R.id.viewMarginStart);
      if (viewMarginStart == null) {
        break missingId;
      }

      // Reached only after all twelve lookups and the nested bind succeed; the root is cast again,
      // so rootView and statusArea are one object.
      return new LayoutStatusBarBinding((ConstraintLayout) rootView, btnCancel, btnSelect, imgBack,
          imgHome, imgSettings, binding_layoutBtConnectionStatus, printHistoryTxtEventName,
          statusArea, titleArea, txtEventName, viewBackBtnArea, viewMarginImgSettings,
          viewMarginStart);
    }
    // getResourceName turns the failing id into its package:type/entry name for the unchecked
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
