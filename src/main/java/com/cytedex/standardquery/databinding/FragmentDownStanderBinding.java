/*
 * Binds the fragment_down_stander layout, which exposes a single RecyclerView. inflate builds the
 * view tree and hands its root to bind. bind returns a binding only when a child with ID
 * recyclerView exists, and otherwise throws a NullPointerException naming that ID.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.standardquery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDownStanderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    private FragmentDownStanderBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the view comes back detached and
     * without layout params from a parent.
     */
    public static FragmentDownStanderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDownStanderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_down_stander, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDownStanderBinding bind(View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentDownStanderBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Only one lookup can fail, so the message always names R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
    }
}
