/*
 * Binds the wide camera-widgets layout to typed fields: the same set of children as the square
 * variant, with a wide date display nested inside. Both inflate overloads load
 * R.layout.layout_camera_widgets_wide and call bind. bind looks up each required child by id in a
 * fixed order, builds a LayoutDateDisplayWideBinding for the dateDisplay child, and passes the
 * results to the private constructor. bind throws at the first missing view, so every public field
 * of a returned binding is non-null. The root doubles as cameraWidget and must be a
 * ConstraintLayout.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A holder of final view references that are set once in the constructor and never reassigned.
 */
public final class LayoutCameraWidgetsWideBinding implements ViewBinding {
  /**
   * Value returned by getRoot. It is the same object as cameraWidget, because bind passes rootView
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backGroundImg;

  @NonNull
  public final ImageView backGroundImg1;

  /**
   * This is not a separate child: bind assigns the root view itself to it.
   */
  @NonNull
  public final ConstraintLayout cameraWidget;

  /**
   * The wide date binding, whose root is a ConstraintLayout rather than the LinearLayout of the
   * square variant's date display.
   */
  @NonNull
  public final LayoutDateDisplayWideBinding dateDisplay;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final Guideline guidelineDateHorizontalBottom;

  @NonNull
  public final Guideline guidelineDateHorizontalTop;

  @NonNull
  public final Guideline guidelineDateVerticalEnd;

  @NonNull
  public final Guideline guidelineDateVerticalStart;

  @NonNull
  public final ImageView imgFocus;

  @NonNull
  public final ImageView imgFrame;

  /**
   * Looked up by its own id, apart from the dateDisplay child above. Both must be present.
   */
  @NonNull
  public final ConstraintLayout layoutDateDisplay;

  @NonNull
  public final ConstraintLayout layoutDateDisplayWithoutVignetting;

  @NonNull
  public final ImageView semiTransparentView;

  @NonNull
  public final ImageView timerProgress;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private LayoutCameraWidgetsWideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backGroundImg, @NonNull ImageView backGroundImg1,
      @NonNull ConstraintLayout cameraWidget, @NonNull LayoutDateDisplayWideBinding dateDisplay,
      @NonNull ImageView galleryButton, @NonNull TextView galleryText,
      @NonNull Guideline guidelineDateHorizontalBottom,
      @NonNull Guideline guidelineDateHorizontalTop, @NonNull Guideline guidelineDateVerticalEnd,
      @NonNull Guideline guidelineDateVerticalStart, @NonNull ImageView imgFocus,
      @NonNull ImageView imgFrame, @NonNull ConstraintLayout layoutDateDisplay,
      @NonNull ConstraintLayout layoutDateDisplayWithoutVignetting,
      @NonNull ImageView semiTransparentView, @NonNull ImageView timerProgress) {
    this.rootView = rootView;
    this.backGroundImg = backGroundImg;
    this.backGroundImg1 = backGroundImg1;
    this.cameraWidget = cameraWidget;
    this.dateDisplay = dateDisplay;
    this.galleryButton = galleryButton;
    this.galleryText = galleryText;
    this.guidelineDateHorizontalBottom = guidelineDateHorizontalBottom;
    this.guidelineDateHorizontalTop = guidelineDateHorizontalTop;
    this.guidelineDateVerticalEnd = guidelineDateVerticalEnd;
    this.guidelineDateVerticalStart = guidelineDateVerticalStart;
    this.imgFocus = imgFocus;
    this.imgFrame = imgFrame;
    this.layoutDateDisplay = layoutDateDisplay;
    this.layoutDateDisplayWithoutVignetting = layoutDateDisplayWithoutVignetting;
    this.semiTransparentView = semiTransparentView;
    this.timerProgress = timerProgress;
  }

  /**
   * Returns the view passed to bind, even when inflate also added it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes produce no layout params until it is added to a
   * container.
   */
  @NonNull
  public static LayoutCameraWidgetsWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView, so callers that attach
   * must supply a parent.
   */
  @NonNull
  public static LayoutCameraWidgetsWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result the layout root itself. parent is passed
    // only so that suitable layout params are generated.
    View root = inflater.inflate(R.layout.layout_camera_widgets_wide, parent, false);
    // The root is added by hand after inflation, so bind always gets the layout root rather than
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view that was inflated elsewhere. The checks run top to bottom, and the first
   * missing id stops them.
   */
  @NonNull
  public static LayoutCameraWidgetsWideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so breaking out leaves id holding the view that was
    // not found. For example, if every view up to imgFocus is found and imgFrame is not, id is
    // R.id.imgFrame at the break.
    missingId: {
      id = R.id.backGroundImg;
      // The search covers views below rootView. A view with a matching id but a different type
      // throws ClassCastException at the cast.
      ImageView backGroundImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backGroundImg == null) {
        break missingId;
      }

      id = R.id.backGroundImg1;
      ImageView backGroundImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backGroundImg1 == null) {
        break missingId;
      }

      // Nothing is searched for here, so cameraWidget is never the reported missing id. A
      // non-ConstraintLayout root fails at this cast.
      ConstraintLayout cameraWidget = (ConstraintLayout) rootView;

      id = R.id.dateDisplay;
      // Kept as a plain View, because its typed access comes from the nested binding.
      View dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }
      // The nested bind checks its own ten digits before the lookups below run. Its
      // NullPointerException, naming a missing digit, escapes this method unchanged.
      LayoutDateDisplayWideBinding binding___id_dateDisplay =
          LayoutDateDisplayWideBinding.bind(dateDisplay);

      id = R.id.galleryButton;
      ImageView galleryButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.galleryText;
      TextView galleryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      id = R.id.guidelineDateHorizontalBottom;
      Guideline guidelineDateHorizontalBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineDateHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.guidelineDateHorizontalTop;
      Guideline guidelineDateHorizontalTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineDateHorizontalTop == null) {
        break missingId;
      }

      id = R.id.guidelineDateVerticalEnd;
      Guideline guidelineDateVerticalEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineDateVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guidelineDateVerticalStart;
      Guideline guidelineDateVerticalStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineDateVerticalStart == null) {
        break missingId;
      }

      id = R.id.imgFocus;
      ImageView imgFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.imgFrame;
      ImageView imgFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.layoutDateDisplay;
      ConstraintLayout layoutDateDisplay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDateDisplay == null) {
        break missingId;
      }

      id = R.id.layoutDateDisplayWithoutVignetting;
      ConstraintLayout layoutDateDisplayWithoutVignetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDateDisplayWithoutVignetting == null) {
        break missingId;
      }

      id = R.id.semiTransparentView;
      ImageView semiTransparentView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentView == null) {
        break missingId;
      }

      id = R.id.timerProgress;
      ImageView timerProgress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      // Reached only after all lookups pass. The root is cast again for the root field, so
      // getRoot() and cameraWidget are the same view.
      return new LayoutCameraWidgetsWideBinding((ConstraintLayout) rootView, backGroundImg,
          backGroundImg1, cameraWidget, binding___id_dateDisplay, galleryButton, galleryText,
          guidelineDateHorizontalBottom, guidelineDateHorizontalTop, guidelineDateVerticalEnd,
          guidelineDateVerticalStart, imgFocus, imgFrame, layoutDateDisplay,
          layoutDateDisplayWithoutVignetting, semiTransparentView, timerProgress);
    }
    // Example message: "Missing required view with ID: com.elsadex.instaxb2b:id/timerProgress".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
