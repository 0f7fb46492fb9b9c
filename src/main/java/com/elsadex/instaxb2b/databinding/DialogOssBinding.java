/*
 * Binds the dialog_oss layout: a Button, a ScrollView and two TextViews under a ConstraintLayout
 * root. bind, reached directly or through either inflate overload, resolves the four children by
 * id once and constructs the binding only when all are present.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogOssBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnClose;

  /**
   * The ScrollView and the TextViews are bound as separate fields; the binding does not record
   * which view sits inside which, so textDesc is reached directly rather than through scrollView.
   */
  public final ScrollView scrollView;

  public final TextView textDesc;

  public final TextView txtDialogTitle;

  private DialogOssBinding(ConstraintLayout rootView, Button btnClose, ScrollView scrollView,
      TextView textDesc, TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.scrollView = scrollView;
    this.textDesc = textDesc;
    this.txtDialogTitle = txtDialogTitle;
  }

  public static DialogOssBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogOssBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root rather than parent, which
    // bind needs; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_oss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogOssBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      return new DialogOssBinding((ConstraintLayout) rootView, btnClose, scrollView, textDesc,
          txtDialogTitle);
    }
    // If textDesc were missing while btnClose and scrollView are found, id holds R.id.textDesc
    // here and the message ends with its resource name, id/textDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
