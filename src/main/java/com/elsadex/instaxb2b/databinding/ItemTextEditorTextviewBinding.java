/*
 * Inflates the item_text_editor_textview layout, whose root is a FrameLayout, and exposes six
 * child views: an AutoResizeTextView, two ImageViews and three FrameLayouts. bind looks each up by
 * ID in a fixed order and builds the instance only when all six exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Both inflate overloads end in bind, so freshly
 * inflated views and views passed in directly go through the same checks.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.texteditor.components.AutoResizeTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * ListItemBinding 구현
 * ItemTextEditorTextview 의 뷰 바인딩 클래스
 */
public final class ItemTextEditorTextviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as AutoResizeTextView, so bind's cast requires that class or a subclass under this
     * ID; a plain TextView there fails with ClassCastException.
     */
    @NonNull
    public final AutoResizeTextView contentTextView;

    @NonNull
    public final FrameLayout textBackground;

    @NonNull
    public final ImageView textViewClose;

    @NonNull
    public final ImageView textViewExpansion;

    @NonNull
    public final FrameLayout txtFrameBorder;

    @NonNull
    public final FrameLayout txtFrameLayout;

    /**
     * Private, so instances come only from bind after every lookup returned non-null; the
     * constructor just stores the references.
     */
    private ItemTextEditorTextviewBinding(@NonNull FrameLayout rootView,
            @NonNull AutoResizeTextView contentTextView, @NonNull FrameLayout textBackground,
            @NonNull ImageView textViewClose, @NonNull ImageView textViewExpansion,
            @NonNull FrameLayout txtFrameBorder, @NonNull FrameLayout txtFrameLayout) {
        this.rootView = rootView;
        this.contentTextView = contentTextView;
        this.textBackground = textBackground;
        this.textViewClose = textViewClose;
        this.textViewExpansion = textViewExpansion;
        this.txtFrameBorder = txtFrameBorder;
        this.txtFrameLayout = txtFrameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout bind received, the view to add to a parent.
        return rootView;
    }

    @NonNull
    public static ItemTextEditorTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextEditorTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the FrameLayout root is returned rather than the parent, which only
        // lends layout params; attachment, if asked for, is done by addView next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_text_editor_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing-view failure leaves the root already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemTextEditorTextviewBinding bind(@NonNull View rootView) {
        // Records the ID being searched so the error path can name it.
        int id;
        // Any null lookup breaks to the throw after this block; if only txtFrameLayout is absent,
        // the first five lookups succeed and the message names txtFrameLayout's resource.
        missingId: {
            id = R.id.contentTextView;
            AutoResizeTextView contentTextView = (AutoResizeTextView) ViewBindings.findChildViewById(rootView,
                    R.id.contentTextView);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.textBackground;
            FrameLayout textBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.textBackground);
            if (textBackground == null) {
                break missingId;
            }

            id = R.id.textViewClose;
            ImageView textViewClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.textViewClose);
            if (textViewClose == null) {
                break missingId;
            }

            id = R.id.textViewExpansion;
            ImageView textViewExpansion = (ImageView) ViewBindings.findChildViewById(rootView, R.id.textViewExpansion);
            if (textViewExpansion == null) {
                break missingId;
            }

            id = R.id.txtFrameBorder;
            FrameLayout txtFrameBorder = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.txtFrameBorder);
            if (txtFrameBorder == null) {
                break missingId;
            }

            id = R.id.txtFrameLayout;
            FrameLayout txtFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.txtFrameLayout);
            if (txtFrameLayout == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout at the top of the layout; otherwise a
            // ClassCastException is thrown even though all children were found.
            return new ItemTextEditorTextviewBinding((FrameLayout) rootView, contentTextView,
                    textBackground, textViewClose, textViewExpansion, txtFrameBorder,
                    txtFrameLayout);
        }
        // Converts the numeric ID to its package:type/name string so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
