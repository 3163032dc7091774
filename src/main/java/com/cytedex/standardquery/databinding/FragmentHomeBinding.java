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

/**
 * Binding for fragment_home, including a nested LoginViewBinding for the included layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imglogo;
    public final LoginViewBinding includeView;
    public final Space point;
    public final RecyclerView recyclerView;
    public final LinearLayout searchLl;
    public final TextView title;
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
        return this.rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentHomeBinding bind(View view) {
        // i holds the ID of the current lookup so the exception can name whichever view is
        // missing.
        int i = R.id.imglogo;
        ImageView imglogo = (ImageView) ViewBindings.findChildViewById(view, R.id.imglogo);
        if (imglogo != null) {
            i = R.id.includeView;
            // The include is looked up as a plain View and then handed to LoginViewBinding.bind,
            // so the included layout must carry the includeView ID on its root.
            View includeView = ViewBindings.findChildViewById(view, R.id.includeView);
            if (includeView != null) {
                // LoginViewBinding.bind runs before the remaining lookups, and i is still
                // includeView here.
                LoginViewBinding bind = LoginViewBinding.bind(includeView);
                i = R.id.point;
                Space point = (Space) ViewBindings.findChildViewById(view, R.id.point);
                if (point != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        i = R.id.search_ll;
                        LinearLayout searchLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.search_ll);
                        if (searchLl != null) {
                            i = R.id.title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (textView != null) {
                                i = R.id.topView;
                                // topView is kept as a plain View because no narrower type is
                                // needed.
                                View topView = ViewBindings.findChildViewById(view, R.id.topView);
                                if (topView != null) {
                                    return new FragmentHomeBinding((ConstraintLayout) view, imglogo, bind, point, recyclerView, searchLl, textView, topView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first null lookup; the resource name comes from the ID stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
