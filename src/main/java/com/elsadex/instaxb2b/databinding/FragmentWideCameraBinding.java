/*
 * Binds the fragment_wide_camera layout: a content holder, four card-image guidelines, a CameraX
 * PreviewView and an included widget layout with its own LayoutCameraWidgetsWideBinding. inflate
 * inflates the layout and passes the root to bind, which finds each child by id in order and
 * throws naming the first absent id. The included layout goes to its own bind as soon as it is
 * found, before viewFinder is searched. Both the outer and the nested lookups must therefore
 * succeed for a binding to exist.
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
import androidx.viewbinding.ViewBinding;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentWideCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentHolder;

  /**
   * The four guidelines are required like every other field; bind throws if any is absent from the
   * layout.
   */
  @NonNull
  public final Guideline guidelineCardImageBottom;

  @NonNull
  public final Guideline guidelineCardImageLeft;

  @NonNull
  public final Guideline guidelineCardImageRight;

  @NonNull
  public final Guideline guidelineCardImageTop;

  /**
   * Holds a binding, not a View: bind finds the view with id layoutCameraWidget and passes it to
   * LayoutCameraWidgetsWideBinding.bind.
   */
  @NonNull
  public final LayoutCameraWidgetsWideBinding layoutCameraWidget;

  /**
   * CameraX preview surface, cast in bind, so a view of another class under R.id.viewFinder fails
   * with ClassCastException.
   */
  @NonNull
  public final PreviewView viewFinder;

  private FragmentWideCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentHolder, @NonNull Guideline guidelineCardImageBottom,
      @NonNull Guideline guidelineCardImageLeft, @NonNull Guideline guidelineCardImageRight,
      @NonNull Guideline guidelineCardImageTop,
      @NonNull LayoutCameraWidgetsWideBinding layoutCameraWidget,
      @NonNull PreviewView viewFinder) {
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

  @NonNull
  public static FragmentWideCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWideCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_wide_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWideCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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
      // Looked up as a plain View so that its absence is reported under this id, like the other
      // children.
      View layoutCameraWidget = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraWidget == null) {
        break missingId;
      }
      // Runs before viewFinder is searched; an exception thrown from the nested bind leaves this
      // method directly and skips the missing-id message below.
      LayoutCameraWidgetsWideBinding binding_layoutCameraWidget = LayoutCameraWidgetsWideBinding.bind(layoutCameraWidget);

      id = R.id.viewFinder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new FragmentWideCameraBinding((ConstraintLayout) rootView, contentHolder,
          guidelineCardImageBottom, guidelineCardImageLeft, guidelineCardImageRight,
          guidelineCardImageTop, binding_layoutCameraWidget, viewFinder);
    }
    // Only ids from this method's own lookups reach here; for example, a missing viewFinder gives
    // a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
