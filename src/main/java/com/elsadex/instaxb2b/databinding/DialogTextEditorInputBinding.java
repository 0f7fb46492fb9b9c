/*
 * Binds dialog_text_editor_input to five required child views: two FrameLayout fields named as
 * buttons, two ImageView dividers and an EditText. inflate creates the tree and delegates to bind.
 * bind looks each id up under the root, stops at the first null and throws with that id's resource
 * name, and otherwise passes all five views to the private constructor.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogTextEditorInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancel and btnOk are FrameLayouts, so they offer FrameLayout rather than Button APIs, and
   * the layout must use that class for these ids or the lookup fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnOk;

  @NonNull
  public final ImageView dividerHorizontal;

  @NonNull
  public final ImageView dividerVertical;

  /**
   * Only the EditText reference is held; the binding neither reads nor sets its text.
   */
  @NonNull
  public final EditText inputEditText;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private DialogTextEditorInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnOk,
      @NonNull ImageView dividerHorizontal, @NonNull ImageView dividerVertical,
      @NonNull EditText inputEditText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.inputEditText = inputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextEditorInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextEditorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the conditional addView below does the attaching
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_text_editor_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextEditorInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id set to the view that was not found.
    missingId: {
      id = R.id.btnCancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      FrameLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The two divider ImageViews are required as strictly as the input views; dropping either
      // from the layout makes bind throw.
      id = R.id.dividerHorizontal;
      ImageView dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      ImageView dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new DialogTextEditorInputBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          dividerHorizontal, dividerVertical, inputEditText);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be identified from the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
