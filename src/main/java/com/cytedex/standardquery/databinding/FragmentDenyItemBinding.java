/*
 * Binds the fragment_deny_item layout, whose one required child is the TextView with ID ty.
 * inflate creates the tree and passes its root to bind. bind throws a NullPointerException naming
 * that ID if the view is absent, and otherwise wraps root and view in a new instance.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytedex.standardquery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDenyItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView ty;

    private FragmentDenyItemBinding(ConstraintLayout rootView, TextView ty) {
        this.rootView = rootView;
        this.ty = ty;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDenyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDenyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached only through addView, so bind works on this view even when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_deny_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDenyItemBinding bind(View rootView) {
        // With a single required view, no running id variable is needed, and the exception names
        // R.id.ty directly.
        TextView ty = ViewBindings.findChildViewById(rootView, R.id.ty);
        if (ty == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ty)));
        }
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentDenyItemBinding((ConstraintLayout) rootView, ty);
    }
}
