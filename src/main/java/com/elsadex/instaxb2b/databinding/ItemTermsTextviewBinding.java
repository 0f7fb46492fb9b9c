/*
 * Binds the item_terms_textview layout, whose top-level view is itself the TextView, so rootView
 * and textView always refer to the same object.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

/**
 * ListItemBinding 구현
 * ItemTermsTextview 의 뷰 바인딩 클래스
 */
public final class ItemTermsTextviewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; bind passes the root in both positions because the root itself is
     * the text view.
     */
    @NonNull
    public final TextView textView;

    private ItemTermsTextviewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTermsTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTermsTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the inflated TextView rather than the parent; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_terms_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTermsTextviewBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what stops a null root from being
        // stored; a non-null root that is not a TextView fails at the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new ItemTermsTextviewBinding((TextView) rootView, textView);
    }
}
