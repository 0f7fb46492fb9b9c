/*
 * Gives typed, non-null references to every view in the photo capture screen's layout, so callers
 * never look them up by id themselves. An instance comes from inflate, which builds the tree from
 * R.layout.activity_photo_capture and hands its root to bind. It can also come from bind directly,
 * on a tree that already exists. bind looks up each required child in a fixed order and fails on
 * the first one absent. Only when all are found does it call the private constructor, so a
 * returned binding never holds a null field. The included status bar is wrapped in its own
 * LayoutStatusBarBinding rather than exposed as a raw view.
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
 * All fields are final and set once by the private constructor, which only bind reaches. The
 * references therefore stay fixed for the life of the instance.
 */
public final class ActivityPhotoCaptureBinding implements ViewBinding {
  /**
   * The backing root view of the inflated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed fields like this one rely on casts in bind. A view found under the matching id but of
   * another class makes bind throw ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ConstraintLayout bottomOptionFilterLayout;

  @NonNull
  public final ConstraintLayout bottomOptionsLayout;

  /**
   * The button to capture a new photo.
   */
  @NonNull
  public final AppCompatImageView btnCapture;

  /**
   * The flash button.
   */
  @NonNull
  public final AppCompatImageView btnFlash;

  /**
   * The history button.
   */
  @NonNull
  public final AppCompatImageView btnHistory;

  /**
   * The button to switch the camera.
   */
  @NonNull
  public final MultiOptionButton btnSwitchCamera;

  /**
   * The template button.
   */
  @NonNull
  public final AppCompatImageView btnTemplate;

  /**
   * bind checks this container only for presence and class. Nothing here adds to it or reads from
   * it.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraImage;

  /**
   * The container view for the camera preview.
   */
  @NonNull
  public final LinearLayout cameraPreview;

  @NonNull
  public final LinearLayout cameraPreviewSwitchLayout;

  /**
   * Typed as plain View, so bind takes whatever view class carries this id without a cast. The
   * same holds for the four viewMargin fields.
   */
  @NonNull
  public final View cameraSwitchGuideLine;

  /**
   * A Guideline is an invisible helper view, but bind still requires it by id like any visible
   * child. Removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline filterBtnEndGuideLine;

  /**
   * The filter icon.
   */
  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView galleryImage;

  /**
   * The container view for gallery preview.
   */
  @NonNull
  public final LinearLayout galleryPreview;

  @NonNull
  public final Guideline guideLineBottom;

  /**
   * The indicator that indicates image capture process.
   */
  @NonNull
  public final ProgressBar imageCaptureProgress;

  /**
   * Not a raw view but the binding of the included status bar layout. It is built in bind from the
   * view under R.id.layoutStatusBar, so its own children are reached through this object.
   */
  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  /**
   * The label text for the flash button.
   */
  @NonNull
  public final TextView txtLabelCamFlash;

  /**
   * The label text for the cam switch button.
   */
  @NonNull
  public final TextView txtLabelCamSwitch;

  /**
   * The label text for history button.
   */
  @NonNull
  public final TextView txtLabelHistory;

  /**
   * The label text for template button.
   */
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
   * Only stores its arguments; the non-null guarantee comes from bind, which checks each lookup
   * before calling here. Argument order in bind must match this parameter list exactly. Many
   * neighbours share a type, such as the four TextViews and the Views, so a swap would still
   * compile and silently bind the wrong widget.
   */
  private ActivityPhotoCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOptionFilterLayout,
      @NonNull ConstraintLayout bottomOptionsLayout, @NonNull AppCompatImageView btnCapture,
      @NonNull AppCompatImageView btnFlash, @NonNull AppCompatImageView btnHistory,
      @NonNull MultiOptionButton btnSwitchCamera, @NonNull AppCompatImageView btnTemplate,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraImage,
      @NonNull LinearLayout cameraPreview, @NonNull LinearLayout cameraPreviewSwitchLayout,
      @NonNull View cameraSwitchGuideLine, @NonNull Guideline filterBtnEndGuideLine,
      @NonNull ImageView filterIcon, @NonNull ImageView galleryImage,
      @NonNull LinearLayout galleryPreview, @NonNull Guideline guideLineBottom,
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
    // Returns the same view bind received, now typed as ConstraintLayout. It is the top of the
    // bound tree, the node to place on screen or into a parent.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With a null parent, the inflater has no parent to build layout
    // parameters for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root from its layout
    // attributes. It always passes false for attaching, so the inflated root itself is returned;
    // attaching here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_photo_capture, parent, false);
    // Attaching is done by hand after inflation. attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout resource lacking a required id fails at this point, with the exception thrown by
    // bind.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order below, so when several ids are absent only the first in this order
    // is reported. For example, if both btnFlash and txtLabelHistory are missing, the message
    // names btnFlash. Reordering the blocks changes which name appears.
    missingId: {
      id = R.id.bottomOptionFilterLayout;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. The cast to the field type is applied at once.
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
      LinearLayout cameraPreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout galleryPreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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
      // The include is fetched as a plain View and wrapped by LayoutStatusBarBinding.bind before
      // the remaining lookups. A failure inside the status bar layout is therefore thrown from
      // there, ahead of any later missing id in this layout.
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

      // Reached only when every lookup succeeded. The cast of rootView is the one check not made
      // earlier, so a root that is not a ConstraintLayout fails with ClassCastException after all
      // children were found.
      return new ActivityPhotoCaptureBinding((ConstraintLayout) rootView, bottomOptionFilterLayout,
          bottomOptionsLayout, btnCapture, btnFlash, btnHistory, btnSwitchCamera, btnTemplate,
          cameraContainer, cameraImage, cameraPreview, cameraPreviewSwitchLayout,
          cameraSwitchGuideLine, filterBtnEndGuideLine, filterIcon, galleryImage, galleryPreview,
          guideLineBottom, imageCaptureProgress, binding_layoutStatusBar, txtLabelCamFlash,
          txtLabelCamSwitch, txtLabelHistory, txtLabelTemplate, viewMarginBtnHistoryEnd,
          viewMarginBtnSwitchCameraStart, viewMarginEnd, viewMarginStart);
    }
    // Runs only after a break, with id holding the first absent view. getResourceName turns that
    // number into its readable package:type/entry form, ending in id/btnCapture when btnCapture
    // was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing required view as a NullPointerException. Its text is the fixed prefix
    // joined to the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
