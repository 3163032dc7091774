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
 * Holds the views of fragment_collect so callers reach them as fields; every field is non-null
 * once bind returns.
 */
public final class FragmentCollectBinding implements ViewBinding {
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
        return this.rootView;
    }

    /**
     * Inflates with no parent, so layout params from the root element of the XML are not applied.
     */
    public static FragmentCollectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCollectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false and adds the view by hand, so bind always receives the
        // layout's own root rather than the parent; z true with a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.fragment_collect, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentCollectBinding bind(View view) {
        // i tracks the ID being looked up, so the exception names the first view that was missing.
        int i = R.id.goLogin;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.goLogin);
        if (linearLayout != null) {
            i = R.id.inputWrap;
            EditTextWrapper inputWrap = (EditTextWrapper) ViewBindings.findChildViewById(view, R.id.inputWrap);
            if (inputWrap != null) {
                i = R.id.login;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.login);
                if (textView != null) {
                    i = R.id.search_ll;
                    LinearLayout searchLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.search_ll);
                    if (searchLl != null) {
                        i = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                        if (tabLayout != null) {
                            i = R.id.viewPage;
                            ViewPager2 viewPage = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPage);
                            if (viewPage != null) {
                                // The cast assumes the layout's root element is a
                                // ConstraintLayout; any other root gives a ClassCastException.
                                return new FragmentCollectBinding((ConstraintLayout) view, linearLayout, inputWrap, textView, searchLl, tabLayout, viewPage);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
