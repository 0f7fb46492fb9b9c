/*
 * Holds typed references to the views of the dialog_print_transferring layout, so callers use
 * fields instead of repeating id lookups. An instance comes either from inflate, which builds the
 * layout from resources and hands the new tree to bind, or from bind called directly on a tree the
 * caller already has. bind finds each of the nineteen child views by id. Only when all of them are
 * present does it call the private constructor, which stores them in final fields; otherwise it
 * throws, naming the first id it could not find. Nothing is reassigned after construction, so
 * getRoot and every field return the same views for the life of the instance.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogPrintTransferringBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; bind casts whatever view it is
   * given to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final Button btnPrintCancel;

  /**
   * The six Guideline fields are positioning helpers of ConstraintLayout, yet bind requires them
   * like any visible view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineAnimTop;

  @NonNull
  public final Guideline guidelineButtonTop;

  @NonNull
  public final Guideline guidelineImgLeft;

  @NonNull
  public final Guideline guidelineImgRight;

  @NonNull
  public final Guideline guidelinePrintCountTop;

  @NonNull
  public final Guideline guidelineTransferMsgTop;

  @NonNull
  public final ImageView imageTransferAnim;

  /**
   * Both nested ConstraintLayout fields are required children of the root, checked in the same way
   * as the leaf views.
   */
  @NonNull
  public final ConstraintLayout layoutPrintCompleted;

  @NonNull
  public final ConstraintLayout layoutPrintingInProgress;

  @NonNull
  public final LinearLayout linearLayoutBtnPrintCount;

  @NonNull
  public final TextView textViewCopyCount;

  @NonNull
  public final TextView textViewPrintCount;

  @NonNull
  public final TextView textViewPrintCountTxt;

  @NonNull
  public final TextView textViewPrintTransferMessage;

  @NonNull
  public final TextView txtPrintCompleted;

  /**
   * Only bind calls this private constructor, and only after every argument has passed its null
   * check, so no public field is ever null once an instance exists.
   */
  private DialogPrintTransferringBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ImageButton btnMinus, @NonNull ImageButton btnPlus,
      @NonNull Button btnPrintCancel, @NonNull Guideline guidelineAnimTop,
      @NonNull Guideline guidelineButtonTop, @NonNull Guideline guidelineImgLeft,
      @NonNull Guideline guidelineImgRight, @NonNull Guideline guidelinePrintCountTop,
      @NonNull Guideline guidelineTransferMsgTop, @NonNull ImageView imageTransferAnim,
      @NonNull ConstraintLayout layoutPrintCompleted,
      @NonNull ConstraintLayout layoutPrintingInProgress,
      @NonNull LinearLayout linearLayoutBtnPrintCount, @NonNull TextView textViewCopyCount,
      @NonNull TextView textViewPrintCount, @NonNull TextView textViewPrintCountTxt,
      @NonNull TextView textViewPrintTransferMessage, @NonNull TextView txtPrintCompleted) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnPrintCancel = btnPrintCancel;
    this.guidelineAnimTop = guidelineAnimTop;
    this.guidelineButtonTop = guidelineButtonTop;
    this.guidelineImgLeft = guidelineImgLeft;
    this.guidelineImgRight = guidelineImgRight;
    this.guidelinePrintCountTop = guidelinePrintCountTop;
    this.guidelineTransferMsgTop = guidelineTransferMsgTop;
    this.imageTransferAnim = imageTransferAnim;
    this.layoutPrintCompleted = layoutPrintCompleted;
    this.layoutPrintingInProgress = layoutPrintingInProgress;
    this.linearLayoutBtnPrintCount = linearLayoutBtnPrintCount;
    this.textViewCopyCount = textViewCopyCount;
    this.textViewPrintCount = textViewPrintCount;
    this.textViewPrintCountTxt = textViewPrintCountTxt;
    this.textViewPrintTransferMessage = textViewPrintTransferMessage;
    this.txtPrintCompleted = txtPrintCompleted;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the view a dialog or parent should display
   * or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from one
   * and is attached nowhere.
   */
  @NonNull
  public static DialogPrintTransferringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintTransferringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; the explicit addView below does the attaching, so the tree is added at
    // most once.
    View root = inflater.inflate(R.layout.dialog_print_transferring, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPrintTransferringBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, for use in the exception message.
    int id;
    // Each step sets id, then searches the root's descendants for it; a null result breaks out of
    // this block and skips every later lookup and the constructor call.
    missingId: {
      // Checks run in field order, so if btnClose and btnMinus were both absent, only btnClose
      // would be named in the exception.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnPrintCancel;
      Button btnPrintCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintCancel == null) {
        break missingId;
      }

      // The generic lookup casts its result to the assigned type, so a view of another class under
      // this id fails with ClassCastException instead of reaching the null check.
      id = R.id.guidelineAnimTop;
      Guideline guidelineAnimTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAnimTop == null) {
        break missingId;
      }

      id = R.id.guidelineButtonTop;
      Guideline guidelineButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonTop == null) {
        break missingId;
      }

      id = R.id.guidelineImgLeft;
      Guideline guidelineImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImgLeft == null) {
        break missingId;
      }

      id = R.id.guidelineImgRight;
      Guideline guidelineImgRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImgRight == null) {
        break missingId;
      }

      id = R.id.guidelinePrintCountTop;
      Guideline guidelinePrintCountTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePrintCountTop == null) {
        break missingId;
      }

      id = R.id.guidelineTransferMsgTop;
      Guideline guidelineTransferMsgTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTransferMsgTop == null) {
        break missingId;
      }

      id = R.id.imageTransferAnim;
      ImageView imageTransferAnim = ViewBindings.findChildViewById(rootView, id);
      if (imageTransferAnim == null) {
        break missingId;
      }

      // The nested layouts are found by the same search from the root, and the views inside them
      // are looked up from the root too, not through these containers.
      id = R.id.layoutPrintCompleted;
      ConstraintLayout layoutPrintCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintCompleted == null) {
        break missingId;
      }

      id = R.id.layoutPrintingInProgress;
      ConstraintLayout layoutPrintingInProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintingInProgress == null) {
        break missingId;
      }

      id = R.id.linearLayoutBtnPrintCount;
      LinearLayout linearLayoutBtnPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBtnPrintCount == null) {
        break missingId;
      }

      id = R.id.textViewCopyCount;
      TextView textViewCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyCount == null) {
        break missingId;
      }

      id = R.id.textViewPrintCount;
      TextView textViewPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrintCount == null) {
        break missingId;
      }

      id = R.id.textViewPrintCountTxt;
      TextView textViewPrintCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrintCountTxt == null) {
        break missingId;
      }

      id = R.id.textViewPrintTransferMessage;
      TextView textViewPrintTransferMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrintTransferMessage == null) {
        break missingId;
      }

      id = R.id.txtPrintCompleted;
      TextView txtPrintCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtPrintCompleted == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires the root itself to be
      // a ConstraintLayout, otherwise a ClassCastException replaces the missing-id exception.
      return new DialogPrintTransferringBinding((ConstraintLayout) rootView, btnClose, btnMinus,
          btnPlus, btnPrintCancel, guidelineAnimTop, guidelineButtonTop, guidelineImgLeft,
          guidelineImgRight, guidelinePrintCountTop, guidelineTransferMsgTop, imageTransferAnim,
          layoutPrintCompleted, layoutPrintingInProgress, linearLayoutBtnPrintCount,
          textViewCopyCount, textViewPrintCount, textViewPrintCountTxt, textViewPrintTransferMessage,
          txtPrintCompleted);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/btnClose, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true and tells the caller
    // which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
