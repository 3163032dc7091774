/*
 * Holds typed references to the views of the fragment_collect layout so callers can reach them
 * without their own lookups. inflate creates the layout from a LayoutInflater and hands its root
 * to bind. bind finds six required child views by ID in a fixed order and builds the instance
 * through the private constructor. If any view is missing, bind throws a NullPointerException
 * naming that ID's resource, so a binding is returned only when every reference is non-null. All
 * fields are final and set once, so nothing shared changes after construction.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cytedex.standardquery.R;
import com.cytedex.standardquery.weight.EditTextWrapper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class FragmentCollectBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout goLogin;
    public final EditTextWrapper inputWrap;
    public final TextView login;
    public final LinearLayout searchLl;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPage;

    private FragmentCollectBinding(ConstraintLayout rootView, LinearLayout goLogin, EditTextWrapper inputWrap, TextView login, LinearLayout searchLl, TabLayout tabLayout, ViewPager2 viewPage) {
        this.rootView = rootView;
        this.goLogin = goLogin;
        this.inputWrap = inputWrap;
        this.login = login;
        this.searchLl = searchLl;
        this.tabLayout = tabLayout;
        this.viewPage = viewPage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
     * from a parent.
     */
    public static FragmentCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCollectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so bind always receives the
        // layout's own root rather than the parent; attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCollectBinding bind(View rootView) {
        // id tracks the ID being looked up, so the exception names the first view that was missing.
        int id = R.id.goLogin;
        LinearLayout goLogin = ViewBindings.findChildViewById(rootView, R.id.goLogin);
        if (goLogin != null) {
            id = R.id.inputWrap;
            EditTextWrapper inputWrap = ViewBindings.findChildViewById(rootView, R.id.inputWrap);
            if (inputWrap != null) {
                id = R.id.login;
                TextView login = ViewBindings.findChildViewById(rootView, R.id.login);
                if (login != null) {
                    id = R.id.search_ll;
                    LinearLayout searchLl = ViewBindings.findChildViewById(rootView, R.id.search_ll);
                    if (searchLl != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                        if (tabLayout != null) {
                            id = R.id.viewPage;
                            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, R.id.viewPage);
                            if (viewPage != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return new FragmentCollectBinding((ConstraintLayout) rootView, goLogin, inputWrap, login, searchLl, tabLayout, viewPage);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if search_ll is absent, goLogin,
        // inputWrap and login were found, id was last set to R.id.search_ll, and the message names
        // that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
