/*
 * Holds typed references to the views of the fragment_mini_card_preview layout: three
 * RelativeLayout containers, four guidelines, a uCrop UCropView, four ImageViews and a plain View.
 * inflate builds the tree from that layout, optionally attaches it to a parent and passes it to
 * bind. bind looks up all thirteen required views in a fixed order. It either constructs the
 * binding with every one of them or throws a NullPointerException naming the first that is absent,
 * so a returned binding never has a null field.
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

import com.elsadex.instaxb2b.R;
import com.yalantis.ucrop.view.UCropView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The type Fragment mini card preview binding.
 */
public final class FragmentMiniCardPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout, so a
   * differently typed root fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Card view.
   */
  @NonNull
  public final RelativeLayout cardView;

  /**
   * The Content holder.
   */
  @NonNull
  public final RelativeLayout contentHolder;

  /**
   * The Date content holder.
   */
  @NonNull
  public final RelativeLayout dateContentHolder;

  /**
   * The Frame image view.
   */
  @NonNull
  public final ImageView frameImageView;

  /**
   * The Guideline card image bottom.
   */
  @NonNull
  public final Guideline guidelineCardImageBottom;

  /**
   * The Guideline card image left.
   */
  @NonNull
  public final Guideline guidelineCardImageLeft;

  /**
   * The Guideline card image right.
   */
  @NonNull
  public final Guideline guidelineCardImageRight;

  /**
   * The Guideline card image top.
   */
  @NonNull
  public final Guideline guidelineCardImageTop;

  /**
   * The Image view.
   */
  @NonNull
  public final UCropView imageView;

  /**
   * The Image view 12.
   */
  @NonNull
  public final ImageView imageView12;

  /**
   * The Semitransparent.
   */
  @NonNull
  public final ImageView semitransparent;

  /**
   * The Touch blocking view.
   */
  @NonNull
  public final View touchBlockingView;

  /**
   * The Transparent.
   */
  @NonNull
  public final ImageView transparent;

  /**
   * Private so that bind is the only way in; bind passes views already checked against null, in
   * the layout lookup order.
   */
  private FragmentMiniCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull RelativeLayout contentHolder,
      @NonNull RelativeLayout dateContentHolder, @NonNull ImageView frameImageView,
      @NonNull Guideline guidelineCardImageBottom, @NonNull Guideline guidelineCardImageLeft,
      @NonNull Guideline guidelineCardImageRight, @NonNull Guideline guidelineCardImageTop,
      @NonNull UCropView imageView, @NonNull ImageView imageView12,
      @NonNull ImageView semitransparent, @NonNull View touchBlockingView,
      @NonNull ImageView transparent) {
    // Fields are final and public, so callers read views directly; the binding itself never
    // reassigns them after construction.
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
    this.imageView12 = imageView12;
    this.semitransparent = semitransparent;
    this.touchBlockingView = touchBlockingView;
    this.transparent = transparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; it is the view that was passed to bind.
    return rootView;
  }

  /**
   * Inflate fragment mini card preview binding.
   *
   * @param inflater the inflater
   * @return the fragment mini card preview binding
   */
  @NonNull
  public static FragmentMiniCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root then has no parent-derived layout
    // parameters until someone adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment mini card preview binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent whether to add the inflated view to the parent
   * @return the fragment mini card preview binding
   */
  @NonNull
  public static FragmentMiniCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually keeps the returned view the layout's
    // own root, which bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mini_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment mini card preview binding.
   *
   * @param rootView the root view
   * @return the fragment mini card preview binding
   */
  @NonNull
  public static FragmentMiniCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and never after a failed one, so a break leaves it naming the
    // missing view.
    missingId: {
      id = R.id.cardView;
      // Each cast assumes the layout declares that view type; a mismatch throws ClassCastException
      // rather than the missing-view exception.
      RelativeLayout cardView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      RelativeLayout contentHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.dateContentHolder;
      RelativeLayout dateContentHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateContentHolder == null) {
        break missingId;
      }

      id = R.id.frameImageView;
      ImageView frameImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      // The four guidelines are looked up bottom, left, right, top, the same order as the
      // constructor parameters.
      id = R.id.guidelineCardImageBottom;
      Guideline guidelineCardImageBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageLeft;
      Guideline guidelineCardImageLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageLeft == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageRight;
      Guideline guidelineCardImageRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageRight == null) {
        break missingId;
      }

      id = R.id.guidelineCardImageTop;
      Guideline guidelineCardImageTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardImageTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      // UCropView comes from the uCrop library; the cast fails if the layout declares a different
      // class under this id.
      UCropView imageView = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.semitransparent;
      ImageView semitransparent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (semitransparent == null) {
        break missingId;
      }

      id = R.id.touchBlockingView;
      // Stored as a plain View with no cast, so any view type under this id is accepted.
      View touchBlockingView = ViewBindings.findChildViewById(rootView, id);
      if (touchBlockingView == null) {
        break missingId;
      }

      id = R.id.transparent;
      ImageView transparent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transparent == null) {
        break missingId;
      }

      // Argument order must match the private constructor; several parameters share a type, so
      // swapping two ImageViews or Guidelines would still compile.
      return new FragmentMiniCardPreviewBinding((ConstraintLayout) rootView, cardView, contentHolder,
          dateContentHolder, frameImageView, guidelineCardImageBottom, guidelineCardImageLeft,
          guidelineCardImageRight, guidelineCardImageTop, imageView, imageView12, semitransparent,
          touchBlockingView, transparent);
    }
    // Example: if only semitransparent is missing, lookups stop at it and transparent is never
    // searched for; id is R.id.semitransparent, and the message ends with
    // package:id/semitransparent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
