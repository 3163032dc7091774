/*
 * Supplies the views of activity_standard as typed fields. Both inflate overloads inflate the
 * layout and feed the root to bind, which finds six children from allType to title and only then
 * calls the private constructor. A holder therefore never exists with a null field.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for activity_standard.xml: the standard list of one category.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivityStandardBinding implements ViewBinding {
    /**
     * The root bind received, cast to LinearLayout and returned by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView allType;

    public final ImageView back;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final LinearLayout searchLl;

    public final TextView title;

    private ActivityStandardBinding(LinearLayout rootView, TextView allType, ImageView back,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout searchLl,
            TextView title) {
        this.rootView = rootView;
        this.allType = allType;
        this.back = back;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchLl = searchLl;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the XML root's layout_ attributes give no layout
     * params.
     */
    public static ActivityStandardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStandardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. With true, inflate
        // would return the parent and bind would search from it.
        View root = inflater.inflate(R.layout.activity_standard, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStandardBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so on break it names the first absent view. With allType
        // and back present but recyclerView absent, id ends as the recyclerView id and later
        // lookups never run.
        missingId: {
            id = R.id.allType;
            TextView allType = ViewBindings.findChildViewById(rootView, id);
            if (allType == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The layout id search_ll maps to the field searchLl.
            id = R.id.search_ll;
            LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
            if (searchLl == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All six lookups succeeded. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivityStandardBinding((LinearLayout) rootView, allType, back, recyclerView,
                    refreshLayout, searchLl, title);
        }
        // getResourceName yields package:type/entry, so the recyclerView example gives a message
        // ending in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
