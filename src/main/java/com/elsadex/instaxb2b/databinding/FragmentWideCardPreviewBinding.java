/*
 * Binds the views of the fragment_wide_card_preview layout to typed final fields so callers can
 * reach them without their own lookups. Both inflate overloads build the layout from a
 * LayoutInflater and pass its root to bind. bind finds each required child by id in a fixed order
 * and calls the private constructor only after all of them are found. A binding therefore exists
 * only when all twelve children were found; otherwise bind throws before any object is made.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;
import com.yalantis.ucrop.view.UCropView;

public final class FragmentWideCardPreviewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final RelativeLayout dateContentHolder;

  @NonNull
  public final ImageView frameImageView;

  @NonNull
  public final Guideline guidelineCardImageBottom;

  @NonNull
  public final Guideline guidelineCardImageLeft;

  @NonNull
  public final Guideline guidelineCardImageRight;

  @NonNull
  public final Guideline guidelineCardImageTop;

  /**
   * A UCropView rather than a plain ImageView, so callers get the crop view's own API through this
   * field.
   */
  @NonNull
  public final UCropView imageView;

  @NonNull
  public final ImageView semitransparent;

  @NonNull
  public final View touchBlockingView;

  @NonNull
  public final ImageView transparent;

  /**
   * Private so that every instance comes from bind, which has already checked each argument; the
   * constructor only stores the references.
   */
  private FragmentWideCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull RelativeLayout contentHolder,
      @NonNull RelativeLayout dateContentHolder, @NonNull ImageView frameImageView,
      @NonNull Guideline guidelineCardImageBottom, @NonNull Guideline guidelineCardImageLeft,
      @NonNull Guideline guidelineCardImageRight, @NonNull Guideline guidelineCardImageTop,
      @NonNull UCropView imageView, @NonNull ImageView semitransparent,
      @NonNull View touchBlockingView, @NonNull ImageView transparent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentHolder = contentHolder;
    this.dateContentHolder = dateContentHolder;
    this.frameImageView = frameImageView;
    this.guidelineCardImageBottom = guidelineCardImageBottom;
    this.guidelineCardImageLeft = guidelineCardImageLeft;
    this.guidelineCardImageRight = guidelineCardImageRight;
    this.guidelineCardImageTop = guidelineCardImageTop;
    this.imageView = imageView;
    this.semitransparent = semitransparent;
    this.touchBlockingView = touchBlockingView;
    this.transparent = transparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentWideCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWideCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot
    // stays false so inflate returns the layout root itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_wide_card_preview, parent, false);
    // When attachToParent is true the caller has to pass a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWideCardPreviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break fires it still names the view that was not
    // found, e.g. R.id.contentHolder if only cardView was present.
    int id;
    // Every break skips the return and lands on the error path after the block; only a full pass
    // with all twelve views found reaches the constructor.
    missingId: {
      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      RelativeLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.dateContentHolder;
      RelativeLayout dateContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateContentHolder == null) {
        break missingId;
      }

      id = R.id.frameImageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageBottom;
      Guideline guidelineCardImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageLeft;
      Guideline guidelineCardImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageLeft == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageRight;
      Guideline guidelineCardImageRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageRight == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageTop;
      Guideline guidelineCardImageTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      UCropView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.semitransparent;
      ImageView semitransparent = ViewBindings.findChildViewById(rootView, id);
      if (semitransparent == null) {
        break missingId;
      }

      id = R.id.touchBlockingView;
      View touchBlockingView = ViewBindings.findChildViewById(rootView, id);
      if (touchBlockingView == null) {
        break missingId;
      }

      id = R.id.transparent;
      ImageView transparent = ViewBindings.findChildViewById(rootView, id);
      if (transparent == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentWideCardPreviewBinding((ConstraintLayout) rootView, cardView, contentHolder,
          dateContentHolder, frameImageView, guidelineCardImageBottom, guidelineCardImageLeft,
          guidelineCardImageRight, guidelineCardImageTop, imageView, semitransparent,
          touchBlockingView, transparent);
    }
    // Converts the numeric id into its full resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps every public field non-null for the binding's whole life, as
    // the annotations state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
