/*
 * Binds the views of the fragment_square_card_preview layout to typed final fields, so callers can
 * reach each child without their own lookups. Both inflate overloads inflate that layout and pass
 * its root to bind. bind searches the root for every required child by id in a fixed order and
 * casts each to its field type. It then either returns a complete binding or throws for the first
 * id it cannot find. Binding succeeds only when the root is a ConstraintLayout, and nothing here
 * changes the views after they are found.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.elsadex.instaxb2b.R;
import com.yalantis.ucrop.view.UCropView;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after every lookup in bind returned a view, so none of its fields is
 * ever null, and all are final, so one binding always points at the same views.
 */
public final class FragmentSquareCardPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View, like this one, accept whatever view carries the id, since bind
   * does not cast them.
   */
  @NonNull
  public final View cardBottomAreaView;

  @NonNull
  public final View cardTopAreaView;

  /**
   * RelativeLayout fields are cast in bind, so a view of another class under the same id fails
   * there with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final RelativeLayout dateContentHolder;

  @NonNull
  public final ImageView frameImageView;

  /**
   * Every Guideline field, in the card, inner and Viginating sets alike, is required: leaving any
   * one out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCardBottom;

  @NonNull
  public final Guideline guidelineCardTop;

  @NonNull
  public final Guideline guidelineInnerBottom;

  @NonNull
  public final Guideline guidelineInnerLeft;

  @NonNull
  public final Guideline guidelineInnerRight;

  @NonNull
  public final Guideline guidelineInnerTop;

  @NonNull
  public final Guideline guidelineViginatingBottom;

  @NonNull
  public final Guideline guidelineViginatingLeft;

  @NonNull
  public final Guideline guidelineViginatingRight;

  @NonNull
  public final Guideline guidelineViginatingTop;

  /**
   * Typed as the uCrop library's UCropView, so the layout must place that class, or a subclass,
   * under R.id.imageView.
   */
  @NonNull
  public final UCropView imageView;

  @NonNull
  public final ImageView semitransparent;

  @NonNull
  public final View touchBlockingView;

  @NonNull
  public final ImageView transparent;

  @NonNull
  public final View viewInsideVisibleArea;

  @NonNull
  public final View viginatingAreaBottom;

  @NonNull
  public final View viginatingAreaLeft;

  @NonNull
  public final View viginatingAreaRight;

  @NonNull
  public final View viginatingAreaTop;

  /**
   * A ConstraintLayout Group is looked up like any other child, so it too must carry its id in the
   * layout.
   */
  @NonNull
  public final Group vignettingAreaGroup;

  /**
   * Private, so the only way to build an instance is through bind, which passes the arguments in
   * this same order after checking each one.
   */
  private FragmentSquareCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cardBottomAreaView, @NonNull View cardTopAreaView,
      @NonNull RelativeLayout cardView, @NonNull RelativeLayout contentHolder,
      @NonNull RelativeLayout dateContentHolder, @NonNull ImageView frameImageView,
      @NonNull Guideline guidelineCardBottom, @NonNull Guideline guidelineCardTop,
      @NonNull Guideline guidelineInnerBottom, @NonNull Guideline guidelineInnerLeft,
      @NonNull Guideline guidelineInnerRight, @NonNull Guideline guidelineInnerTop,
      @NonNull Guideline guidelineViginatingBottom, @NonNull Guideline guidelineViginatingLeft,
      @NonNull Guideline guidelineViginatingRight, @NonNull Guideline guidelineViginatingTop,
      @NonNull UCropView imageView, @NonNull ImageView semitransparent,
      @NonNull View touchBlockingView, @NonNull ImageView transparent,
      @NonNull View viewInsideVisibleArea, @NonNull View viginatingAreaBottom,
      @NonNull View viginatingAreaLeft, @NonNull View viginatingAreaRight,
      @NonNull View viginatingAreaTop, @NonNull Group vignettingAreaGroup) {
    this.rootView = rootView;
    this.cardBottomAreaView = cardBottomAreaView;
    this.cardTopAreaView = cardTopAreaView;
    this.cardView = cardView;
    this.contentHolder = contentHolder;
    this.dateContentHolder = dateContentHolder;
    this.frameImageView = frameImageView;
    this.guidelineCardBottom = guidelineCardBottom;
    this.guidelineCardTop = guidelineCardTop;
    this.guidelineInnerBottom = guidelineInnerBottom;
    this.guidelineInnerLeft = guidelineInnerLeft;
    this.guidelineInnerRight = guidelineInnerRight;
    this.guidelineInnerTop = guidelineInnerTop;
    this.guidelineViginatingBottom = guidelineViginatingBottom;
    this.guidelineViginatingLeft = guidelineViginatingLeft;
    this.guidelineViginatingRight = guidelineViginatingRight;
    this.guidelineViginatingTop = guidelineViginatingTop;
    this.imageView = imageView;
    this.semitransparent = semitransparent;
    this.touchBlockingView = touchBlockingView;
    this.transparent = transparent;
    this.viewInsideVisibleArea = viewInsideVisibleArea;
    this.viginatingAreaBottom = viginatingAreaBottom;
    this.viginatingAreaLeft = viginatingAreaLeft;
    this.viginatingAreaRight = viginatingAreaRight;
    this.viginatingAreaTop = viginatingAreaTop;
    this.vignettingAreaGroup = vignettingAreaGroup;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, the same object for the whole
   * life of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root is created detached, and its
   * XML layout params are not built for any container.
   */
  @NonNull
  public static FragmentSquareCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always asks the inflater not to attach, so it returns the layout's own root instead of
    // parent; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_square_card_preview, parent, false);
    // Attaching is done here by hand, so a true flag needs a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the exception comes after the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Records the id before each lookup, then searches rootView with ViewBindings.findChildViewById;
   * the first null breaks to the throw below, so later ids are never searched. For example, if
   * cardView is absent, id still holds R.id.cardView at the break, the two earlier area views were
   * found, and the message names cardView.
   */
  @NonNull
  public static FragmentSquareCardPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardBottomAreaView;
      View cardBottomAreaView = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomAreaView == null) {
        break missingId;
      }

      id = R.id.cardTopAreaView;
      View cardTopAreaView = ViewBindings.findChildViewById(rootView, id);
      if (cardTopAreaView == null) {
        break missingId;
      }

      id = R.id.cardView;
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

      id = R.id.guidelineCardBottom;
      Guideline guidelineCardBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCardTop;
      Guideline guidelineCardTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCardTop == null) {
        break missingId;
      }

      id = R.id.guidelineInnerBottom;
      Guideline guidelineInnerBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineInnerBottom == null) {
        break missingId;
      }

      id = R.id.guidelineInnerLeft;
      Guideline guidelineInnerLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineInnerLeft == null) {
        break missingId;
      }

      id = R.id.guidelineInnerRight;
      Guideline guidelineInnerRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineInnerRight == null) {
        break missingId;
      }

      id = R.id.guidelineInnerTop;
      Guideline guidelineInnerTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineInnerTop == null) {
        break missingId;
      }

      id = R.id.guidelineViginatingBottom;
      Guideline guidelineViginatingBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineViginatingBottom == null) {
        break missingId;
      }

      id = R.id.guidelineViginatingLeft;
      Guideline guidelineViginatingLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineViginatingLeft == null) {
        break missingId;
      }

      id = R.id.guidelineViginatingRight;
      Guideline guidelineViginatingRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineViginatingRight == null) {
        break missingId;
      }

      id = R.id.guidelineViginatingTop;
      Guideline guidelineViginatingTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineViginatingTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Checked like the others, but a view here that is not a UCropView fails on this cast before
      // the null check.
      UCropView imageView = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.semitransparent;
      ImageView semitransparent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (semitransparent == null) {
        break missingId;
      }

      id = R.id.touchBlockingView;
      View touchBlockingView = ViewBindings.findChildViewById(rootView, id);
      if (touchBlockingView == null) {
        break missingId;
      }

      id = R.id.transparent;
      ImageView transparent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transparent == null) {
        break missingId;
      }

      id = R.id.viewInsideVisibleArea;
      View viewInsideVisibleArea = ViewBindings.findChildViewById(rootView, id);
      if (viewInsideVisibleArea == null) {
        break missingId;
      }

      id = R.id.viginatingAreaBottom;
      View viginatingAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (viginatingAreaBottom == null) {
        break missingId;
      }

      id = R.id.viginatingAreaLeft;
      View viginatingAreaLeft = ViewBindings.findChildViewById(rootView, id);
      if (viginatingAreaLeft == null) {
        break missingId;
      }

      id = R.id.viginatingAreaRight;
      View viginatingAreaRight = ViewBindings.findChildViewById(rootView, id);
      if (viginatingAreaRight == null) {
        break missingId;
      }

      id = R.id.viginatingAreaTop;
      View viginatingAreaTop = ViewBindings.findChildViewById(rootView, id);
      if (viginatingAreaTop == null) {
        break missingId;
      }

      id = R.id.vignettingAreaGroup;
      // Last lookup; reaching the return below means all 26 children were found.
      Group vignettingAreaGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vignettingAreaGroup == null) {
        break missingId;
      }

      // rootView is cast only here, after the children, so a root of another type fails with
      // ClassCastException only once all 26 ids have resolved.
      return new FragmentSquareCardPreviewBinding((ConstraintLayout) rootView, cardBottomAreaView,
          cardTopAreaView, cardView, contentHolder, dateContentHolder, frameImageView,
          guidelineCardBottom, guidelineCardTop, guidelineInnerBottom, guidelineInnerLeft,
          guidelineInnerRight, guidelineInnerTop, guidelineViginatingBottom, guidelineViginatingLeft,
          guidelineViginatingRight, guidelineViginatingTop, imageView, semitransparent,
          touchBlockingView, transparent, viewInsideVisibleArea, viginatingAreaBottom,
          viginatingAreaLeft, viginatingAreaRight, viginatingAreaTop, vignettingAreaGroup);
    }
    // Turns the stored id into its full resource name, of the form package:id/entry, so the
    // message names the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only failure path for missing views; no partial binding is ever built or
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
