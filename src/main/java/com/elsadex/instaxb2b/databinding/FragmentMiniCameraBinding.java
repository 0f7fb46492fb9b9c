/*
 * Holds typed references to the views of the fragment_mini_camera layout: a content holder, four
 * guidelines, a CameraX PreviewView and a nested layout wrapped in its own binding. inflate builds
 * the tree from that layout, optionally adds it to a parent and passes it to bind. bind finds each
 * required view in a fixed order and binds the nested layout through
 * LayoutCameraWidgetsBinding.bind. It throws a NullPointerException naming the first view it
 * cannot find, and builds the binding only when all seven are present.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The type Fragment mini camera binding.
 */
public final class FragmentMiniCameraBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Content holder.
   */
  @NonNull
  public final RelativeLayout contentHolder;

  /**
   * The Guideline card image bottom.
   */
  @NonNull
  public final Guideline guidelineCardImageBottom;

  /**
   * The Guideline card image left.
   */
  @NonNull
  public final Guideline guidelineCardImageLeft;

  /**
   * The Guideline card image right.
   */
  @NonNull
  public final Guideline guidelineCardImageRight;

  /**
   * The Guideline card image top.
   */
  @NonNull
  public final Guideline guidelineCardImageTop;

  /**
   * The Layout camera widget.
   */
  @NonNull
  public final LayoutCameraWidgetsBinding layoutCameraWidget;

  /**
   * The View finder.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private so instances come only from bind, which supplies every argument after checking it was
   * found.
   */
  private FragmentMiniCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentHolder,
      @NonNull Guideline guidelineCardImageBottom, @NonNull Guideline guidelineCardImageLeft,
      @NonNull Guideline guidelineCardImageRight, @NonNull Guideline guidelineCardImageTop,
      @NonNull LayoutCameraWidgetsBinding layoutCameraWidget, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.guidelineCardImageBottom = guidelineCardImageBottom;
    this.guidelineCardImageLeft = guidelineCardImageLeft;
    this.guidelineCardImageRight = guidelineCardImageRight;
    this.guidelineCardImageTop = guidelineCardImageTop;
    this.layoutCameraWidget = layoutCameraWidget;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment mini camera binding.
   *
   * @param inflater the inflater
   * @return the fragment mini camera binding
   */
  @NonNull
  public static FragmentMiniCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment mini camera binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent whether to add the inflated view to the parent
   * @return the fragment mini camera binding
   */
  @NonNull
  public static FragmentMiniCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters; the manual
    // add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mini_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment mini camera binding.
   *
   * @param rootView the root view
   * @return the fragment mini camera binding
   */
  @NonNull
  public static FragmentMiniCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id of the view
    // that was missing.
    missingId: {
      id = R.id.contentHolder;
      RelativeLayout contentHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageBottom;
      Guideline guidelineCardImageBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageLeft;
      Guideline guidelineCardImageLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageLeft == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageRight;
      Guideline guidelineCardImageRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageRight == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageTop;
      Guideline guidelineCardImageTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageTop == null) {
        break missingId;
      }

      id = R.id.layoutCameraWidget;
      // Kept as a plain View; it is handed to LayoutCameraWidgetsBinding.bind, and the field
      // stores that binding instead of the view.
      View layoutCameraWidget = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraWidget == null) {
        break missingId;
      }
      // No catch surrounds this call, so any exception from the nested bind leaves this method
      // unchanged, with its own message rather than the one below.
      LayoutCameraWidgetsBinding binding_layoutCameraWidget = LayoutCameraWidgetsBinding.bind(layoutCameraWidget);

      // viewFinder is checked after the nested bind, so a missing viewFinder is reported only once
      // the widget layout has bound.
      id = R.id.viewFinder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new FragmentMiniCameraBinding((ConstraintLayout) rootView, contentHolder,
          guidelineCardImageBottom, guidelineCardImageLeft, guidelineCardImageRight,
          guidelineCardImageTop, binding_layoutCameraWidget, viewFinder);
    }
    // Example: when every view except viewFinder is present, id stays at R.id.viewFinder, giving
    // Missing required view with ID: package:id/viewFinder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
