/*
 * Binds the print preview screen. The activity_print_preview layout is inflated, or an existing
 * tree is passed in, and bind resolves 27 required children by id into final fields of their
 * declared widget types, wrapping the included status bar in LayoutStatusBarBinding. The fields
 * cover the bottom option bars, the camera and print buttons, the count dropdown and its label,
 * the delete and reshoot texts, the error message text, a card container and the guidelines that
 * position them. Construction is private, so a caller gets an instance only once every view was
 * found; otherwise bind throws and nothing is returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * One instance belongs to one inflated tree. All 28 view fields, including the root, are final and
 * set once in the constructor, so rebinding a new tree means calling bind again.
 */
public final class ActivityPrintPreviewBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Both bottom option bars are typed as ConstraintLayout, so the layout must use that class or a
   * subclass for these ids.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomOptionFilterLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomOptionsLayout;

  /**
   * btnCamera is a plain ImageView, while btnPrint and the history delete button are
   * AppCompatImageView; each lookup casts to the exact declared type.
   */
  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final AppCompatImageView btnPrint;

  @NonNull
  public final Guideline cameraBtnEndGuideLine;

  @NonNull
  public final Guideline cameraBtnStartGuideLine;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final TextView countDropdown;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout countDropdownLayout;

  @NonNull
  public final Guideline countEndGuideLine;

  /**
   * The name is kept as the layout spells its id. It is a separate guideline from
   * countEndGuideLine, and both are required.
   */
  @NonNull
  public final Guideline countEntGuideLine;

  @NonNull
  public final Guideline countStartGuideLine;

  @NonNull
  public final Guideline deleteBtnBottomGuideLine;

  @NonNull
  public final Guideline deleteBtnStartGuideLine;

  @NonNull
  public final Guideline deleteBtnTopGuideLine;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final LinearLayout dropdownItem;

  /**
   * Typed only as View, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View dropdownSpace;

  @NonNull
  public final Guideline filterBtnEndGuideLine;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final Guideline guideLineBottom;

  /**
   * Holds the status bar's own binding rather than its root view; its children are reached through
   * that object.
   */
  @NonNull
  public final LayoutStatusBarBinding layoutStatusBar;

  @NonNull
  public final AppCompatImageView printHistoryPreviewDeleteButton;

  @NonNull
  public final TextView reshootTextview;

  @NonNull
  public final TextView sheetsLabel;

  @NonNull
  public final Guideline textReshootStartGuideLine;

  @NonNull
  public final TextView textViewErrorMessage;

  /**
   * Parameters follow the same order as the lookups in bind, and the argument list there must
   * match them one for one. Several neighbours share a type, such as the three delete guidelines,
   * so a swapped pair would still compile and bind the wrong view to a field.
   */
  private ActivityPrintPreviewBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout bottomOptionFilterLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout bottomOptionsLayout,
      @NonNull ImageView btnCamera, @NonNull AppCompatImageView btnPrint,
      @NonNull Guideline cameraBtnEndGuideLine, @NonNull Guideline cameraBtnStartGuideLine,
      @NonNull FrameLayout cardContainer, @NonNull TextView countDropdown,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout countDropdownLayout,
      @NonNull Guideline countEndGuideLine, @NonNull Guideline countEntGuideLine,
      @NonNull Guideline countStartGuideLine, @NonNull Guideline deleteBtnBottomGuideLine,
      @NonNull Guideline deleteBtnStartGuideLine, @NonNull Guideline deleteBtnTopGuideLine,
      @NonNull TextView deleteTextView, @NonNull LinearLayout dropdownItem,
      @NonNull View dropdownSpace, @NonNull Guideline filterBtnEndGuideLine,
      @NonNull ImageView filterIcon, @NonNull Guideline guideLineBottom,
      @NonNull LayoutStatusBarBinding layoutStatusBar,
      @NonNull AppCompatImageView printHistoryPreviewDeleteButton,
      @NonNull TextView reshootTextview, @NonNull TextView sheetsLabel,
      @NonNull Guideline textReshootStartGuideLine, @NonNull TextView textViewErrorMessage) {
    this.rootView = rootView;
    this.bottomOptionFilterLayout = bottomOptionFilterLayout;
    this.bottomOptionsLayout = bottomOptionsLayout;
    this.btnCamera = btnCamera;
    this.btnPrint = btnPrint;
    this.cameraBtnEndGuideLine = cameraBtnEndGuideLine;
    this.cameraBtnStartGuideLine = cameraBtnStartGuideLine;
    this.cardContainer = cardContainer;
    this.countDropdown = countDropdown;
    this.countDropdownLayout = countDropdownLayout;
    this.countEndGuideLine = countEndGuideLine;
    this.countEntGuideLine = countEntGuideLine;
    this.countStartGuideLine = countStartGuideLine;
    this.deleteBtnBottomGuideLine = deleteBtnBottomGuideLine;
    this.deleteBtnStartGuideLine = deleteBtnStartGuideLine;
    this.deleteBtnTopGuideLine = deleteBtnTopGuideLine;
    this.deleteTextView = deleteTextView;
    this.dropdownItem = dropdownItem;
    this.dropdownSpace = dropdownSpace;
    this.filterBtnEndGuideLine = filterBtnEndGuideLine;
    this.filterIcon = filterIcon;
    this.guideLineBottom = guideLineBottom;
    this.layoutStatusBar = layoutStatusBar;
    this.printHistoryPreviewDeleteButton = printHistoryPreviewDeleteButton;
    this.reshootTextview = reshootTextview;
    this.sheetsLabel = sheetsLabel;
    this.textReshootStartGuideLine = textReshootStartGuideLine;
    this.textViewErrorMessage = textViewErrorMessage;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root carries no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added manually, so
    // the value passed to bind stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_print_preview, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first and breaks out of this labeled block on null. That skips
    // the constructor call and lands on the throw, with id still naming the view that failed.
    missingId: {
      id = R.id.bottomOptionFilterLayout;
      // findChildViewById searches the views under rootView; a null result means no descendant
      // carries this id.
      androidx.constraintlayout.widget.ConstraintLayout bottomOptionFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionFilterLayout == null) {
        break missingId;
      }

      id = R.id.bottomOptionsLayout;
      androidx.constraintlayout.widget.ConstraintLayout bottomOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionsLayout == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      // Lookups run in alphabetical id order, so with several views missing only the first in this
      // order is reported. If btnPrint and sheetsLabel are both absent, the message names
      // btnPrint.
      AppCompatImageView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.cameraBtnEndGuideLine;
      Guideline cameraBtnEndGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnEndGuideLine == null) {
        break missingId;
      }

      id = R.id.cameraBtnStartGuideLine;
      Guideline cameraBtnStartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnStartGuideLine == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.countDropdown;
      // A TextView lookup also accepts subclasses such as buttons; a view of an unrelated class
      // fails with ClassCastException at this assignment.
      TextView countDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countDropdown == null) {
        break missingId;
      }

      id = R.id.countDropdownLayout;
      androidx.constraintlayout.widget.ConstraintLayout countDropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDropdownLayout == null) {
        break missingId;
      }

      id = R.id.countEndGuideLine;
      Guideline countEndGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (countEndGuideLine == null) {
        break missingId;
      }

      id = R.id.countEntGuideLine;
      Guideline countEntGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (countEntGuideLine == null) {
        break missingId;
      }

      id = R.id.countStartGuideLine;
      Guideline countStartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (countStartGuideLine == null) {
        break missingId;
      }

      id = R.id.deleteBtnBottomGuideLine;
      Guideline deleteBtnBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.deleteBtnStartGuideLine;
      Guideline deleteBtnStartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnStartGuideLine == null) {
        break missingId;
      }

      id = R.id.deleteBtnTopGuideLine;
      // The three delete guidelines are checked one after another, and any one of them missing
      // aborts the whole bind.
      Guideline deleteBtnTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnTopGuideLine == null) {
        break missingId;
      }

      id = R.id.deleteTextView;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.dropdownItem;
      LinearLayout dropdownItem = ViewBindings.findChildViewById(rootView, id);
      if (dropdownItem == null) {
        break missingId;
      }

      id = R.id.dropdownSpace;
      // Because the target type is View, this check fails only when the id is absent entirely.
      View dropdownSpace = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpace == null) {
        break missingId;
      }

      id = R.id.filterBtnEndGuideLine;
      Guideline filterBtnEndGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (filterBtnEndGuideLine == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.guideLineBottom;
      Guideline guideLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.layoutStatusBar;
      View layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }
      // The status bar root is wrapped as soon as it is found. Anything thrown by the nested bind
      // propagates from here, before the remaining lookups run.
      LayoutStatusBarBinding layoutStatusBarBinding = LayoutStatusBarBinding.bind(layoutStatusBar);

      id = R.id.printHistoryPreviewDeleteButton;
      AppCompatImageView printHistoryPreviewDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (printHistoryPreviewDeleteButton == null) {
        break missingId;
      }

      id = R.id.reshootTextview;
      TextView reshootTextview = ViewBindings.findChildViewById(rootView, id);
      if (reshootTextview == null) {
        break missingId;
      }

      id = R.id.sheetsLabel;
      TextView sheetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sheetsLabel == null) {
        break missingId;
      }

      id = R.id.textReshootStartGuideLine;
      Guideline textReshootStartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (textReshootStartGuideLine == null) {
        break missingId;
      }

      id = R.id.textViewErrorMessage;
      // Last lookup; passing this check means every required id was found.
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      // Reached only after all 27 lookups found a view. The root cast requires the layout's top
      // element to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityPrintPreviewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bottomOptionFilterLayout, bottomOptionsLayout, btnCamera, btnPrint,
          cameraBtnEndGuideLine, cameraBtnStartGuideLine, cardContainer, countDropdown,
          countDropdownLayout, countEndGuideLine, countEntGuideLine, countStartGuideLine,
          deleteBtnBottomGuideLine, deleteBtnStartGuideLine, deleteBtnTopGuideLine,
          deleteTextView, dropdownItem, dropdownSpace, filterBtnEndGuideLine, filterIcon,
          guideLineBottom, layoutStatusBarBinding, printHistoryPreviewDeleteButton,
          reshootTextview, sheetsLabel, textReshootStartGuideLine, textViewErrorMessage);
    }
    // getResourceName yields the full package:type/entry name, so a missing filterIcon gives a
    // message ending in id/filterIcon. The error is raised as a NullPointerException, so handlers
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
