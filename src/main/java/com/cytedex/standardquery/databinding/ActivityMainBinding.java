/*
 * Builds a holder for activity_main. inflate creates the view tree, and bind finds three
 * BottomTextView children and the ViewPager2 in that order before wrapping them with the root.
 * Both inflate overloads end in bind, so no holder exists with an unset field.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;
import com.cytedex.standardquery.weight.BottomTextView;

/**
 * View binding for activity_main.xml: the main screen: the page pager and its three bottom tabs.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final BottomTextView collect;

    public final BottomTextView my;

    public final BottomTextView query;

    public final ViewPager2 viewpage;

    private ActivityMainBinding(LinearLayout rootView, BottomTextView collect, BottomTextView my,
            BottomTextView query, ViewPager2 viewpage) {
        this.rootView = rootView;
        this.collect = collect;
        this.my = my;
        this.query = query;
        this.viewpage = viewpage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the XML root's layout_ attributes are not turned into layout params.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout root, which bind needs.
        // Attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the first missing id. For
        // example, it holds the my id when collect is present but my is not.
        missingId: {
            id = R.id.collect;
            BottomTextView collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.my;
            BottomTextView my = ViewBindings.findChildViewById(rootView, id);
            if (my == null) {
                break missingId;
            }

            id = R.id.query;
            BottomTextView query = ViewBindings.findChildViewById(rootView, id);
            if (query == null) {
                break missingId;
            }

            id = R.id.viewpage;
            ViewPager2 viewpage = ViewBindings.findChildViewById(rootView, id);
            if (viewpage == null) {
                break missingId;
            }

            // Reaching here means all four lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException.
            return new ActivityMainBinding((LinearLayout) rootView, collect, my, query, viewpage);
        }
        // getResourceName gives package:type/entry, so an absent pager produces a message ending
        // in id/viewpage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
