/*
 * Gives typed access to the views of the activity_top_screen layout, so screen code reads fields
 * instead of looking views up by id. Both inflate overloads inflate the layout and pass its root
 * to bind. bind searches the root's descendants for 48 ids, one at a time in a fixed order, and
 * calls the private constructor with the root and every view found only when all 48 lookups
 * succeed. If any lookup comes back null, bind stops there and throws NullPointerException naming
 * that id, so every view field of a binding it returns is non-null. The root must be a
 * ConstraintLayout, because bind casts it. The view found under R.id.layoutStatusBar is not stored
 * directly but wrapped by LayoutStatusBarBinding.bind.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.instaxb2b.R;

/**
 * Holds one final reference for each id bind looks up, plus the root. The constructor is private,
 * so inflate and bind are the only ways to get an instance, and by then every lookup has already
 * succeeded.
 */
public final class ActivityTopScreenBinding implements ViewBinding {

   /**
    * Root of the inflated layout, exposed through getRoot. It is the view handed to bind, cast to
    * ConstraintLayout, not one of the children found by id.
    */
   private final ConstraintLayout rootView;

   /**
    * First child that bind resolves. Like every public field below, it is found under the R.id
    * constant with the same name, and bind throws before construction if it is absent, so code
    * that reads it needs no null check.
    */
   public final ConstraintLayout bottomSection;

   /**
    * Guidelines are invisible positioning helpers of ConstraintLayout, yet bind requires them like
    * any other view. Removing one from the layout XML while its lookup stays in bind makes bind
    * throw at runtime.
    */
   public final Guideline bottomSectionTopGuideLine;

   public final ImageView cameraIcon;

   public final Guideline cameraIconRight;

   /**
    * The name uses "Guideline" while several sibling fields use "GuideLine"; it must match the
    * R.id constant exactly, since the field name and the id name are the same.
    */
   public final Guideline cardContainerTopGuideline;

   public final TextView dateTextView;

   public final TextView filterTextView;

   public final TextView formatTextView;

   public final Guideline guidelineBottom;

   /**
    * This is a separate view from bottomSectionTopGuideLine and the other bottom guidelines; each
    * has its own id and its own required lookup in bind.
    */
   public final Guideline guidelineBottomSection;

   public final Guideline guidelineFromBottom;

   public final Guideline guidelineLeft;

   public final Guideline guidelineMini;

   public final Guideline guidelineRight;

   public final Guideline guidelineSquare;

   public final Guideline guidelineTop;

   public final Guideline guidelineWide;

   public final ImageView imageViewAppName;

   public final ConstraintLayout layoutCamera;

   public final Guideline layoutCameraTopGuideLine;

   public final ConstraintLayout layoutPrintHistory;

   public final Guideline layoutPrintHistoryTopGuideLine;

   /**
    * Unlike the other fields, this holds a second binding object, not a view. bind builds it from
    * the view found under R.id.layoutStatusBar, so callers reach that part of the screen through
    * this object rather than through a raw View.
    */
   public final LayoutStatusBarBinding layoutStatusBar;

   public final ConstraintLayout layoutTemplateCreate;

   /**
    * One of three FrameLayout containers (mini, square, wide), each looked up on its own. Each has
    * a guideline with a matching name (guidelineMini, guidelineSquare, guidelineWide), and all six
    * must be present for bind to succeed.
    */
   public final FrameLayout miniTemplatePreviewContainer;

   public final Guideline miniTrailingGuideLine;

   public final ConstraintLayout printDetailSection;

   public final ImageView printHistoryIcon;

   public final Guideline printHistoryIconRight;

   public final TextView qrTextView;

   public final FrameLayout squareTemplatePreviewContainer;

   public final ImageView templateCreateIcon;

   /**
    * The only LinearLayout among the fields. bind casts the found view to LinearLayout, so if the
    * layout declares this id on a different container type, bind fails with ClassCastException
    * rather than the missing-view error.
    */
   public final LinearLayout templateDetailSection;

   public final Guideline templateIconRight;

   public final TextView templateTextView;

   public final TextView txtCameraContent;

   public final TextView txtCameraTitle;

   public final TextView txtDateSetting;

   public final TextView txtFilterSetting;

   /**
    * Field names mirror the ids they are looked up by, so filterTextView, txtFilterSetting and
    * txtFilterSettingsValues are three distinct views. Renaming one id in the layout also means
    * renaming its R.id reference in bind.
    */
   public final TextView txtFilterSettingsValues;

   public final TextView txtPrevCardName;

   public final TextView txtPrintHistoryContent;

   public final TextView txtPrintHistoryHead;

   public final TextView txtQrSetting;

   public final TextView txtTemplateContent;

   public final TextView txtTemplateHead;

   public final TextView txtTemplateName;

   /**
    * Last id that bind checks. The constructor is called only after this lookup succeeds.
    */
   public final FrameLayout wideTemplatePreviewContainer;

   /**
    * Shorthand that inflates with no parent and does not attach. The caller is left to place
    * getRoot() in a window or container.
    */
   public static ActivityTopScreenBinding inflate(LayoutInflater layoutInflater) {
      // With a null parent, LayoutInflater cannot turn the root's layout_ attributes into layout
      // params at inflation time. Those attributes only take effect through whatever params the
      // root gets when it is added somewhere later.
      return inflate(layoutInflater, null, false);
   }

   /**
    * Inflates against viewGroup and attaches only on request. When attachToParent is true,
    * viewGroup must be non-null, because the root is added to it directly.
    */
   public static ActivityTopScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
      // attachToRoot is always false, even when attachToParent is true. Passing the parent still
      // lets LayoutInflater build layout params from the root's layout_ attributes. Attaching at
      // this point would make inflate return the parent instead of the layout's own root, which is
      // what bind needs.
      View root = layoutInflater.inflate(R.layout.activity_top_screen, viewGroup, false);
      if (attachToParent) {
         // addView keeps the layout params the root already received during inflation, because the
         // parent was supplied to inflate above.
         viewGroup.addView(root);
      }
      // bind runs after any attachment. If a required view is missing, the root has already been
      // added to viewGroup by the time the exception propagates.
      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      // Returns the same ConstraintLayout that bind received, without looking it up again, so the
      // binding stays tied to that one view tree.
      return this.rootView;
   }

   /**
    * Private, so instances come only from bind, which has already checked each argument. The
    * parameters follow the same order as the lookups in bind. Many of them share a type (TextView,
    * Guideline), so swapping two arguments in the call would still compile but would bind the
    * fields to the wrong views.
    */
   private ActivityTopScreenBinding(ConstraintLayout rootView, ConstraintLayout bottomSection, Guideline bottomSectionTopGuideLine, ImageView cameraIcon, Guideline cameraIconRight, Guideline cardContainerTopGuideline, TextView dateTextView, TextView filterTextView, TextView formatTextView, Guideline guidelineBottom, Guideline guidelineBottomSection, Guideline guidelineFromBottom, Guideline guidelineLeft, Guideline guidelineMini, Guideline guidelineRight, Guideline guidelineSquare, Guideline guidelineTop, Guideline guidelineWide, ImageView imageViewAppName, ConstraintLayout layoutCamera, Guideline layoutCameraTopGuideLine, ConstraintLayout layoutPrintHistory, Guideline layoutPrintHistoryTopGuideLine, LayoutStatusBarBinding layoutStatusBar, ConstraintLayout layoutTemplateCreate, FrameLayout miniTemplatePreviewContainer, Guideline miniTrailingGuideLine, ConstraintLayout printDetailSection, ImageView printHistoryIcon, Guideline printHistoryIconRight, TextView qrTextView, FrameLayout squareTemplatePreviewContainer, ImageView templateCreateIcon, LinearLayout templateDetailSection, Guideline templateIconRight, TextView templateTextView, TextView txtCameraContent, TextView txtCameraTitle, TextView txtDateSetting, TextView txtFilterSetting, TextView txtFilterSettingsValues, TextView txtPrevCardName, TextView txtPrintHistoryContent, TextView txtPrintHistoryHead, TextView txtQrSetting, TextView txtTemplateContent, TextView txtTemplateHead, TextView txtTemplateName, FrameLayout wideTemplatePreviewContainer) {
      // The assignments do no checks; every reference relies on the lookups in bind.
      this.rootView = rootView;
      this.bottomSection = bottomSection;
      this.bottomSectionTopGuideLine = bottomSectionTopGuideLine;
      this.cameraIcon = cameraIcon;
      this.cameraIconRight = cameraIconRight;
      this.cardContainerTopGuideline = cardContainerTopGuideline;
      this.dateTextView = dateTextView;
      this.filterTextView = filterTextView;
      this.formatTextView = formatTextView;
      this.guidelineBottom = guidelineBottom;
      this.guidelineBottomSection = guidelineBottomSection;
      this.guidelineFromBottom = guidelineFromBottom;
      this.guidelineLeft = guidelineLeft;
      this.guidelineMini = guidelineMini;
      this.guidelineRight = guidelineRight;
      this.guidelineSquare = guidelineSquare;
      this.guidelineTop = guidelineTop;
      this.guidelineWide = guidelineWide;
      this.imageViewAppName = imageViewAppName;
      this.layoutCamera = layoutCamera;
      this.layoutCameraTopGuideLine = layoutCameraTopGuideLine;
      this.layoutPrintHistory = layoutPrintHistory;
      this.layoutPrintHistoryTopGuideLine = layoutPrintHistoryTopGuideLine;
      // Receives the nested binding built in bind, not the raw view found under
      // R.id.layoutStatusBar.
      this.layoutStatusBar = layoutStatusBar;
      this.layoutTemplateCreate = layoutTemplateCreate;
      this.miniTemplatePreviewContainer = miniTemplatePreviewContainer;
      this.miniTrailingGuideLine = miniTrailingGuideLine;
      this.printDetailSection = printDetailSection;
      this.printHistoryIcon = printHistoryIcon;
      this.printHistoryIconRight = printHistoryIconRight;
      this.qrTextView = qrTextView;
      this.squareTemplatePreviewContainer = squareTemplatePreviewContainer;
      this.templateCreateIcon = templateCreateIcon;
      this.templateDetailSection = templateDetailSection;
      this.templateIconRight = templateIconRight;
      this.templateTextView = templateTextView;
      this.txtCameraContent = txtCameraContent;
      this.txtCameraTitle = txtCameraTitle;
      this.txtDateSetting = txtDateSetting;
      this.txtFilterSetting = txtFilterSetting;
      this.txtFilterSettingsValues = txtFilterSettingsValues;
      this.txtPrevCardName = txtPrevCardName;
      this.txtPrintHistoryContent = txtPrintHistoryContent;
      this.txtPrintHistoryHead = txtPrintHistoryHead;
      this.txtQrSetting = txtQrSetting;
      this.txtTemplateContent = txtTemplateContent;
      this.txtTemplateHead = txtTemplateHead;
      this.txtTemplateName = txtTemplateName;
      this.wideTemplatePreviewContainer = wideTemplatePreviewContainer;
   }

   /**
    * Looks up each required id among the descendants of view, with one nested if per lookup, so
    * each later lookup runs only after all earlier ones found a view. view itself serves as the
    * root and must be a ConstraintLayout. A view inflated elsewhere can be passed here as long as
    * it has the same ids and view types as this layout.
    */
   public static ActivityTopScreenBinding bind(View view) {
      // id is reassigned before each lookup and never after a failed one. When the nesting falls
      // through, it still holds the id that came back null, and the error message below uses it.
      int id = R.id.bottomSection;
      // ViewBindings.findChildViewById searches the children of view, not view itself. The cast
      // assumes the layout declares this id on a ConstraintLayout; a view of another type under
      // this id throws ClassCastException here.
      ConstraintLayout bottomSection = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      // A null here skips every remaining lookup and the constructor call, and control goes
      // straight to the throw after the nesting.
      if (bottomSection != null) {
         id = R.id.bottomSectionTopGuideLine;
         Guideline bottomSectionTopGuideLine = (Guideline) ViewBindings.findChildViewById(view, id);
         if (bottomSectionTopGuideLine != null) {
            id = R.id.cameraIcon;
            ImageView cameraIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (cameraIcon != null) {
               id = R.id.cameraIconRight;
               Guideline cameraIconRight = (Guideline) ViewBindings.findChildViewById(view, id);
               if (cameraIconRight != null) {
                  id = R.id.cardContainerTopGuideline;
                  Guideline cardContainerTopGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                  if (cardContainerTopGuideline != null) {
                     id = R.id.dateTextView;
                     TextView dateTextView = (TextView) ViewBindings.findChildViewById(view, id);
                     if (dateTextView != null) {
                        id = R.id.filterTextView;
                        TextView filterTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (filterTextView != null) {
                           id = R.id.formatTextView;
                           TextView formatTextView = (TextView) ViewBindings.findChildViewById(view, id);
                           if (formatTextView != null) {
                              id = R.id.guidelineBottom;
                              Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(view, id);
                              if (guidelineBottom != null) {
                                 id = R.id.guidelineBottomSection;
                                 Guideline guidelineBottomSection = (Guideline) ViewBindings.findChildViewById(view, id);
                                 if (guidelineBottomSection != null) {
                                    id = R.id.guidelineFromBottom;
                                    Guideline guidelineFromBottom = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (guidelineFromBottom != null) {
                                       id = R.id.guidelineLeft;
                                       Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(view, id);
                                       if (guidelineLeft != null) {
                                          id = R.id.guidelineMini;
                                          Guideline guidelineMini = (Guideline) ViewBindings.findChildViewById(view, id);
                                          if (guidelineMini != null) {
                                             id = R.id.guidelineRight;
                                             Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(view, id);
                                             if (guidelineRight != null) {
                                                id = R.id.guidelineSquare;
                                                Guideline guidelineSquare = (Guideline) ViewBindings.findChildViewById(view, id);
                                                if (guidelineSquare != null) {
                                                   id = R.id.guidelineTop;
                                                   Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, id);
                                                   if (guidelineTop != null) {
                                                      id = R.id.guidelineWide;
                                                      Guideline guidelineWide = (Guideline) ViewBindings.findChildViewById(view, id);
                                                      if (guidelineWide != null) {
                                                         id = R.id.imageViewAppName;
                                                         ImageView imageViewAppName = (ImageView) ViewBindings.findChildViewById(view, id);
                                                         if (imageViewAppName != null) {
                                                            id = R.id.layoutCamera;
                                                            ConstraintLayout layoutCamera = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (layoutCamera != null) {
                                                               id = R.id.layoutCameraTopGuideLine;
                                                               Guideline layoutCameraTopGuideLine = (Guideline) ViewBindings.findChildViewById(view, id);
                                                               if (layoutCameraTopGuideLine != null) {
                                                                  id = R.id.layoutPrintHistory;
                                                                  ConstraintLayout layoutPrintHistory = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                  if (layoutPrintHistory != null) {
                                                                     id = R.id.layoutPrintHistoryTopGuideLine;
                                                                     Guideline layoutPrintHistoryTopGuideLine = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                     if (layoutPrintHistoryTopGuideLine != null) {
                                                                        id = R.id.layoutStatusBar;
                                                                        // Kept as a plain View with no cast, because it is
                                                                        // only passed to LayoutStatusBarBinding.bind and
                                                                        // never stored itself.
                                                                        View layoutStatusBar = ViewBindings.findChildViewById(view, id);
                                                                        if (layoutStatusBar != null) {
                                                                           // The nested binding is built as soon as its view is
                                                                           // found, before layoutTemplateCreate and the later
                                                                           // ids are looked up. The constructor receives this
                                                                           // result, not the raw view.
                                                                           LayoutStatusBarBinding layoutStatusBarBinding = LayoutStatusBarBinding.bind(layoutStatusBar);
                                                                           id = R.id.layoutTemplateCreate;
                                                                           ConstraintLayout layoutTemplateCreate = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                           if (layoutTemplateCreate != null) {
                                                                              id = R.id.miniTemplatePreviewContainer;
                                                                              FrameLayout miniTemplatePreviewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                              if (miniTemplatePreviewContainer != null) {
                                                                                 id = R.id.miniTrailingGuideLine;
                                                                                 Guideline miniTrailingGuideLine = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                 if (miniTrailingGuideLine != null) {
                                                                                    id = R.id.printDetailSection;
                                                                                    ConstraintLayout printDetailSection = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (printDetailSection != null) {
                                                                                       id = R.id.printHistoryIcon;
                                                                                       ImageView printHistoryIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                       if (printHistoryIcon != null) {
                                                                                          id = R.id.printHistoryIconRight;
                                                                                          Guideline printHistoryIconRight = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                          if (printHistoryIconRight != null) {
                                                                                             id = R.id.qrTextView;
                                                                                             TextView qrTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                             if (qrTextView != null) {
                                                                                                id = R.id.squareTemplatePreviewContainer;
                                                                                                FrameLayout squareTemplatePreviewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (squareTemplatePreviewContainer != null) {
                                                                                                   id = R.id.templateCreateIcon;
                                                                                                   ImageView templateCreateIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                   if (templateCreateIcon != null) {
                                                                                                      id = R.id.templateDetailSection;
                                                                                                      LinearLayout templateDetailSection = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                      if (templateDetailSection != null) {
                                                                                                         id = R.id.templateIconRight;
                                                                                                         Guideline templateIconRight = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                         if (templateIconRight != null) {
                                                                                                            id = R.id.templateTextView;
                                                                                                            TextView templateTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (templateTextView != null) {
                                                                                                               id = R.id.txtCameraContent;
                                                                                                               TextView txtCameraContent = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                               if (txtCameraContent != null) {
                                                                                                                  id = R.id.txtCameraTitle;
                                                                                                                  TextView txtCameraTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                  if (txtCameraTitle != null) {
                                                                                                                     id = R.id.txtDateSetting;
                                                                                                                     TextView txtDateSetting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                     if (txtDateSetting != null) {
                                                                                                                        id = R.id.txtFilterSetting;
                                                                                                                        TextView txtFilterSetting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (txtFilterSetting != null) {
                                                                                                                           id = R.id.txtFilterSettingsValues;
                                                                                                                           TextView txtFilterSettingsValues = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                           if (txtFilterSettingsValues != null) {
                                                                                                                              id = R.id.txtPrevCardName;
                                                                                                                              TextView txtPrevCardName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                              if (txtPrevCardName != null) {
                                                                                                                                 id = R.id.txtPrintHistoryContent;
                                                                                                                                 TextView txtPrintHistoryContent = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                 if (txtPrintHistoryContent != null) {
                                                                                                                                    id = R.id.txtPrintHistoryHead;
                                                                                                                                    TextView txtPrintHistoryHead = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (txtPrintHistoryHead != null) {
                                                                                                                                       id = R.id.txtQrSetting;
                                                                                                                                       TextView txtQrSetting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                       if (txtQrSetting != null) {
                                                                                                                                          id = R.id.txtTemplateContent;
                                                                                                                                          TextView txtTemplateContent = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                          if (txtTemplateContent != null) {
                                                                                                                                             id = R.id.txtTemplateHead;
                                                                                                                                             TextView txtTemplateHead = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                             if (txtTemplateHead != null) {
                                                                                                                                                id = R.id.txtTemplateName;
                                                                                                                                                TextView txtTemplateName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (txtTemplateName != null) {
                                                                                                                                                   // Final lookup. The 48 ids are checked in
                                                                                                                                                   // alphabetical order of their names, which decides
                                                                                                                                                   // which one is reported when several are missing.
                                                                                                                                                   // For example, if both cameraIcon and txtQrSetting
                                                                                                                                                   // are absent, only cameraIcon appears in the
                                                                                                                                                   // message, because the walk stops there.
                                                                                                                                                   id = R.id.wideTemplatePreviewContainer;
                                                                                                                                                   FrameLayout wideTemplatePreviewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                   if (wideTemplatePreviewContainer != null) {
                                                                                                                                                      // Reached only when all lookups succeeded. The root
                                                                                                                                                      // is cast to ConstraintLayout here, last, so a root
                                                                                                                                                      // of another type fails with ClassCastException only
                                                                                                                                                      // after all the children were found.
                                                                                                                                                      return new ActivityTopScreenBinding((ConstraintLayout) view, bottomSection, bottomSectionTopGuideLine, cameraIcon, cameraIconRight, cardContainerTopGuideline, dateTextView, filterTextView, formatTextView, guidelineBottom, guidelineBottomSection, guidelineFromBottom, guidelineLeft, guidelineMini, guidelineRight, guidelineSquare, guidelineTop, guidelineWide, imageViewAppName, layoutCamera, layoutCameraTopGuideLine, layoutPrintHistory, layoutPrintHistoryTopGuideLine, layoutStatusBarBinding, layoutTemplateCreate, miniTemplatePreviewContainer, miniTrailingGuideLine, printDetailSection, printHistoryIcon, printHistoryIconRight, qrTextView, squareTemplatePreviewContainer, templateCreateIcon, templateDetailSection, templateIconRight, templateTextView, txtCameraContent, txtCameraTitle, txtDateSetting, txtFilterSetting, txtFilterSettingsValues, txtPrevCardName, txtPrintHistoryContent, txtPrintHistoryHead, txtQrSetting, txtTemplateContent, txtTemplateHead, txtTemplateName, wideTemplatePreviewContainer);
                                                                                                                                                   }
                                                                                                                                                }
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Every failed lookup falls through to here. getResourceName turns the stored id into its
      // package:type/entry form, so a missing cameraIcon gives a name ending in id/cameraIcon.
      String resourceName = view.getResources().getResourceName(id);
      // Throwing instead of returning null means callers of bind and inflate get either a complete
      // binding or an exception, never a partly filled one.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
