/*
 * Binds the activity_qr_share layout to typed fields: six guidelines, an included status bar, a
 * background container, an image view and a text view. inflate creates the view tree and passes
 * its root to bind. bind looks up each child in a fixed order, wraps the status bar in its own
 * binding, and builds the instance. The first missing ID stops bind with a NullPointerException
 * carrying that ID's resource name.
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

public final class ActivityQrShareBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The guideline fields are bound like ordinary views, so each one must be present in the layout
   * or bind fails.
   */
  public final Guideline guideLineAppBottom;

  public final Guideline guideLineAppTop;

  public final Guideline guideLineEnd;

  public final Guideline guideLineStart;

  public final Guideline guideLineTextTop;

  public final Guideline guideLineTop;

  public final LayoutStatusBarBinding layoutStatusBar;

  public final ConstraintLayout linearLayoutQRBackground;

  public final ImageView qrToShare;

  public final TextView textView4;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has succeeded.
   */
  private ActivityQrShareBinding(ConstraintLayout rootView, Guideline guideLineAppBottom,
      Guideline guideLineAppTop, Guideline guideLineEnd, Guideline guideLineStart,
      Guideline guideLineTextTop, Guideline guideLineTop, LayoutStatusBarBinding layoutStatusBar,
      ConstraintLayout linearLayoutQRBackground, ImageView qrToShare, TextView textView4) {
    this.rootView = rootView;
    this.guideLineAppBottom = guideLineAppBottom;
    this.guideLineAppTop = guideLineAppTop;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.guideLineTextTop = guideLineTextTop;
    this.guideLineTop = guideLineTop;
    this.layoutStatusBar = layoutStatusBar;
    this.linearLayoutQRBackground = linearLayoutQRBackground;
    this.qrToShare = qrToShare;
    this.textView4 = textView4;
  }

  public static ActivityQrShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQrShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root itself. Passing
    // parent still gives the root matching layout parameters.
    View root = inflater.inflate(R.layout.activity_qr_share, parent, false);
    // When attachToParent is true, parent must not be null.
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
   * Lookups run in a fixed order and stop at the first null. For example, if guideLineTop and
   * qrToShare were both absent, the error names guideLineTop.
   */
  public static ActivityQrShareBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id tracks the view being looked up, so the error below names exactly the one that was not
      // found.
      id = R.id.guideLineAppBottom;
      Guideline guideLineAppBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineAppBottom);
      if (guideLineAppBottom == null) {
        break missingId;
      }

      id = R.id.guideLineAppTop;
      Guideline guideLineAppTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineAppTop);
      if (guideLineAppTop == null) {
        break missingId;
      }

      id = R.id.guideLineEnd;
      Guideline guideLineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineEnd);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guideLineStart;
      Guideline guideLineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineStart);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.guideLineTextTop;
      Guideline guideLineTextTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineTextTop);
      if (guideLineTextTop == null) {
        break missingId;
      }

      id = R.id.guideLineTop;
      Guideline guideLineTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineTop);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, R.id.layoutStatusBar);
      if (layoutStatusBar == null) {
        break missingId;
      }
      // The included layout is checked for presence as a plain View, and only then wrapped. Its
      // own bind throws if one of its inner children is missing.
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.linearLayoutQRBackground;
      ConstraintLayout linearLayoutQRBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayoutQRBackground);
      if (linearLayoutQRBackground == null) {
        break missingId;
      }

      id = R.id.qrToShare;
      // The cast throws a ClassCastException if the view under this ID is not an ImageView.
      ImageView qrToShare = (ImageView) ViewBindings.findChildViewById(rootView, R.id.qrToShare);
      if (qrToShare == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which fails if the layout's root is any other
      // type.
      return new ActivityQrShareBinding((ConstraintLayout) rootView, guideLineAppBottom,
          guideLineAppTop, guideLineEnd, guideLineStart, guideLineTextTop, guideLineTop,
          binding_layoutStatusBar, linearLayoutQRBackground, qrToShare, textView4);
    }
    // Reached only by a break, after id has been set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
