/*
 * Gives typed access to the views of the layout_image_filter layout. These are three SeekBars with
 * their label and value TextViews, an undo icon, an image button, seven guidelines, a nested
 * ConstraintLayout and the ConstraintLayout root. The inflate overloads inflate the layout and
 * pass the result to bind, which can also take a view inflated elsewhere. bind finds each of
 * nineteen required children by id in a fixed order and throws on the first one absent, so a built
 * binding has every view. Nothing in the views is read or changed; the object only keeps
 * references.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: the private constructor is reached only from bind, once every
 * lookup has succeeded.
 */
public final class LayoutImageFilterBinding implements ViewBinding {
  /**
   * Unlike the other views, the root has no public field of its own here and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brightnessValue;

  @NonNull
  public final TextView contrastValue;

  /**
   * Found by a lookup inside the root, so despite its type it is a descendant ConstraintLayout and
   * never the root object.
   */
  @NonNull
  public final ConstraintLayout frameLayoutImageCorrection;

  /**
   * The seven Guideline fields are required like any other view: a layout lacking one makes bind
   * throw, even though guidelines only position other views and draw nothing.
   */
  @NonNull
  public final Guideline guidelineImgOperationText;

  @NonNull
  public final Guideline guidelineImgOperationUndo;

  @NonNull
  public final Guideline guidelineResetBottom;

  @NonNull
  public final Guideline guidelineResetTop;

  @NonNull
  public final Guideline guidelineToggleBtn;

  @NonNull
  public final Guideline guidelineUndoBtn;

  @NonNull
  public final Guideline guidelineValuesEnd;

  @NonNull
  public final ImageButton iconAutoFilterDummy;

  @NonNull
  public final ImageView iconUndo;

  @NonNull
  public final TextView saturationValue;

  /**
   * Each SeekBar pairs by name with a value TextView and a label TextView, but the binding ties
   * none of them together; keeping a value text in step with its bar is left to the caller.
   */
  @NonNull
  public final SeekBar seekBarBrighness;

  @NonNull
  public final SeekBar seekBarContrast;

  @NonNull
  public final SeekBar seekBarSaturation;

  @NonNull
  public final TextView textBrightness;

  @NonNull
  public final TextView textContrast;

  @NonNull
  public final TextView textSaturation;

  private LayoutImageFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brightnessValue, @NonNull TextView contrastValue,
      @NonNull ConstraintLayout frameLayoutImageCorrection,
      @NonNull Guideline guidelineImgOperationText, @NonNull Guideline guidelineImgOperationUndo,
      @NonNull Guideline guidelineResetBottom, @NonNull Guideline guidelineResetTop,
      @NonNull Guideline guidelineToggleBtn, @NonNull Guideline guidelineUndoBtn,
      @NonNull Guideline guidelineValuesEnd, @NonNull ImageButton iconAutoFilterDummy,
      @NonNull ImageView iconUndo, @NonNull TextView saturationValue, @NonNull SeekBar seekBarBrighness,
      @NonNull SeekBar seekBarContrast, @NonNull SeekBar seekBarSaturation,
      @NonNull TextView textBrightness, @NonNull TextView textContrast,
      @NonNull TextView textSaturation) {
    this.rootView = rootView;
    this.brightnessValue = brightnessValue;
    this.contrastValue = contrastValue;
    this.frameLayoutImageCorrection = frameLayoutImageCorrection;
    this.guidelineImgOperationText = guidelineImgOperationText;
    this.guidelineImgOperationUndo = guidelineImgOperationUndo;
    this.guidelineResetBottom = guidelineResetBottom;
    this.guidelineResetTop = guidelineResetTop;
    this.guidelineToggleBtn = guidelineToggleBtn;
    this.guidelineUndoBtn = guidelineUndoBtn;
    this.guidelineValuesEnd = guidelineValuesEnd;
    this.iconAutoFilterDummy = iconAutoFilterDummy;
    this.iconUndo = iconUndo;
    this.saturationValue = saturationValue;
    this.seekBarBrighness = seekBarBrighness;
    this.seekBarContrast = seekBarContrast;
    this.seekBarSaturation = seekBarSaturation;
    this.textBrightness = textBrightness;
    this.textContrast = textContrast;
    this.textSaturation = textSaturation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no parent layout params and
    // the caller places it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent only shapes the layout params. Attaching
    // happens below through parent.addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_image_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind checks it, so a missing child throws after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutImageFilterBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id goes into the error message.
    int id;
    // id is set before each lookup and left unchanged on a null result, so the break carries the
    // failing id out. Example: if only iconUndo is absent, the first eleven lookups succeed, id
    // becomes R.id.iconUndo and the lookup returns null. saturationValue and everything after it
    // are then skipped.
    missingId: {
      id = R.id.brightnessValue;
      TextView brightnessValue = ViewBindings.findChildViewById(rootView, R.id.brightnessValue);
      if (brightnessValue == null) {
        break missingId;
      }

      id = R.id.contrastValue;
      TextView contrastValue = ViewBindings.findChildViewById(rootView, R.id.contrastValue);
      if (contrastValue == null) {
        break missingId;
      }

      id = R.id.frameLayoutImageCorrection;
      // The lookup's result type follows the variable, so a view under this id that is not a
      // ConstraintLayout fails with ClassCastException at this assignment, not at the null check.
      ConstraintLayout frameLayoutImageCorrection = ViewBindings.findChildViewById(rootView, R.id.frameLayoutImageCorrection);
      if (frameLayoutImageCorrection == null) {
        break missingId;
      }

      id = R.id.guidelineImgOperationText;
      // Guidelines are looked up like any other child; a Guideline is a View, so the same search
      // inside the root finds it.
      Guideline guidelineImgOperationText = ViewBindings.findChildViewById(rootView, R.id.guidelineImgOperationText);
      if (guidelineImgOperationText == null) {
        break missingId;
      }

      id = R.id.guidelineImgOperationUndo;
      Guideline guidelineImgOperationUndo = ViewBindings.findChildViewById(rootView, R.id.guidelineImgOperationUndo);
      if (guidelineImgOperationUndo == null) {
        break missingId;
      }

      id = R.id.guidelineResetBottom;
      Guideline guidelineResetBottom = ViewBindings.findChildViewById(rootView, R.id.guidelineResetBottom);
      if (guidelineResetBottom == null) {
        break missingId;
      }

      id = R.id.guidelineResetTop;
      Guideline guidelineResetTop = ViewBindings.findChildViewById(rootView, R.id.guidelineResetTop);
      if (guidelineResetTop == null) {
        break missingId;
      }

      id = R.id.guidelineToggleBtn;
      Guideline guidelineToggleBtn = ViewBindings.findChildViewById(rootView, R.id.guidelineToggleBtn);
      if (guidelineToggleBtn == null) {
        break missingId;
      }

      id = R.id.guidelineUndoBtn;
      Guideline guidelineUndoBtn = ViewBindings.findChildViewById(rootView, R.id.guidelineUndoBtn);
      if (guidelineUndoBtn == null) {
        break missingId;
      }

      id = R.id.guidelineValuesEnd;
      Guideline guidelineValuesEnd = ViewBindings.findChildViewById(rootView, R.id.guidelineValuesEnd);
      if (guidelineValuesEnd == null) {
        break missingId;
      }

      id = R.id.iconAutoFilterDummy;
      ImageButton iconAutoFilterDummy = ViewBindings.findChildViewById(rootView, R.id.iconAutoFilterDummy);
      if (iconAutoFilterDummy == null) {
        break missingId;
      }

      id = R.id.iconUndo;
      ImageView iconUndo = ViewBindings.findChildViewById(rootView, R.id.iconUndo);
      if (iconUndo == null) {
        break missingId;
      }

      id = R.id.saturationValue;
      TextView saturationValue = ViewBindings.findChildViewById(rootView, R.id.saturationValue);
      if (saturationValue == null) {
        break missingId;
      }

      id = R.id.seekBarBrighness;
      SeekBar seekBarBrighness = ViewBindings.findChildViewById(rootView, R.id.seekBarBrighness);
      if (seekBarBrighness == null) {
        break missingId;
      }

      id = R.id.seekBarContrast;
      SeekBar seekBarContrast = ViewBindings.findChildViewById(rootView, R.id.seekBarContrast);
      if (seekBarContrast == null) {
        break missingId;
      }

      id = R.id.seekBarSaturation;
      SeekBar seekBarSaturation = ViewBindings.findChildViewById(rootView, R.id.seekBarSaturation);
      if (seekBarSaturation == null) {
        break missingId;
      }

      id = R.id.textBrightness;
      TextView textBrightness = ViewBindings.findChildViewById(rootView, R.id.textBrightness);
      if (textBrightness == null) {
        break missingId;
      }

      id = R.id.textContrast;
      TextView textContrast = ViewBindings.findChildViewById(rootView, R.id.textContrast);
      if (textContrast == null) {
        break missingId;
      }

      id = R.id.textSaturation;
      TextView textSaturation = ViewBindings.findChildViewById(rootView, R.id.textSaturation);
      if (textSaturation == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return a view; the root cast here throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutImageFilterBinding((ConstraintLayout) rootView, brightnessValue,
          contrastValue, frameLayoutImageCorrection, guidelineImgOperationText,
          guidelineImgOperationUndo, guidelineResetBottom, guidelineResetTop, guidelineToggleBtn,
          guidelineUndoBtn, guidelineValuesEnd, iconAutoFilterDummy, iconUndo, saturationValue,
          seekBarBrighness, seekBarContrast, seekBarSaturation, textBrightness, textContrast,
          textSaturation);
    }
    // The name comes from the id left by the failed step, as package:type/entry. It is thrown in
    // an unchecked NullPointerException that callers need not declare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
