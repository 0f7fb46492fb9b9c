/*
 * Gives typed access to 17 views of the activity_frame_edit layout: buttons, image buttons,
 * containers and ConstraintLayout guidelines. The static inflate methods create the view tree from
 * the layout resource and pass its root to bind. bind fetches each view by id, stops at the first
 * one that is absent, and reports it by resource name in a NullPointerException. Unlike a binding
 * that wraps included layouts, every field here is a direct view reference. A successfully built
 * instance therefore has every field set.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means a caller obtains an instance only through bind or inflate.
 */
public final class ActivityFrameEditBinding implements ViewBinding {
    /**
     * The layout's top view, exposed through getRoot. bind casts its argument to this type without
     * checking first.
     */
    private final ConstraintLayout rootView;
  
    public final ConstraintLayout actionBtnContainer;
  
    public final Guideline actionBtnTopGuideLine;
  
    public final ConstraintLayout bottomOptionsLayout;
  
    public final Guideline btnTopGuideline;
  
    public final ConstraintLayout buttonLayout;
  
    public final Guideline buttonLayoutMiddleGuideline;
  
    /**
     * buttonReset and buttonRotate are ImageViews, not Buttons, so they have no button text or
     * styling of their own.
     */
    public final ImageView buttonReset;
  
    public final ImageView buttonRotate;
  
    public final Guideline cancelBtnEndGuideLine;
  
    public final Guideline cancelBtnStartGuideLine;
  
    public final Button cancelButton;
  
    public final Guideline cardAreaBottom;
  
    public final Guideline cardAreaTop;
  
    public final FrameLayout cardContainer;
  
    public final Guideline okBtnEndGuideLine;
  
    public final Guideline okBtnStartGuideLine;
  
    public final Button okButton;
  
    /**
     * Shortcut that inflates with no parent, so the caller must attach the returned root itself.
     */
    public static ActivityFrameEditBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
  
    public static ActivityFrameEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToRoot) {
      // attachToRoot is always false here. Attaching happens below, so that bind runs on the same
      // detached-or-attached root either way.
      View root = inflater.inflate(R.layout.activity_frame_edit, parent, false);
      // parent must not be null when attachToRoot is true, since it is used directly for addView.
      if (attachToRoot) {
        parent.addView(root);
      }
      // Any missing view makes bind throw, so no partly filled binding escapes.
      return bind(root);
    }
  
    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }
  
    private ActivityFrameEditBinding(ConstraintLayout rootView,
        ConstraintLayout actionBtnContainer, Guideline actionBtnTopGuideLine,
        ConstraintLayout bottomOptionsLayout, Guideline btnTopGuideline,
        ConstraintLayout buttonLayout, Guideline buttonLayoutMiddleGuideline, ImageView buttonReset,
        ImageView buttonRotate, Guideline cancelBtnEndGuideLine,
        Guideline cancelBtnStartGuideLine, Button cancelButton, Guideline cardAreaBottom,
        Guideline cardAreaTop, FrameLayout cardContainer, Guideline okBtnEndGuideLine,
        Guideline okBtnStartGuideLine, Button okButton) {
      this.rootView = rootView;
      this.actionBtnContainer = actionBtnContainer;
      this.actionBtnTopGuideLine = actionBtnTopGuideLine;
      this.bottomOptionsLayout = bottomOptionsLayout;
      this.btnTopGuideline = btnTopGuideline;
      this.buttonLayout = buttonLayout;
      this.buttonLayoutMiddleGuideline = buttonLayoutMiddleGuideline;
      this.buttonReset = buttonReset;
      this.buttonRotate = buttonRotate;
      this.cancelBtnEndGuideLine = cancelBtnEndGuideLine;
      this.cancelBtnStartGuideLine = cancelBtnStartGuideLine;
      this.cancelButton = cancelButton;
      this.cardAreaBottom = cardAreaBottom;
      this.cardAreaTop = cardAreaTop;
      this.cardContainer = cardContainer;
      this.okBtnEndGuideLine = okBtnEndGuideLine;
      this.okBtnStartGuideLine = okBtnStartGuideLine;
      this.okButton = okButton;
    }
  
    /**
     * Lookups run in field order inside a labeled block. Any null breaks out of the block and
     * skips the constructor call.
     */
    public static ActivityFrameEditBinding bind(View rootView) {
      // On the first missing view, id holds its resource id for the error message.
      int id;
      missingId: {
        id = R.id.actionBtnContainer;
        // findChildViewById searches within rootView, and the cast assumes the layout declares
        // this id on a ConstraintLayout.
        ConstraintLayout actionBtnContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionBtnContainer == null) {
          break missingId;
        }
  
        id = R.id.actionBtnTopGuideLine;
        Guideline actionBtnTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (actionBtnTopGuideLine == null) {
          break missingId;
        }
  
        id = R.id.bottomOptionsLayout;
        ConstraintLayout bottomOptionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomOptionsLayout == null) {
          break missingId;
        }
  
        id = R.id.btnTopGuideline;
        Guideline btnTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (btnTopGuideline == null) {
          break missingId;
        }
  
        id = R.id.buttonLayout;
        ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (buttonLayout == null) {
          break missingId;
        }
  
        id = R.id.buttonLayoutMiddleGuideline;
        Guideline buttonLayoutMiddleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (buttonLayoutMiddleGuideline == null) {
          break missingId;
        }
  
        id = R.id.buttonReset;
        // Cast to ImageView. If the layout put this id on a view of an unrelated type, the cast
        // would fail with ClassCastException instead of the missing-view error.
        ImageView buttonReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (buttonReset == null) {
          break missingId;
        }
  
        id = R.id.buttonRotate;
        ImageView buttonRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (buttonRotate == null) {
          break missingId;
        }
  
        id = R.id.cancelBtnEndGuideLine;
        Guideline cancelBtnEndGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (cancelBtnEndGuideLine == null) {
          break missingId;
        }
  
        id = R.id.cancelBtnStartGuideLine;
        Guideline cancelBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (cancelBtnStartGuideLine == null) {
          break missingId;
        }
  
        id = R.id.cancelButton;
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
          break missingId;
        }
  
        id = R.id.cardAreaBottom;
        Guideline cardAreaBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (cardAreaBottom == null) {
          break missingId;
        }
  
        id = R.id.cardAreaTop;
        Guideline cardAreaTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (cardAreaTop == null) {
          break missingId;
        }
  
        id = R.id.cardContainer;
        // cardContainer is typed as a FrameLayout, so callers get FrameLayout's child layout rules
        // when placing content in it.
        FrameLayout cardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (cardContainer == null) {
          break missingId;
        }
  
        id = R.id.okBtnEndGuideLine;
        Guideline okBtnEndGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (okBtnEndGuideLine == null) {
          break missingId;
        }
  
        id = R.id.okBtnStartGuideLine;
        Guideline okBtnStartGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (okBtnStartGuideLine == null) {
          break missingId;
        }
  
        id = R.id.okButton;
        Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (okButton == null) {
          break missingId;
        }
  
        // Runs only after all 17 views are found. The cast of rootView is the single place where
        // the root's type is enforced.
        return new ActivityFrameEditBinding((ConstraintLayout) rootView, actionBtnContainer,
            actionBtnTopGuideLine, bottomOptionsLayout, btnTopGuideline, buttonLayout,
            buttonLayoutMiddleGuideline, buttonReset, buttonRotate, cancelBtnEndGuideLine,
            cancelBtnStartGuideLine, cancelButton, cardAreaBottom, cardAreaTop, cardContainer,
            okBtnEndGuideLine, okBtnStartGuideLine, okButton);
      }
      // id still holds the id of the lookup that failed, and getResourceName converts it into a
      // readable package:type/entry string for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as a NullPointerException. Views listed after the missing one are never checked, so
      // only the first absence appears in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
