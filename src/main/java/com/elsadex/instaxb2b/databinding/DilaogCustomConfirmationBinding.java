/*
 * Binds the dilaog_custom_confirmation layout to six required children: two Buttons, three
 * TextViews and a RadioGroup. An instance comes from inflate, which builds the tree and forwards
 * it to bind, or from bind on an existing tree. bind checks the ids in field order and throws with
 * the resource name of the first missing one; otherwise it passes all six views to the private
 * constructor.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DilaogCustomConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView cautionText;

  /**
   * Only the group itself is bound; the binding has no field for any RadioButton inside it.
   */
  @NonNull
  public final RadioGroup optionRadioGroup;

  @NonNull
  public final TextView textDesciption;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so only bind can create an instance, and it does so only after all six views were
   * found.
   */
  private DilaogCustomConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull TextView cautionText,
      @NonNull RadioGroup optionRadioGroup, @NonNull TextView textDesciption,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.cautionText = cautionText;
    this.optionRadioGroup = optionRadioGroup;
    this.textDesciption = textDesciption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilaogCustomConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilaogCustomConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dilaog_custom_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilaogCustomConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves the failed id
    // available for the message.
    missingId: {
      // Order matters only for reporting: if buttonCancel and textTitle were both missing, the
      // exception would name buttonCancel.
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.cautionText;
      TextView cautionText = ViewBindings.findChildViewById(rootView, id);
      if (cautionText == null) {
        break missingId;
      }

      id = R.id.optionRadioGroup;
      RadioGroup optionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioGroup == null) {
        break missingId;
      }

      id = R.id.textDesciption;
      TextView textDesciption = ViewBindings.findChildViewById(rootView, id);
      if (textDesciption == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; casting the root throws ClassCastException if it
      // is not a ConstraintLayout.
      return new DilaogCustomConfirmationBinding((ConstraintLayout) rootView, buttonCancel,
          buttonOk, cautionText, optionRadioGroup, textDesciption, textTitle);
    }
    // getResourceName gives the readable name of the failed id, so the message points at the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
