/*
 * Binds the summary-by-template details screen, holding its root and twenty-one children, one of
 * which is an included status bar wrapped in its own binding. inflate creates the view tree from
 * the layout resource and hands its root to bind. bind performs every lookup and cast once and
 * builds the holder through the private constructor. After that, callers reach views only through
 * the public final fields. Any absent child stops bind with a NullPointerException naming that
 * child's resource ID, so no partly filled instance exists.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivitySummaryByTemplateDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like templateLeftSpacing and templateRightSpacing, this is typed as plain View. bind does not
   * cast it, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ImageView capturedImage;

  @NonNull
  public final ImageView frameBorder;

  /**
   * Holds a LayoutStatusBarBinding built from the included layout's root instead of the View; the
   * status bar's children are read through it.
   */
  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  /**
   * Typed LinearLayout here, while the date-details binding types its mainLayout as
   * ConstraintLayout. Code shared between those screens cannot assume one type for this ID.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout miniTemplate;

  @NonNull
  public final ConstraintLayout miniTemplateLayout;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView noImageView;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearLayout printInfoLayout;

  @NonNull
  public final TextView redirectAccessCount;

  @NonNull
  public final FrameLayout templateContainer;

  @NonNull
  public final TextView templateDetailsWarningTextview;

  @NonNull
  public final View templateLeftSpacing;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView templatePrintCount;

  @NonNull
  public final View templateRightSpacing;

  @NonNull
  public final ImageView templateShareImageView;

  @NonNull
  public final TextView templateSharePrintCount;

  @NonNull
  public final TextView totalPrintCountValue;

  /**
   * Reached only from bind once every lookup has succeeded, which is why all parameters and fields
   * are non-null.
   */
  private ActivitySummaryByTemplateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpacer, @NonNull ImageView capturedImage,
      @NonNull ImageView frameBorder, @NonNull LayoutStatusBarBinding layoutStatusBar,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout miniTemplate,
      @NonNull ConstraintLayout miniTemplateLayout, @NonNull ImageView nextButton,
      @NonNull TextView noImageView, @NonNull ImageView previousButton,
      @NonNull LinearLayout printInfoLayout, @NonNull TextView redirectAccessCount,
      @NonNull FrameLayout templateContainer, @NonNull TextView templateDetailsWarningTextview,
      @NonNull View templateLeftSpacing, @NonNull TextView templateName,
      @NonNull TextView templatePrintCount, @NonNull View templateRightSpacing,
      @NonNull ImageView templateShareImageView, @NonNull TextView templateSharePrintCount,
      @NonNull TextView totalPrintCountValue) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.capturedImage = capturedImage;
    this.frameBorder = frameBorder;
    this.layoutStatusBar = layoutStatusBar;
    this.mainLayout = mainLayout;
    this.miniTemplate = miniTemplate;
    this.miniTemplateLayout = miniTemplateLayout;
    this.nextButton = nextButton;
    this.noImageView = noImageView;
    this.previousButton = previousButton;
    this.printInfoLayout = printInfoLayout;
    this.redirectAccessCount = redirectAccessCount;
    this.templateContainer = templateContainer;
    this.templateDetailsWarningTextview = templateDetailsWarningTextview;
    this.templateLeftSpacing = templateLeftSpacing;
    this.templateName = templateName;
    this.templatePrintCount = templatePrintCount;
    this.templateRightSpacing = templateRightSpacing;
    this.templateShareImageView = templateShareImageView;
    this.templateSharePrintCount = templateSharePrintCount;
    this.totalPrintCountValue = totalPrintCountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryByTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryByTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout parameters, and addView below
    // does the attaching. attachToParent true with a null parent throws a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.activity_summary_by_template_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryByTemplateDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by resource name.
    int id;
    // On the first null result the labeled break skips every later lookup and jumps to the error
    // path, where id still holds the ID just tried. For example, a layout lacking both
    // capturedImage and templateName reports capturedImage, since lookups follow field order.
    missingId: {
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.capturedImage;
      // A found view of another class makes this cast throw ClassCastException rather than
      // reaching the null check.
      ImageView capturedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capturedImage == null) {
        break missingId;
      }

      id = R.id.frameBorder;
      ImageView frameBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameBorder == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }
      // Created only after the null check, because LayoutStatusBarBinding.bind takes a non-null
      // view.
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.mainLayout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.miniTemplate;
      LinearLayout miniTemplate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (miniTemplate == null) {
        break missingId;
      }

      id = R.id.miniTemplateLayout;
      ConstraintLayout miniTemplateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (miniTemplateLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noImageView;
      TextView noImageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noImageView == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.printInfoLayout;
      LinearLayout printInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printInfoLayout == null) {
        break missingId;
      }

      id = R.id.redirectAccessCount;
      TextView redirectAccessCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redirectAccessCount == null) {
        break missingId;
      }

      id = R.id.templateContainer;
      FrameLayout templateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.templateDetailsWarningTextview;
      TextView templateDetailsWarningTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateDetailsWarningTextview == null) {
        break missingId;
      }

      id = R.id.templateLeftSpacing;
      View templateLeftSpacing = ViewBindings.findChildViewById(rootView, id);
      if (templateLeftSpacing == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView templateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.templatePrintCount;
      TextView templatePrintCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templatePrintCount == null) {
        break missingId;
      }

      id = R.id.templateRightSpacing;
      View templateRightSpacing = ViewBindings.findChildViewById(rootView, id);
      if (templateRightSpacing == null) {
        break missingId;
      }

      id = R.id.templateShareImageView;
      ImageView templateShareImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (templateShareImageView == null) {
        break missingId;
      }

      id = R.id.templateSharePrintCount;
      TextView templateSharePrintCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (templateSharePrintCount == null) {
        break missingId;
      }

      id = R.id.totalPrintCountValue;
      TextView totalPrintCountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrintCountValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all children are found. A root of any
      // other class throws ClassCastException here instead of the missing-view error.
      return new ActivitySummaryByTemplateDetailsBinding((ConstraintLayout) rootView, bottomSpacer,
          capturedImage, frameBorder, binding_layoutStatusBar, mainLayout, miniTemplate,
          miniTemplateLayout, nextButton, noImageView, previousButton, printInfoLayout,
          redirectAccessCount, templateContainer, templateDetailsWarningTextview,
          templateLeftSpacing, templateName, templatePrintCount, templateRightSpacing,
          templateShareImageView, templateSharePrintCount, totalPrintCountValue);
    }
    // getResourceName yields the "package:type/entry" form, so a missing noImageView gives
    // "Missing required view with ID: com.elsadex.instaxb2b:id/noImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
