/*
 * Binds the views of the activity_capture_settings_tab layout to typed final fields, so callers do
 * not need to repeat findViewById lookups. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by resource id in a fixed order
 * and builds the binding only when all of them are found; otherwise it throws. Two of the fields
 * are not views but bindings for included layouts, made from the include's root view. getRoot
 * returns the same ConstraintLayout that bind received.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set once there.
 */
public final class ActivityCaptureSettingsTabBinding implements ViewBinding {
    /**
     * Top of the tree. bind casts its argument to ConstraintLayout, so a root of another type
     * fails with ClassCastException after all the lookups succeed.
     */
    private final ConstraintLayout rootView;
  
    public final LinearLayout bottomTrashView;
  
    public final LinearLayout btnDelete;
  
    public final Button btnRestore;
  
    /**
     * Binding for an included layout, made by passing the include's root view to that layout's own
     * bind rather than by casting it.
     */
    public final InstaxCardSwitchLayoutTabBinding cardSwitchLayout;
  
    public final ConstraintLayout constrainTopLayout;
  
    public final RecyclerView frameList;
  
    public final Guideline guidelineEnd;
  
    public final Guideline guidelineEnd1;
  
    public final Guideline guidelineEndRecylerview;
  
    public final Guideline guidelineFlimSizeTop;
  
    public final Guideline guidelineStart;
  
    public final Guideline guidelineStartRecyclerview;
  
    /**
     * Another included layout, bound the same way as cardSwitchLayout.
     */
    public final LayoutStatusBarBinding layoutStatusBar;
  
    public final ProgressBar progressBar;
  
    public final LinearLayout qrCodeReadLayout;
  
    public final Guideline statusBarBottomGuideLine;
  
    public final TextView textViewTemplateDesign;
  
    /**
     * Passing a null parent means the root's layout_* attributes have nothing to resolve against,
     * so the caller must give the root its own layout params when adding it.
     */
    public static ActivityCaptureSettingsTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
  
    public static ActivityCaptureSettingsTabBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToRoot) {
      // Always inflates detached and attaches by hand below, so one path serves both cases. parent
      // still supplies the layout params during inflation.
      View root = inflater.inflate(R.layout.activity_capture_settings_tab, parent, false);
      // With attachToRoot true, parent must be non-null, because addView is called on it directly.
      if (attachToRoot) {
        parent.addView(root);
      }
      // bind throws if a required child is missing, so a returned binding has every field set.
      return bind(root);
    }
  
    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }
  
    private ActivityCaptureSettingsTabBinding(ConstraintLayout rootView,
        LinearLayout bottomTrashView, LinearLayout btnDelete, Button btnRestore,
        InstaxCardSwitchLayoutTabBinding cardSwitchLayout, ConstraintLayout constrainTopLayout,
        RecyclerView frameList, Guideline guidelineEnd, Guideline guidelineEnd1,
        Guideline guidelineEndRecylerview, Guideline guidelineFlimSizeTop, Guideline guidelineStart,
        Guideline guidelineStartRecyclerview, LayoutStatusBarBinding layoutStatusBar,
        ProgressBar progressBar, LinearLayout qrCodeReadLayout,
        Guideline statusBarBottomGuideLine, TextView textViewTemplateDesign) {
      this.rootView = rootView;
      this.bottomTrashView = bottomTrashView;
      this.btnDelete = btnDelete;
      this.btnRestore = btnRestore;
      this.cardSwitchLayout = cardSwitchLayout;
      this.constrainTopLayout = constrainTopLayout;
      this.frameList = frameList;
      this.guidelineEnd = guidelineEnd;
      this.guidelineEnd1 = guidelineEnd1;
      this.guidelineEndRecylerview = guidelineEndRecylerview;
      this.guidelineFlimSizeTop = guidelineFlimSizeTop;
      this.guidelineStart = guidelineStart;
      this.guidelineStartRecyclerview = guidelineStartRecyclerview;
      this.layoutStatusBar = layoutStatusBar;
      this.progressBar = progressBar;
      this.qrCodeReadLayout = qrCodeReadLayout;
      this.statusBarBottomGuideLine = statusBarBottomGuideLine;
      this.textViewTemplateDesign = textViewTemplateDesign;
    }
  
    /**
     * The labeled block lets any failed lookup skip straight past the constructor call to the
     * error at the end.
     */
    public static ActivityCaptureSettingsTabBinding bind(View rootView) {
      // On the first missing view, id holds its resource id for the error message.
      int id;
      missingId: {
        id = R.id.bottomTrashView;
        LinearLayout bottomTrashView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomTrashView == null) {
          break missingId;
        }
  
        id = R.id.btnDelete;
        LinearLayout btnDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnDelete == null) {
          break missingId;
        }
  
        id = R.id.btnRestore;
        Button btnRestore = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnRestore == null) {
          break missingId;
        }
  
        id = R.id.cardSwitchLayout;
        // Fetched as a plain View because an include is wrapped in its own binding class instead
        // of being cast to a widget type.
        View cardSwitchLayout = ViewBindings.findChildViewById(rootView, id);
        if (cardSwitchLayout == null) {
          break missingId;
        }
        // The include's bind runs here, before the remaining lookups further down.
        InstaxCardSwitchLayoutTabBinding binding_cardSwitchLayout = InstaxCardSwitchLayoutTabBinding.bind(cardSwitchLayout);
  
        id = R.id.constrainTopLayout;
        ConstraintLayout constrainTopLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constrainTopLayout == null) {
          break missingId;
        }
  
        id = R.id.frameList;
        RecyclerView frameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (frameList == null) {
          break missingId;
        }
  
        id = R.id.guidelineEnd;
        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineEnd == null) {
          break missingId;
        }
  
        id = R.id.guidelineEnd1;
        Guideline guidelineEnd1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineEnd1 == null) {
          break missingId;
        }
  
        id = R.id.guidelineEndRecylerview;
        Guideline guidelineEndRecylerview = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineEndRecylerview == null) {
          break missingId;
        }
  
        id = R.id.guidelineFlimSizeTop;
        Guideline guidelineFlimSizeTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineFlimSizeTop == null) {
          break missingId;
        }
  
        id = R.id.guidelineStart;
        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineStart == null) {
          break missingId;
        }
  
        id = R.id.guidelineStartRecyclerview;
        Guideline guidelineStartRecyclerview = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineStartRecyclerview == null) {
          break missingId;
        }
  
        id = R.id.layoutStatusBar;
        View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
        if (layoutStatusBar == null) {
          break missingId;
        }
        // As with cardSwitchLayout, the raw include view is replaced by its binding before it is
        // stored.
        LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);
  
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }
  
        id = R.id.qrCodeReadLayout;
        LinearLayout qrCodeReadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (qrCodeReadLayout == null) {
          break missingId;
        }
  
        id = R.id.statusBarBottomGuideLine;
        Guideline statusBarBottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (statusBarBottomGuideLine == null) {
          break missingId;
        }
  
        id = R.id.textViewTemplateDesign;
        TextView textViewTemplateDesign = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textViewTemplateDesign == null) {
          break missingId;
        }
  
        // Reached only when all 17 lookups returned a view. The bindings, not the raw include
        // views, go into the constructor.
        return new ActivityCaptureSettingsTabBinding((ConstraintLayout) rootView, bottomTrashView,
            btnDelete, btnRestore, binding_cardSwitchLayout, constrainTopLayout, frameList,
            guidelineEnd, guidelineEnd1, guidelineEndRecylerview, guidelineFlimSizeTop,
            guidelineStart, guidelineStartRecyclerview, binding_layoutStatusBar, progressBar,
            qrCodeReadLayout, statusBarBottomGuideLine, textViewTemplateDesign);
      }
      // getResourceName turns the numeric id into a package:type/entry name, for example one
      // ending in id/btnRestore, so the message names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      // Only the first missing view is reported, because the lookups after it never run.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
