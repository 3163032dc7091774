/*
 * Binds the fragment_deny layout. inflate builds the view tree and passes its root to bind, which
 * requires a RecyclerView and a SmartRefreshLayout under that root and returns them as final
 * public fields. The lookups run recyclerView first, then refreshLayout. A missing one stops bind
 * with a NullPointerException carrying that view's resource name.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cytedex.standardquery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class FragmentDenyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    private FragmentDenyBinding(ConstraintLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDenyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDenyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the returned root equal to the
        // inflated view whichever way attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_deny, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDenyBinding bind(View rootView) {
        // id is updated before each lookup so the thrown message reports the view that failed, not
        // the first one.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout != null) {
                // Both views were found, so the cast of rootView to ConstraintLayout is the last
                // step that can fail.
                return new FragmentDenyBinding((ConstraintLayout) rootView, recyclerView, refreshLayout);
            }
        }
        // For example, a layout with recyclerView but no refreshLayout reaches here with id equal
        // to R.id.refreshLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
