/*
 * Binds the fragment_home layout, including a nested binding for the included login view. inflate
 * builds the tree and hands its root to bind, which looks up seven children by ID in a fixed
 * order: imglogo, includeView, point, recyclerView, search_ll, title, topView. includeView is not
 * kept as a plain View. bind passes it to LoginViewBinding.bind and stores the result, so the
 * nested binding is created before point and the rest are looked up. Any missing view ends bind
 * with a NullPointerException naming that ID, and the instance is built only when all are found.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.standardquery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imglogo;
    /**
     * Holds a binding object rather than a View, so callers reach the included layout's children
     * through it.
     */
    public final LoginViewBinding includeView;
    public final Space point;
    public final RecyclerView recyclerView;
    public final LinearLayout searchLl;
    public final TextView title;
    /**
     * Typed as plain View, so any view class with this ID is accepted.
     */
    public final View topView;

    private FragmentHomeBinding(ConstraintLayout rootView, ImageView imglogo, LoginViewBinding includeView, Space point, RecyclerView recyclerView, LinearLayout searchLl, TextView title, View topView) {
        this.rootView = rootView;
        this.imglogo = imglogo;
        this.includeView = includeView;
        this.point = point;
        this.recyclerView = recyclerView;
        this.searchLl = searchLl;
        this.title = title;
        this.topView = topView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null unless attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is expected to be the fragment_home root; the cast to ConstraintLayout at
     * construction throws ClassCastException otherwise.
     */
    public static FragmentHomeBinding bind(View rootView) {
        // id holds the ID of the current lookup so the exception can name whichever view is
        // missing.
        int id = R.id.imglogo;
        ImageView imglogo = ViewBindings.findChildViewById(rootView, R.id.imglogo);
        if (imglogo != null) {
            id = R.id.includeView;
            View includeView = ViewBindings.findChildViewById(rootView, R.id.includeView);
            if (includeView != null) {
                // LoginViewBinding.bind runs before the remaining lookups, and id is still
                // includeView here.
                LoginViewBinding binding_includeView = LoginViewBinding.bind(includeView);
                // Any exception from the nested bind propagates out before this point, so id is
                // advanced only after it returns.
                id = R.id.point;
                Space point = ViewBindings.findChildViewById(rootView, R.id.point);
                if (point != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (recyclerView != null) {
                        id = R.id.search_ll;
                        LinearLayout searchLl = ViewBindings.findChildViewById(rootView, R.id.search_ll);
                        if (searchLl != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                id = R.id.topView;
                                // For example, if only topView is absent, all earlier lookups and
                                // the nested bind succeed, and the message names R.id.topView.
                                View topView = ViewBindings.findChildViewById(rootView, R.id.topView);
                                if (topView != null) {
                                    return new FragmentHomeBinding((ConstraintLayout) rootView, imglogo, binding_includeView, point, recyclerView, searchLl, title, topView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first null lookup; the resource name comes from the ID stored in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
