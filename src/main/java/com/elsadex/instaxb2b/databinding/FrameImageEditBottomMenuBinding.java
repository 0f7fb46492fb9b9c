/*
 * Wraps the bottom editing menu layout in an object that holds a typed reference to each of its
 * views, so callers skip their own ID lookups and casts. Either inflate method builds the view
 * tree from the layout resource and may add it to a parent, then passes the root to bind. bind
 * finds every required view by ID and returns a binding with all references set, or throws a
 * NullPointerException naming the first ID it could not find. After construction the binding holds
 * only these final references and has no other state.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A built instance always matches the one tree it was bound from, because every field is final and
 * set once. Inflating the layout again needs a new binding; the old one keeps pointing at the old
 * views.
 */
public final class FrameImageEditBottomMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as FrameImageEditBottomMenu, because bind stores
   * the cast root in both places instead of searching for a child.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout FrameImageEditBottomMenu;

  /**
   * Nested containers found below the root. Their children are also exposed as flat fields here,
   * because each lookup searches the whole subtree and not only the root's direct children.
   */
  public final ConstraintLayout FrameImageEditBottomMenuControls;

  public final ConstraintLayout FrameImageEditBottomMenuOptions;

  public final ImageView addTextBtn;

  public final ImageView dateIcon;

  public final TextView dateLabel;

  public final ImageView downIcon;

  public final ImageView fitIcon;

  public final ImageView frameIcon;

  public final TextView frameLabel;

  /**
   * The Guideline fields are the ConstraintLayout guides the menu's controls are positioned
   * against. They are exposed like the other views, so a guide moved through its field repositions
   * the controls anchored to it.
   */
  public final Guideline guidelineLabelBottom;

  public final Guideline guidelineLayerBtnEnd;

  public final Guideline guidelineLayerBtnStart;

  public final Guideline guidelineLeft;

  public final Guideline guidelineLeftBtnEnd;

  public final Guideline guidelineLeftBtnStart;

  public final Guideline guidelineMenuIconBottom;

  public final Guideline guidelineMenuIconTop;

  public final Guideline guidelineResetBtnEnd;

  public final Guideline guidelineResetBtnStart;

  public final Guideline guidelineRight;

  public final Guideline guidelineRightBtnEnd;

  public final Guideline guidelineRightBtnStart;

  public final Guideline guidelineUpDownBtnEnd;

  public final Guideline guidelineUpDownBtnStart;

  public final Guideline guidelineZoomBtnEnd;

  public final Guideline guidelineZoomBtnStart;

  public final Guideline guidelineZoomInBottom;

  public final Guideline guidelineZoomInTop;

  public final Guideline guidelineZoomOutBottom;

  public final Guideline guidelineZoomOutTop;

  public final ImageView layerIcon;

  public final ImageView leftIcon;

  public final Button okBtn;

  public final ImageView qrIcon;

  public final TextView qrLabel;

  public final ImageView resetIcon;

  public final ImageView rightIcon;

  public final View shadowView;

  public final TextView textLabel;

  public final ImageView upIcon;

  public final ImageView zoomInIcon;

  public final ImageView zoomOutIcon;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a non-null reference for
   * every argument. Many parameters share a type (all the Guidelines, most ImageViews), so a
   * swapped pair in bind's call would still compile but wire fields to the wrong views. Keep the
   * argument order matched exactly.
   */
  private FrameImageEditBottomMenuBinding(ConstraintLayout rootView,
      ConstraintLayout FrameImageEditBottomMenu,
      ConstraintLayout FrameImageEditBottomMenuControls,
      ConstraintLayout FrameImageEditBottomMenuOptions, ImageView addTextBtn,
      ImageView dateIcon, TextView dateLabel, ImageView downIcon,
      ImageView fitIcon, ImageView frameIcon, TextView frameLabel,
      Guideline guidelineLabelBottom, Guideline guidelineLayerBtnEnd,
      Guideline guidelineLayerBtnStart, Guideline guidelineLeft,
      Guideline guidelineLeftBtnEnd, Guideline guidelineLeftBtnStart,
      Guideline guidelineMenuIconBottom, Guideline guidelineMenuIconTop,
      Guideline guidelineResetBtnEnd, Guideline guidelineResetBtnStart,
      Guideline guidelineRight, Guideline guidelineRightBtnEnd,
      Guideline guidelineRightBtnStart, Guideline guidelineUpDownBtnEnd,
      Guideline guidelineUpDownBtnStart, Guideline guidelineZoomBtnEnd,
      Guideline guidelineZoomBtnStart, Guideline guidelineZoomInBottom,
      Guideline guidelineZoomInTop, Guideline guidelineZoomOutBottom,
      Guideline guidelineZoomOutTop, ImageView layerIcon,
      ImageView leftIcon, Button okBtn, ImageView qrIcon,
      TextView qrLabel, ImageView resetIcon, ImageView rightIcon,
      View shadowView, TextView textLabel, ImageView upIcon,
      ImageView zoomInIcon, ImageView zoomOutIcon) {
    this.rootView = rootView;
    this.FrameImageEditBottomMenu = FrameImageEditBottomMenu;
    this.FrameImageEditBottomMenuControls = FrameImageEditBottomMenuControls;
    this.FrameImageEditBottomMenuOptions = FrameImageEditBottomMenuOptions;
    this.addTextBtn = addTextBtn;
    this.dateIcon = dateIcon;
    this.dateLabel = dateLabel;
    this.downIcon = downIcon;
    this.fitIcon = fitIcon;
    this.frameIcon = frameIcon;
    this.frameLabel = frameLabel;
    this.guidelineLabelBottom = guidelineLabelBottom;
    this.guidelineLayerBtnEnd = guidelineLayerBtnEnd;
    this.guidelineLayerBtnStart = guidelineLayerBtnStart;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeftBtnEnd = guidelineLeftBtnEnd;
    this.guidelineLeftBtnStart = guidelineLeftBtnStart;
    this.guidelineMenuIconBottom = guidelineMenuIconBottom;
    this.guidelineMenuIconTop = guidelineMenuIconTop;
    this.guidelineResetBtnEnd = guidelineResetBtnEnd;
    this.guidelineResetBtnStart = guidelineResetBtnStart;
    this.guidelineRight = guidelineRight;
    this.guidelineRightBtnEnd = guidelineRightBtnEnd;
    this.guidelineRightBtnStart = guidelineRightBtnStart;
    this.guidelineUpDownBtnEnd = guidelineUpDownBtnEnd;
    this.guidelineUpDownBtnStart = guidelineUpDownBtnStart;
    this.guidelineZoomBtnEnd = guidelineZoomBtnEnd;
    this.guidelineZoomBtnStart = guidelineZoomBtnStart;
    this.guidelineZoomInBottom = guidelineZoomInBottom;
    this.guidelineZoomInTop = guidelineZoomInTop;
    this.guidelineZoomOutBottom = guidelineZoomOutBottom;
    this.guidelineZoomOutTop = guidelineZoomOutTop;
    this.layerIcon = layerIcon;
    this.leftIcon = leftIcon;
    this.okBtn = okBtn;
    this.qrIcon = qrIcon;
    this.qrLabel = qrLabel;
    this.resetIcon = resetIcon;
    this.rightIcon = rightIcon;
    this.shadowView = shadowView;
    this.textLabel = textLabel;
    this.upIcon = upIcon;
    this.zoomInIcon = zoomInIcon;
    this.zoomOutIcon = zoomOutIcon;
  }

  /**
   * Satisfies ViewBinding. This layout is what a caller passes to setContentView or adds to a
   * container when it inflated without attaching.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no LayoutParams from a container here. The layout_
   * attributes on the root element take effect only once the view is added to a parent that
   * supplies params.
   */
  public static FrameImageEditBottomMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself. This makes the returned
   * binding's root the inflated layout in both cases, whereas inflating with true would hand back
   * the parent. The parent is still passed so the root's layout_ attributes become LayoutParams of
   * that parent's type. Passing attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  public static FrameImageEditBottomMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_image_edit_bottom_menu, parent, false);
    if (attachToParent) {
      // No index or params are given, so the root is added as the parent's last child and keeps
      // the LayoutParams produced during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view already inflated elsewhere, not only from
   * inflate. The root must be a ConstraintLayout, or the first cast throws ClassCastException
   * before any lookup runs. Lookups run in alphabetical ID order and stop at the first miss, so
   * when several views are missing only the first in that order is reported.
   */
  public static FrameImageEditBottomMenuBinding bind(View rootView) {
    // Each lookup leaves the block on the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Not looked up: the root itself serves as this container.
      ConstraintLayout FrameImageEditBottomMenu = (ConstraintLayout) rootView;

      id = R.id.FrameImageEditBottomMenuControls;
      // A view that exists under this ID but is of another class fails here with
      // ClassCastException, not with the NullPointerException at the end.
      ConstraintLayout FrameImageEditBottomMenuControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (FrameImageEditBottomMenuControls == null) {
        break missingId;
      }

      id = R.id.FrameImageEditBottomMenuOptions;
      ConstraintLayout FrameImageEditBottomMenuOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (FrameImageEditBottomMenuOptions == null) {
        break missingId;
      }

      id = R.id.addTextBtn;
      ImageView addTextBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addTextBtn == null) {
        break missingId;
      }

      id = R.id.dateIcon;
      ImageView dateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.downIcon;
      ImageView downIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.fitIcon;
      ImageView fitIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fitIcon == null) {
        break missingId;
      }

      id = R.id.frameIcon;
      ImageView frameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.frameLabel;
      TextView frameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frameLabel == null) {
        break missingId;
      }

      id = R.id.guidelineLabelBottom;
      Guideline guidelineLabelBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLabelBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLayerBtnEnd;
      Guideline guidelineLayerBtnEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLayerBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineLayerBtnStart;
      Guideline guidelineLayerBtnStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLayerBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineLeftBtnEnd;
      Guideline guidelineLeftBtnEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineLeftBtnStart;
      Guideline guidelineLeftBtnStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineMenuIconBottom;
      Guideline guidelineMenuIconBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMenuIconBottom == null) {
        break missingId;
      }

      id = R.id.guidelineMenuIconTop;
      Guideline guidelineMenuIconTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMenuIconTop == null) {
        break missingId;
      }

      id = R.id.guidelineResetBtnEnd;
      Guideline guidelineResetBtnEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineResetBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineResetBtnStart;
      Guideline guidelineResetBtnStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineResetBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineRightBtnEnd;
      Guideline guidelineRightBtnEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineRightBtnStart;
      Guideline guidelineRightBtnStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineUpDownBtnEnd;
      Guideline guidelineUpDownBtnEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineUpDownBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineUpDownBtnStart;
      Guideline guidelineUpDownBtnStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineUpDownBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineZoomBtnEnd;
      Guideline guidelineZoomBtnEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineZoomBtnEnd == null) {
        break missingId;
      }

      id = R.id.guidelineZoomBtnStart;
      Guideline guidelineZoomBtnStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineZoomBtnStart == null) {
        break missingId;
      }

      id = R.id.guidelineZoomInBottom;
      Guideline guidelineZoomInBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineZoomInBottom == null) {
        break missingId;
      }

      id = R.id.guidelineZoomInTop;
      Guideline guidelineZoomInTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineZoomInTop == null) {
        break missingId;
      }

      id = R.id.guidelineZoomOutBottom;
      Guideline guidelineZoomOutBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineZoomOutBottom == null) {
        break missingId;
      }

      id = R.id.guidelineZoomOutTop;
      Guideline guidelineZoomOutTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineZoomOutTop == null) {
        break missingId;
      }

      id = R.id.layerIcon;
      ImageView layerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (layerIcon == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.qrIcon;
      ImageView qrIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrIcon == null) {
        break missingId;
      }

      id = R.id.qrLabel;
      TextView qrLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrLabel == null) {
        break missingId;
      }

      id = R.id.resetIcon;
      ImageView resetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.shadowView;
      // No cast is made, so the layout may use any View subclass under this ID without breaking
      // bind.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.upIcon;
      ImageView upIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upIcon == null) {
        break missingId;
      }

      id = R.id.zoomInIcon;
      ImageView zoomInIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomInIcon == null) {
        break missingId;
      }

      id = R.id.zoomOutIcon;
      ImageView zoomOutIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIcon == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The second cast of rootView repeats the one
      // at the top of the block, which already succeeded.
      return new FrameImageEditBottomMenuBinding((ConstraintLayout) rootView, FrameImageEditBottomMenu, FrameImageEditBottomMenuControls, FrameImageEditBottomMenuOptions, addTextBtn, dateIcon, dateLabel, downIcon, fitIcon, frameIcon, frameLabel, guidelineLabelBottom, guidelineLayerBtnEnd, guidelineLayerBtnStart, guidelineLeft, guidelineLeftBtnEnd, guidelineLeftBtnStart, guidelineMenuIconBottom, guidelineMenuIconTop, guidelineResetBtnEnd, guidelineResetBtnStart, guidelineRight, guidelineRightBtnEnd, guidelineRightBtnStart, guidelineUpDownBtnEnd, guidelineUpDownBtnStart, guidelineZoomBtnEnd, guidelineZoomBtnStart, guidelineZoomInBottom, guidelineZoomInTop, guidelineZoomOutBottom, guidelineZoomOutTop, layerIcon, leftIcon, okBtn, qrIcon, qrLabel, resetIcon, rightIcon, shadowView, textLabel, upIcon, zoomInIcon, zoomOutIcon);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing okBtn is
    // reported with a name ending in :id/okBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
