/*
 * View binding for the activity_auto_deletion layout, whose root is a ConstraintLayout and which
 * exposes no child views. inflate creates the view tree from the resource, and bind wraps an
 * existing root.
 */
package com.elsadex.instaxb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsadex.instaxb2b.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAutoDeletionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public static ActivityAutoDeletionBinding inflate (LayoutInflater inflater){
        return inflate(inflater,null,false);
    }
    
    /**
     * Inflates without attaching and adds the root to parent only afterwards; attachToRoot true
     * with a null parent throws NullPointerException at addView.
     */
    public static ActivityAutoDeletionBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToRoot){
        View root = inflater.inflate(R.layout.activity_auto_deletion,parent,false);
        if(attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot(){
        return rootView;
    }

    private ActivityAutoDeletionBinding(ConstraintLayout rootView){
        this.rootView = rootView;
    }

    /**
     * A root that is not a ConstraintLayout fails the cast below with ClassCastException.
     */
    public static ActivityAutoDeletionBinding bind(View rootView){
        if(rootView == null){
            throw new NullPointerException("rootView");
        }
        return new ActivityAutoDeletionBinding((ConstraintLayout) rootView);
    }
}
