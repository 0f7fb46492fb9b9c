/*
 * Binds the dialog_edit_options layout, a ConstraintLayout holding five Buttons and eleven
 * Guidelines. Buttons and guidelines are looked up together in one pass through bind, which both
 * inflate overloads call; each of the sixteen children must be present or bind throws, so the
 * binding is all-or-nothing. Each button has a matching top guideline field, and the remaining
 * guidelines are named for the top, bottom, start and end edges and for the button start and end.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogEditOptionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helper views that are not drawn; exposing them lets code reach
   * them like any other child, for example to move a position through their layout params.
   */
  public final Guideline bottomGuideline;

  public final Guideline btnEndGuideline;

  public final Guideline btnStartGuideline;

  /**
   * Fields come in pairs sharing a prefix, e.g. cancelButton with cancelButtonTopGuideline; the
   * binding itself records no link between a button and its guideline.
   */
  public final Button cancelButton;

  public final Guideline cancelButtonTopGuideline;

  public final Button deleteButton;

  public final Guideline deleteButtonTopGuideline;

  public final Button duplicateAndCreateButton;

  public final Guideline duplicateAndCreateButtonTopGuideline;

  public final Button editButton;

  public final Guideline editButtonTopGuideline;

  public final Guideline endGuideline;

  public final Button shareButton;

  public final Guideline shareButtonTopGuideline;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  /**
   * Takes all seventeen views in the same alphabetical order as the fields; since there are only
   * two child types, swapping two arguments of the same type would still compile, so the call in
   * bind must stay in step with this list.
   */
  private DialogEditOptionsBinding(ConstraintLayout rootView, Guideline bottomGuideline,
      Guideline btnEndGuideline, Guideline btnStartGuideline, Button cancelButton,
      Guideline cancelButtonTopGuideline, Button deleteButton, Guideline deleteButtonTopGuideline,
      Button duplicateAndCreateButton, Guideline duplicateAndCreateButtonTopGuideline,
      Button editButton, Guideline editButtonTopGuideline, Guideline endGuideline,
      Button shareButton, Guideline shareButtonTopGuideline, Guideline startGuideline,
      Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.btnEndGuideline = btnEndGuideline;
    this.btnStartGuideline = btnStartGuideline;
    this.cancelButton = cancelButton;
    this.cancelButtonTopGuideline = cancelButtonTopGuideline;
    this.deleteButton = deleteButton;
    this.deleteButtonTopGuideline = deleteButtonTopGuideline;
    this.duplicateAndCreateButton = duplicateAndCreateButton;
    this.duplicateAndCreateButtonTopGuideline = duplicateAndCreateButtonTopGuideline;
    this.editButton = editButton;
    this.editButtonTopGuideline = editButtonTopGuideline;
    this.endGuideline = endGuideline;
    this.shareButton = shareButton;
    this.shareButtonTopGuideline = shareButtonTopGuideline;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }

  public static DialogEditOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEditOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which bind needs; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_edit_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditOptionsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, from bottomGuideline to
      // topGuideline, and the first absent one is the one named in the error; e.g. if editButton
      // and shareButton are both missing, only editButton is reported.
      id = R.id.bottomGuideline;
      // Each cast assumes the id maps to that widget type; an id holding a different view type
      // throws ClassCastException instead of the missing-view message.
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btnEndGuideline;
      Guideline btnEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (btnEndGuideline == null) {
        break missingId;
      }

      id = R.id.btnStartGuideline;
      Guideline btnStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (btnStartGuideline == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelButtonTopGuideline;
      Guideline cancelButtonTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteButtonTopGuideline;
      Guideline deleteButtonTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.duplicateAndCreateButton;
      Button duplicateAndCreateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (duplicateAndCreateButton == null) {
        break missingId;
      }

      id = R.id.duplicateAndCreateButtonTopGuideline;
      Guideline duplicateAndCreateButtonTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (duplicateAndCreateButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editButtonTopGuideline;
      Guideline editButtonTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (editButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareButtonTopGuideline;
      Guideline shareButtonTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (shareButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reaching here means all sixteen lookups succeeded; the root cast runs last, so a root that
      // is not a ConstraintLayout fails only after every child check passes.
      return new DialogEditOptionsBinding((ConstraintLayout) rootView, bottomGuideline,
          btnEndGuideline, btnStartGuideline, cancelButton, cancelButtonTopGuideline, deleteButton,
          deleteButtonTopGuideline, duplicateAndCreateButton, duplicateAndCreateButtonTopGuideline,
          editButton, editButtonTopGuideline, endGuideline, shareButton, shareButtonTopGuideline,
          startGuideline, topGuideline);
    }
    // id still holds the last id tried, which is the one that came back null, and getResourceName
    // renders it as a package:type/entry name, e.g. ending id/shareButtonTopGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
