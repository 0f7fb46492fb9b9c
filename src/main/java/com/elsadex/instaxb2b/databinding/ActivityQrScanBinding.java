/*
 * Binds the activity_qr_scan layout, which holds a barcode scanner view and an included status
 * bar, to typed fields. inflate builds the view tree and passes the root to bind. bind finds both
 * children, wraps the included layout in its own binding, and throws a NullPointerException naming
 * the first missing ID.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityQrScanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CompoundBarcodeView barcodeView;

  /**
   * The binding of the included status bar layout, built by its own bind call.
   */
  public final LayoutStatusBarBinding layoutStatusBar;

  private ActivityQrScanBinding(ConstraintLayout rootView, CompoundBarcodeView barcodeView,
      LayoutStatusBarBinding layoutStatusBar) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.layoutStatusBar = layoutStatusBar;
  }

  public static ActivityQrScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQrScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout root; attaching is done by
    // hand on the next lines, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityQrScanBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.barcodeView;
      // The cast assumes the view under this ID is a CompoundBarcodeView; any other type throws a
      // ClassCastException.
      CompoundBarcodeView barcodeView = (CompoundBarcodeView) ViewBindings.findChildViewById(rootView, R.id.barcodeView);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, R.id.layoutStatusBar);
      if (layoutStatusBar == null) {
        break missingId;
      }
      // This nested bind can itself throw if a child of the included layout is missing.
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      // This requires the layout root to be a ConstraintLayout.
      return new ActivityQrScanBinding((ConstraintLayout) rootView, barcodeView,
          binding_layoutStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
