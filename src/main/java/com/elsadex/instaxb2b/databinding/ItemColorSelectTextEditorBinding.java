/*
 * Wraps an inflated color-select row so callers get its LinearLayoutCompat root and its two image
 * children as typed final fields, with no repeated lookups. Both inflate overloads load
 * item_color_select_text_editor and pass the result to bind. bind resolves both children, casts
 * the root, and builds the instance through the private constructor.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ItemColorSelectTextEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView colorIcon;

  @NonNull
  public final ImageView colorSelection;

  private ItemColorSelectTextEditorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView colorIcon, @NonNull ImageView colorSelection) {
    this.rootView = rootView;
    this.colorIcon = colorIcon;
    this.colorSelection = colorSelection;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSelectTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSelectTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout parameters
    // and the returned view is the item root. Attaching is then done by hand, so passing
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_color_select_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSelectTextEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // id is reassigned just before each lookup, so a break still holds the missing view's ID. For
    // example, if colorIcon is found but colorSelection is not, id is R.id.colorSelection and the
    // message ends in id/colorSelection.
    missingId: {
      id = R.id.colorIcon;
      AppCompatImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.colorSelection;
      ImageView colorSelection = ViewBindings.findChildViewById(rootView, id);
      if (colorSelection == null) {
        break missingId;
      }

      return new ItemColorSelectTextEditorBinding((LinearLayoutCompat) rootView, colorIcon,
          colorSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
