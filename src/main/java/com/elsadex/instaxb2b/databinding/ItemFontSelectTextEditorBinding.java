/*
 * Holds typed references to a font-select row: a FrameLayout root and seven children, which
 * include images, a CardView wrapper and a text preview. The constructor is private, so instances
 * come only from inflate or bind. inflate loads item_font_select_text_editor and hands the view to
 * bind, which checks each child in a fixed order before casting the root. Once built, every field
 * is final and non-null, so callers need no null checks on them.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

public final class ItemFontSelectTextEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView baseImage;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView dividerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CardView imageViewWrapper;

  @NonNull
  public final ImageView shadowEnableCard;

  @NonNull
  public final TextView textPreview;

  private ItemFontSelectTextEditorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView baseImage, @NonNull ImageView dividerLine,
      @NonNull ImageView dividerView, @NonNull FrameLayout frameLayout,
      @NonNull CardView imageViewWrapper, @NonNull ImageView shadowEnableCard,
      @NonNull TextView textPreview) {
    this.rootView = rootView;
    this.baseImage = baseImage;
    this.dividerLine = dividerLine;
    this.dividerView = dividerView;
    this.frameLayout = frameLayout;
    this.imageViewWrapper = imageViewWrapper;
    this.shadowEnableCard = shadowEnableCard;
    this.textPreview = textPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontSelectTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontSelectTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here. The caller's flag only decides whether addView runs
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_font_select_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontSelectTextEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Checks run in the order baseImage, dividerLine, dividerView, frameLayout, imageViewWrapper,
    // shadowEnableCard, textPreview. If both dividerView and textPreview are absent, the break
    // happens at dividerView, so only that ID is reported.
    missingId: {
      id = R.id.baseImage;
      AppCompatImageView baseImage = ViewBindings.findChildViewById(rootView, id);
      if (baseImage == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.dividerView;
      ImageView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageViewWrapper;
      CardView imageViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWrapper == null) {
        break missingId;
      }

      id = R.id.shadowEnableCard;
      ImageView shadowEnableCard = ViewBindings.findChildViewById(rootView, id);
      if (shadowEnableCard == null) {
        break missingId;
      }

      id = R.id.textPreview;
      TextView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all seven children are found. A root of another
      // type therefore throws ClassCastException rather than the missing-view error.
      return new ItemFontSelectTextEditorBinding((FrameLayout) rootView, baseImage, dividerLine,
          dividerView, frameLayout, imageViewWrapper, shadowEnableCard, textPreview);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
