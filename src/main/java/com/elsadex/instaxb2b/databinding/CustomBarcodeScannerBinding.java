/*
 * Binds a barcode scanning layout made of a BarcodeView surface and a ViewfinderView. The layout
 * is inflated directly into a container the caller supplies. bind then runs against that
 * container, so the container itself becomes the root of the binding.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

public final class CustomBarcodeScannerBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container was passed to inflate, not a view
     * created by the layout.
     */
    private final View rootView;
    public final BarcodeView zxingBarcodeSurface;
    public final ViewfinderView zxingViewfinderView;

    private CustomBarcodeScannerBinding(View rootView, BarcodeView zxingBarcodeSurface, ViewfinderView zxingViewfinderView) {
        this.rootView = rootView;
        this.zxingBarcodeSurface = zxingBarcodeSurface;
        this.zxingViewfinderView = zxingViewfinderView;
    }

    public static CustomBarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate call adds the layout's views to parent, which is why bind
            // is run on parent rather than on the return value.
            inflater.inflate(R.layout.custom_barcode_scanner, parent);
            return bind(parent);
        }
        // A null parent is rejected before any inflation, with a NullPointerException whose
        // message is parent.
        throw new NullPointerException("parent");
    }

    /**
     * Applies no cast to rootView. It checks zxing_barcode_surface first, then
     * zxing_viewfinder_view, and throws a NullPointerException naming the first one that is
     * absent.
     */
    public static CustomBarcodeScannerBinding bind(View rootView) {
        String missingId;
        int id = R.id.zxing_barcode_surface;
        BarcodeView zxingBarcodeSurface = (BarcodeView) ViewBindings.findChildViewById(rootView, id);
        if (zxingBarcodeSurface != null) {
            id = R.id.zxing_viewfinder_view;
            ViewfinderView zxingViewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
            if (zxingViewfinderView != null) {
                return new CustomBarcodeScannerBinding(rootView, zxingBarcodeSurface, zxingViewfinderView);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
