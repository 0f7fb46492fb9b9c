/*
 * Binds the tablet-tab variant of the photo capture screen, inflated from
 * R.layout.activity_photo_capture_tab, to typed fields. inflate creates the tree and always
 * delegates to bind, and bind finds each required child by id before building the instance. If any
 * id has no matching view, bind throws instead of returning a partial binding. cameraPreview and
 * galleryPreview are ConstraintLayout containers in this layout, and callers must use those types.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.ui.custom_views.multioption_button.MultiOptionButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private. Every public field is final
 * and non-null for the life of the object.
 */
public final class ActivityPhotoCaptureTabBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomOptionFilterLayout;

  @NonNull
  public final ConstraintLayout bottomOptionsLayout;

  @NonNull
  public final AppCompatImageView btnCapture;

  @NonNull
  public final AppCompatImageView btnFlash;

  @NonNull
  public final AppCompatImageView btnHistory;

  /**
   * MultiOptionButton is a class of this app. bind casts the found view to it, so the layout must
   * declare that exact class or a subclass under this id.
   */
  @NonNull
  public final MultiOptionButton btnSwitchCamera;

  @NonNull
  public final AppCompatImageView btnTemplate;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraImage;

  /**
   * A ConstraintLayout in this layout, so bind casts the view under R.id.cameraPreview to
   * ConstraintLayout. A layout giving this id to another container type breaks binding with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cameraPreview;

  @NonNull
  public final LinearLayout cameraPreviewSwitchLayout;

  @NonNull
  public final View cameraSwitchGuideLine;

  @NonNull
  public final Guideline filterBtnEndGuideLine;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView galleryImage;

  /**
   * Also a ConstraintLayout here, and cast the same way as cameraPreview.
   */
  @NonNull
  public final ConstraintLayout galleryPreview;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final ProgressBar imageCaptureProgress;

  /**
   * Exposes the nested binding, not the include's root view. Its children are reached as
   * layoutStatusBar.<field>.
   */
  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  @NonNull
  public final TextView txtLabelCamFlash;

  @NonNull
  public final TextView txtLabelCamSwitch;

  @NonNull
  public final TextView txtLabelHistory;

  @NonNull
  public final TextView txtLabelTemplate;

  @NonNull
  public final View viewMarginBtnHistoryEnd;

  @NonNull
  public final View viewMarginBtnSwitchCameraStart;

  @NonNull
  public final View viewMarginEnd;

  @NonNull
  public final View viewMarginStart;

  /**
   * Stores each argument in the field of the same name. Because several parameters share a type,
   * the argument order in bind must follow this list exactly, or widgets would be bound to the
   * wrong fields without a compile error.
   */
  private ActivityPhotoCaptureTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOptionFilterLayout,
      @NonNull ConstraintLayout bottomOptionsLayout, @NonNull AppCompatImageView btnCapture,
      @NonNull AppCompatImageView btnFlash, @NonNull AppCompatImageView btnHistory,
      @NonNull MultiOptionButton btnSwitchCamera, @NonNull AppCompatImageView btnTemplate,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraImage,
      @NonNull ConstraintLayout cameraPreview, @NonNull LinearLayout cameraPreviewSwitchLayout,
      @NonNull View cameraSwitchGuideLine, @NonNull Guideline filterBtnEndGuideLine,
      @NonNull ImageView filterIcon, @NonNull ImageView galleryImage,
      @NonNull ConstraintLayout galleryPreview, @NonNull Guideline guideLineBottom,
      @NonNull ProgressBar imageCaptureProgress, @NonNull LayoutStatusBarBinding layoutStatusBar,
      @NonNull TextView txtLabelCamFlash, @NonNull TextView txtLabelCamSwitch,
      @NonNull TextView txtLabelHistory, @NonNull TextView txtLabelTemplate,
      @NonNull View viewMarginBtnHistoryEnd, @NonNull View viewMarginBtnSwitchCameraStart,
      @NonNull View viewMarginEnd, @NonNull View viewMarginStart) {
    this.rootView = rootView;
    this.bottomOptionFilterLayout = bottomOptionFilterLayout;
    this.bottomOptionsLayout = bottomOptionsLayout;
    this.btnCapture = btnCapture;
    this.btnFlash = btnFlash;
    this.btnHistory = btnHistory;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTemplate = btnTemplate;
    this.cameraContainer = cameraContainer;
    this.cameraImage = cameraImage;
    this.cameraPreview = cameraPreview;
    this.cameraPreviewSwitchLayout = cameraPreviewSwitchLayout;
    this.cameraSwitchGuideLine = cameraSwitchGuideLine;
    this.filterBtnEndGuideLine = filterBtnEndGuideLine;
    this.filterIcon = filterIcon;
    this.galleryImage = galleryImage;
    this.galleryPreview = galleryPreview;
    this.guideLineBottom = guideLineBottom;
    this.imageCaptureProgress = imageCaptureProgress;
    this.layoutStatusBar = layoutStatusBar;
    this.txtLabelCamFlash = txtLabelCamFlash;
    this.txtLabelCamSwitch = txtLabelCamSwitch;
    this.txtLabelHistory = txtLabelHistory;
    this.txtLabelTemplate = txtLabelTemplate;
    this.viewMarginBtnHistoryEnd = viewMarginBtnHistoryEnd;
    this.viewMarginBtnSwitchCameraStart = viewMarginBtnSwitchCameraStart;
    this.viewMarginEnd = viewMarginEnd;
    this.viewMarginStart = viewMarginStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view returned is the one passed to bind, so callers of inflate receive the freshly
    // inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCaptureTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflation. The root gets no layout parameters
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCaptureTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent, when given, is used only to build layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_photo_capture_tab, parent, false);
    if (attachToParent) {
      // Manual attach: attachToParent true requires a non-null parent, because addView is invoked
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCaptureTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup assigns id before searching. On a break, id therefore names the first required
    // view absent in the order below, and later ones are never checked.
    missingId: {
      id = R.id.bottomOptionFilterLayout;
      // findChildViewById searches the descendants of rootView and returns null if no view carries
      // the id. Each result is cast straight to the field's type.
      ConstraintLayout bottomOptionFilterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionFilterLayout == null) {
        break missingId;
      }

      id = R.id.bottomOptionsLayout;
      ConstraintLayout bottomOptionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionsLayout == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      AppCompatImageView btnCapture = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      AppCompatImageView btnFlash = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      AppCompatImageView btnHistory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      MultiOptionButton btnSwitchCamera = (MultiOptionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btnTemplate;
      AppCompatImageView btnTemplate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.cameraImage;
      ImageView cameraImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      ConstraintLayout cameraPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cameraPreviewSwitchLayout;
      LinearLayout cameraPreviewSwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSwitchLayout == null) {
        break missingId;
      }

      id = R.id.cameraSwitchGuideLine;
      View cameraSwitchGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchGuideLine == null) {
        break missingId;
      }

      id = R.id.filterBtnEndGuideLine;
      Guideline filterBtnEndGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (filterBtnEndGuideLine == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.galleryImage;
      ImageView galleryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.galleryPreview;
      ConstraintLayout galleryPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (galleryPreview == null) {
        break missingId;
      }

      id = R.id.guideLineBottom;
      Guideline guideLineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.imageCaptureProgress;
      ProgressBar imageCaptureProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureProgress == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      // The include is bound through LayoutStatusBarBinding.bind as soon as it is found. Any error
      // that nested bind throws escapes before the txtLabel and viewMargin lookups run.
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.txtLabelCamFlash;
      TextView txtLabelCamFlash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelCamFlash == null) {
        break missingId;
      }

      id = R.id.txtLabelCamSwitch;
      TextView txtLabelCamSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelCamSwitch == null) {
        break missingId;
      }

      id = R.id.txtLabelHistory;
      TextView txtLabelHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelHistory == null) {
        break missingId;
      }

      id = R.id.txtLabelTemplate;
      TextView txtLabelTemplate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTemplate == null) {
        break missingId;
      }

      id = R.id.viewMarginBtnHistoryEnd;
      View viewMarginBtnHistoryEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginBtnHistoryEnd == null) {
        break missingId;
      }

      id = R.id.viewMarginBtnSwitchCameraStart;
      View viewMarginBtnSwitchCameraStart = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginBtnSwitchCameraStart == null) {
        break missingId;
      }

      id = R.id.viewMarginEnd;
      View viewMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginEnd == null) {
        break missingId;
      }

      id = R.id.viewMarginStart;
      View viewMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginStart == null) {
        break missingId;
      }

      // Reached only after all lookups found a view. Casting rootView here means a root of another
      // class fails only after every child check has passed.
      return new ActivityPhotoCaptureTabBinding((ConstraintLayout) rootView, bottomOptionFilterLayout,
          bottomOptionsLayout, btnCapture, btnFlash, btnHistory, btnSwitchCamera, btnTemplate,
          cameraContainer, cameraImage, cameraPreview, cameraPreviewSwitchLayout,
          cameraSwitchGuideLine, filterBtnEndGuideLine, filterIcon, galleryImage, galleryPreview,
          guideLineBottom, imageCaptureProgress, binding_layoutStatusBar, txtLabelCamFlash,
          txtLabelCamSwitch, txtLabelHistory, txtLabelTemplate, viewMarginBtnHistoryEnd,
          viewMarginBtnSwitchCameraStart, viewMarginEnd, viewMarginStart);
    }
    // Converts the numeric id held at the break into its full resource name, package:type/entry,
    // so the message shows a readable name such as one ending in id/galleryPreview.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException whose message names the resource. Callers that
    // wrap bind see this type, not a custom one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
