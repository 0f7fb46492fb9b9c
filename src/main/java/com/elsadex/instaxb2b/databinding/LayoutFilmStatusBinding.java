/*
 * Gives typed access to the views of the layout_film_status layout: ten film-status image views,
 * nine spacer views and the ConstraintLayout at its root. Both inflate overloads end in bind, and
 * bind can also be handed a view inflated elsewhere. bind looks up each required child by id in a
 * fixed order. It either builds the binding from all of them or throws on the first one it cannot
 * find. The finished object only holds final references and does no later lookups.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once in the private constructor, and only bind calls that constructor, after
 * its null checks, so a built binding holds no null view.
 */
public final class LayoutFilmStatusBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached through getRoot, which is what the
   * ViewBinding interface asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filmStatusImageView1;

  @NonNull
  public final ImageView filmStatusImageView10;

  @NonNull
  public final ImageView filmStatusImageView2;

  @NonNull
  public final ImageView filmStatusImageView3;

  @NonNull
  public final ImageView filmStatusImageView4;

  @NonNull
  public final ImageView filmStatusImageView5;

  @NonNull
  public final ImageView filmStatusImageView6;

  @NonNull
  public final ImageView filmStatusImageView7;

  @NonNull
  public final ImageView filmStatusImageView8;

  @NonNull
  public final ImageView filmStatusImageView9;

  /**
   * Holds the very same object as rootView: bind fills it by casting the root, not by a lookup, so
   * changes made through one show through the other.
   */
  @NonNull
  public final ConstraintLayout imgStateLayout;

  @NonNull
  public final View marginView1;

  @NonNull
  public final View marginView10;

  @NonNull
  public final View marginView2;

  @NonNull
  public final View marginView3;

  @NonNull
  public final View marginView4;

  @NonNull
  public final View marginView5;

  @NonNull
  public final View marginView6;

  @NonNull
  public final View marginView8;

  @NonNull
  public final View marginView9;

  private LayoutFilmStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filmStatusImageView1, @NonNull ImageView filmStatusImageView10,
      @NonNull ImageView filmStatusImageView2, @NonNull ImageView filmStatusImageView3,
      @NonNull ImageView filmStatusImageView4, @NonNull ImageView filmStatusImageView5,
      @NonNull ImageView filmStatusImageView6, @NonNull ImageView filmStatusImageView7,
      @NonNull ImageView filmStatusImageView8, @NonNull ImageView filmStatusImageView9,
      @NonNull ConstraintLayout imgStateLayout, @NonNull View marginView1,
      @NonNull View marginView10, @NonNull View marginView2, @NonNull View marginView3,
      @NonNull View marginView4, @NonNull View marginView5, @NonNull View marginView6,
      @NonNull View marginView8, @NonNull View marginView9) {
    this.rootView = rootView;
    this.filmStatusImageView1 = filmStatusImageView1;
    this.filmStatusImageView10 = filmStatusImageView10;
    this.filmStatusImageView2 = filmStatusImageView2;
    this.filmStatusImageView3 = filmStatusImageView3;
    this.filmStatusImageView4 = filmStatusImageView4;
    this.filmStatusImageView5 = filmStatusImageView5;
    this.filmStatusImageView6 = filmStatusImageView6;
    this.filmStatusImageView7 = filmStatusImageView7;
    this.filmStatusImageView8 = filmStatusImageView8;
    this.filmStatusImageView9 = filmStatusImageView9;
    this.imgStateLayout = imgStateLayout;
    this.marginView1 = marginView1;
    this.marginView10 = marginView10;
    this.marginView2 = marginView2;
    this.marginView3 = marginView3;
    this.marginView4 = marginView4;
    this.marginView5 = marginView5;
    this.marginView6 = marginView6;
    this.marginView8 = marginView8;
    this.marginView9 = marginView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static LayoutFilmStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false here, so the inflater can still build
    // layout params that fit the parent while the attach step below stays separate. Attaching
    // calls parent.addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_film_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the root has already
    // been added to the parent when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static LayoutFilmStatusBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id goes into the error message.
    int id;
    // Each step sets id before its lookup, so at a break id names exactly the view that failed and
    // no later lookup runs. Example: if filmStatusImageView1 and filmStatusImageView10 are found
    // but filmStatusImageView2 is absent, the block is left with id equal to
    // R.id.filmStatusImageView2 and the spacer views are never searched.
    missingId: {
      id = R.id.filmStatusImageView1;
      // findChildViewById searches inside rootView rather than matching the root itself. Its
      // result type follows the variable, so a view of another class under this id fails at the
      // assignment with a ClassCastException, not at the null check.
      ImageView filmStatusImageView1 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView1);
      if (filmStatusImageView1 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView10;
      ImageView filmStatusImageView10 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView10);
      if (filmStatusImageView10 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView2;
      ImageView filmStatusImageView2 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView2);
      if (filmStatusImageView2 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView3;
      ImageView filmStatusImageView3 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView3);
      if (filmStatusImageView3 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView4;
      ImageView filmStatusImageView4 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView4);
      if (filmStatusImageView4 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView5;
      ImageView filmStatusImageView5 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView5);
      if (filmStatusImageView5 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView6;
      ImageView filmStatusImageView6 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView6);
      if (filmStatusImageView6 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView7;
      ImageView filmStatusImageView7 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView7);
      if (filmStatusImageView7 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView8;
      ImageView filmStatusImageView8 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView8);
      if (filmStatusImageView8 == null) {
        break missingId;
      }

      id = R.id.filmStatusImageView9;
      ImageView filmStatusImageView9 = ViewBindings.findChildViewById(rootView, R.id.filmStatusImageView9);
      if (filmStatusImageView9 == null) {
        break missingId;
      }

      // The root is the layout exposed as imgStateLayout, so it is cast rather than searched for;
      // a root of another class throws ClassCastException here, before any spacer view is checked.
      ConstraintLayout imgStateLayout = (ConstraintLayout) rootView;

      id = R.id.marginView1;
      View marginView1 = ViewBindings.findChildViewById(rootView, R.id.marginView1);
      if (marginView1 == null) {
        break missingId;
      }

      id = R.id.marginView10;
      View marginView10 = ViewBindings.findChildViewById(rootView, R.id.marginView10);
      if (marginView10 == null) {
        break missingId;
      }

      id = R.id.marginView2;
      View marginView2 = ViewBindings.findChildViewById(rootView, R.id.marginView2);
      if (marginView2 == null) {
        break missingId;
      }

      id = R.id.marginView3;
      View marginView3 = ViewBindings.findChildViewById(rootView, R.id.marginView3);
      if (marginView3 == null) {
        break missingId;
      }

      id = R.id.marginView4;
      View marginView4 = ViewBindings.findChildViewById(rootView, R.id.marginView4);
      if (marginView4 == null) {
        break missingId;
      }

      id = R.id.marginView5;
      View marginView5 = ViewBindings.findChildViewById(rootView, R.id.marginView5);
      if (marginView5 == null) {
        break missingId;
      }

      id = R.id.marginView6;
      View marginView6 = ViewBindings.findChildViewById(rootView, R.id.marginView6);
      if (marginView6 == null) {
        break missingId;
      }

      id = R.id.marginView8;
      View marginView8 = ViewBindings.findChildViewById(rootView, R.id.marginView8);
      if (marginView8 == null) {
        break missingId;
      }

      id = R.id.marginView9;
      View marginView9 = ViewBindings.findChildViewById(rootView, R.id.marginView9);
      if (marginView9 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the root is cast again for
      // rootView, so rootView and imgStateLayout end up as one object.
      return new LayoutFilmStatusBinding((ConstraintLayout) rootView, filmStatusImageView1,
          filmStatusImageView10, filmStatusImageView2, filmStatusImageView3, filmStatusImageView4,
          filmStatusImageView5, filmStatusImageView6, filmStatusImageView7, filmStatusImageView8,
          filmStatusImageView9, imgStateLayout, marginView1, marginView10, marginView2, marginView3,
          marginView4, marginView5, marginView6, marginView8, marginView9);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers of bind and inflate declare nothing,
    // and a missing view surfaces as a crash unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
