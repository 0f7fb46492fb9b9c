/*
 * Holds typed references to the views of the fragment_square_camera layout: two card area views, a
 * foreground image, a content holder and ten guidelines in card, inner and viginating sets. It
 * also holds a CameraX PreviewView, a nested layout wrapped in LayoutCameraWidgetsSquareBinding,
 * four viginating area views and a ConstraintLayout Group. inflate builds the tree from that
 * layout, optionally adds it to a parent and passes it to bind. bind searches for all twenty-two
 * required views in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first one absent, so a returned binding has no null fields.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The type Fragment square camera binding.
 */
public final class FragmentSquareCameraBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Card bottom area view.
   */
  @NonNull
  public final View cardBottomAreaView;

  /**
   * The Card foreground image.
   */
  @NonNull
  public final ImageView cardForegroundImage;

  /**
   * The Card top area view.
   */
  @NonNull
  public final View cardTopAreaView;

  /**
   * The Content holder.
   */
  @NonNull
  public final RelativeLayout contentHolder;

  /**
   * The Guideline card bottom.
   */
  @NonNull
  public final Guideline guidelineCardBottom;

  /**
   * The Guideline card top.
   */
  @NonNull
  public final Guideline guidelineCardTop;

  /**
   * The Guideline inner bottom.
   */
  @NonNull
  public final Guideline guidelineInnerBottom;

  /**
   * The Guideline inner left.
   */
  @NonNull
  public final Guideline guidelineInnerLeft;

  /**
   * The Guideline inner right.
   */
  @NonNull
  public final Guideline guidelineInnerRight;

  /**
   * The Guideline inner top.
   */
  @NonNull
  public final Guideline guidelineInnerTop;

  /**
   * The Guideline viginating bottom.
   */
  @NonNull
  public final Guideline guidelineViginatingBottom;

  /**
   * The Guideline viginating left.
   */
  @NonNull
  public final Guideline guidelineViginatingLeft;

  /**
   * The Guideline viginating right.
   */
  @NonNull
  public final Guideline guidelineViginatingRight;

  /**
   * The Guideline viginating top.
   */
  @NonNull
  public final Guideline guidelineViginatingTop;

  /**
   * The Layout camera widget.
   */
  @NonNull
  public final LayoutCameraWidgetsSquareBinding layoutCameraWidget;

  /**
   * The View finder.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * The View inside visible area.
   */
  @NonNull
  public final View viewInsideVisibleArea;

  /**
   * The Viginating area bottom.
   */
  @NonNull
  public final View viginatingAreaBottom;

  /**
   * The Viginating area left.
   */
  @NonNull
  public final View viginatingAreaLeft;

  /**
   * The Viginating area right.
   */
  @NonNull
  public final View viginatingAreaRight;

  /**
   * The Viginating area top.
   */
  @NonNull
  public final View viginatingAreaTop;

  /**
   * The Vignetting area group.
   */
  @NonNull
  public final Group vignettingAreaGroup;

  /**
   * Twenty-three parameters, mostly of the same few types; bind passes them in declaration order,
   * and a swapped pair of Guidelines or Views would compile unnoticed.
   */
  private FragmentSquareCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cardBottomAreaView, @NonNull ImageView cardForegroundImage,
      @NonNull View cardTopAreaView, @NonNull RelativeLayout contentHolder,
      @NonNull Guideline guidelineCardBottom, @NonNull Guideline guidelineCardTop,
      @NonNull Guideline guidelineInnerBottom, @NonNull Guideline guidelineInnerLeft,
      @NonNull Guideline guidelineInnerRight, @NonNull Guideline guidelineInnerTop,
      @NonNull Guideline guidelineViginatingBottom, @NonNull Guideline guidelineViginatingLeft,
      @NonNull Guideline guidelineViginatingRight, @NonNull Guideline guidelineViginatingTop,
      @NonNull LayoutCameraWidgetsSquareBinding layoutCameraWidget, @NonNull PreviewView viewFinder,
      @NonNull View viewInsideVisibleArea, @NonNull View viginatingAreaBottom,
      @NonNull View viginatingAreaLeft, @NonNull View viginatingAreaRight,
      @NonNull View viginatingAreaTop, @NonNull Group vignettingAreaGroup) {
    // Assignments only; the constructor does no checks and relies on bind to have rejected null
    // views.
    this.rootView = rootView;
    this.cardBottomAreaView = cardBottomAreaView;
    this.cardForegroundImage = cardForegroundImage;
    this.cardTopAreaView = cardTopAreaView;
    this.contentHolder = contentHolder;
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
    this.layoutCameraWidget = layoutCameraWidget;
    this.viewFinder = viewFinder;
    this.viewInsideVisibleArea = viewInsideVisibleArea;
    this.viginatingAreaBottom = viginatingAreaBottom;
    this.viginatingAreaLeft = viginatingAreaLeft;
    this.viginatingAreaRight = viginatingAreaRight;
    this.viginatingAreaTop = viginatingAreaTop;
    this.vignettingAreaGroup = vignettingAreaGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same instance given to the constructor, never re-inflated.
    return rootView;
  }

  /**
   * Inflate fragment square camera binding.
   *
   * @param inflater the inflater
   * @return the fragment square camera binding
   */
  @NonNull
  public static FragmentSquareCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add the root and supply layout
    // parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment square camera binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent whether to add the inflated view to the parent
   * @return the fragment square camera binding
   */
  @NonNull
  public static FragmentSquareCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind must receive; parent is needed only for layout parameters and for the add
    // below, where it must be non-null.
    View root = inflater.inflate(R.layout.fragment_square_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment square camera binding.
   *
   * @param rootView the root view
   * @return the fragment square camera binding
   */
  @NonNull
  public static FragmentSquareCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it holding the id of
    // the first view not found.
    missingId: {
      id = R.id.cardBottomAreaView;
      // Bound as a plain View without a cast, as are the other area views and
      // viewInsideVisibleArea, so any view type under those ids is accepted.
      View cardBottomAreaView = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomAreaView == null) {
        break missingId;
      }

      id = R.id.cardForegroundImage;
      // Unlike the area views around it, this one is cast to ImageView, so its layout entry must
      // be an ImageView or a subclass.
      ImageView cardForegroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardForegroundImage == null) {
        break missingId;
      }

      id = R.id.cardTopAreaView;
      View cardTopAreaView = ViewBindings.findChildViewById(rootView, id);
      if (cardTopAreaView == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      // Cast to RelativeLayout; the same id name appears in other layouts, but this lookup only
      // searches below the root it was given.
      RelativeLayout contentHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.guidelineCardBottom;
      // Guidelines are looked up card pair first, then the inner and viginating sets as bottom,
      // left, right, top; that order decides which id is reported when several are missing.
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

      id = R.id.layoutCameraWidget;
      // The found view is not stored; it is passed to LayoutCameraWidgetsSquareBinding.bind, and
      // the resulting binding becomes the layoutCameraWidget field.
      View layoutCameraWidget = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraWidget == null) {
        break missingId;
      }
      // Nothing catches this call, so an exception from the nested bind escapes this method with
      // its own message before viewFinder and later views are searched.
      LayoutCameraWidgetsSquareBinding binding_layoutCameraWidget = LayoutCameraWidgetsSquareBinding.bind(layoutCameraWidget);

      id = R.id.viewFinder;
      // PreviewView is the CameraX preview surface; the cast fails if the layout declares another
      // class under this id.
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.viewInsideVisibleArea;
      View viewInsideVisibleArea = ViewBindings.findChildViewById(rootView, id);
      if (viewInsideVisibleArea == null) {
        break missingId;
      }

      id = R.id.viginatingAreaBottom;
      // The four viginating area views are searched bottom, left, right, top, matching the order
      // of their fields and constructor parameters.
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

      // Group is a ConstraintLayout helper; setting its visibility or elevation applies to the
      // views it references.
      id = R.id.vignettingAreaGroup;
      // The cast assumes a Group under this id; a different class throws ClassCastException, not
      // the missing-view exception.
      Group vignettingAreaGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vignettingAreaGroup == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is cast to ConstraintLayout
      // here, so a different root type fails with ClassCastException after all the searches.
      return new FragmentSquareCameraBinding((ConstraintLayout) rootView, cardBottomAreaView,
          cardForegroundImage, cardTopAreaView, contentHolder, guidelineCardBottom,
          guidelineCardTop, guidelineInnerBottom, guidelineInnerLeft, guidelineInnerRight,
          guidelineInnerTop, guidelineViginatingBottom, guidelineViginatingLeft,
          guidelineViginatingRight, guidelineViginatingTop, binding_layoutCameraWidget, viewFinder,
          viewInsideVisibleArea, viginatingAreaBottom, viginatingAreaLeft, viginatingAreaRight,
          viginatingAreaTop, vignettingAreaGroup);
    }
    // Example: if viginatingAreaLeft and vignettingAreaGroup are both missing, the search stops at
    // viginatingAreaLeft, so id is R.id.viginatingAreaLeft and only that name, in the form
    // package:id/viginatingAreaLeft, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching a broader type such as
    // RuntimeException also receive it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
