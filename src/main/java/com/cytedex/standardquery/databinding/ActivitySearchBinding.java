/*
 * Makes a typed holder for activity_search. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up ten child views in a fixed order, from autoLayout to
 * searchRecycleView, and then constructs the holder. Besides platform views, the fields hold
 * custom and library views such as AutoTagLayout, PinwheelView, EditTextWrapper and
 * SmartRefreshLayout. findChildViewById's generic result is cast to each declared type.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;
import com.cytedex.standardquery.viewmodel.PinwheelView;
import com.cytedex.standardquery.weight.AutoTagLayout;
import com.cytedex.standardquery.weight.EditTextWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for activity_search.xml: the search screen: search box, category filters,
 * history tags and results.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, typed as LinearLayout.
     */
    private final LinearLayout rootView;

    public final AutoTagLayout autoLayout;

    /**
     * bzLL and childBz share the PinwheelView type and differ only in their ids.
     */
    public final PinwheelView bzLL;

    public final TextView cancel;

    public final PinwheelView childBz;

    public final TextView deleteSearch;

    public final EditTextWrapper inputSearchLL;

    public final SmartRefreshLayout refreshLayout;

    public final LinearLayout searchHistoryLl;

    public final LinearLayout searchListLl;

    public final RecyclerView searchRecycleView;

    private ActivitySearchBinding(LinearLayout rootView, AutoTagLayout autoLayout,
            PinwheelView bzLL, TextView cancel, PinwheelView childBz, TextView deleteSearch,
            EditTextWrapper inputSearchLL, SmartRefreshLayout refreshLayout,
            LinearLayout searchHistoryLl, LinearLayout searchListLl,
            RecyclerView searchRecycleView) {
        this.rootView = rootView;
        this.autoLayout = autoLayout;
        this.bzLL = bzLL;
        this.cancel = cancel;
        this.childBz = childBz;
        this.deleteSearch = deleteSearch;
        this.inputSearchLL = inputSearchLL;
        this.refreshLayout = refreshLayout;
        this.searchHistoryLl = searchHistoryLl;
        this.searchListLl = searchListLl;
        this.searchRecycleView = searchRecycleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the root lacks parent-generated
     * layout params.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this returns the layout root, not the parent. bind must
        // receive that root to find the ids.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // addView on a null parent throws NullPointerException, so attachToParent true needs a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySearchBinding bind(View rootView) {
        int id;
        // Every lookup first stores its id, so on break the variable names the failing view. For
        // instance, a layout lacking cancel but holding autoLayout and bzLL leaves id set to the
        // cancel id.
        missingId: {
            id = R.id.autoLayout;
            // If the view under this id is not an AutoTagLayout, the implicit cast on assignment
            // throws ClassCastException instead of breaking.
            AutoTagLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoLayout == null) {
                break missingId;
            }

            id = R.id.bzLL;
            PinwheelView bzLL = ViewBindings.findChildViewById(rootView, id);
            if (bzLL == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.childBz;
            PinwheelView childBz = ViewBindings.findChildViewById(rootView, id);
            if (childBz == null) {
                break missingId;
            }

            id = R.id.deleteSearch;
            TextView deleteSearch = ViewBindings.findChildViewById(rootView, id);
            if (deleteSearch == null) {
                break missingId;
            }

            id = R.id.inputSearchLL;
            EditTextWrapper inputSearchLL = ViewBindings.findChildViewById(rootView, id);
            if (inputSearchLL == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // SmartRefreshLayout is checked like any platform view. Its absence ends the block
            // with id set to refreshLayout.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.searchHistoryLl;
            LinearLayout searchHistoryLl = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryLl == null) {
                break missingId;
            }

            id = R.id.searchListLl;
            LinearLayout searchListLl = ViewBindings.findChildViewById(rootView, id);
            if (searchListLl == null) {
                break missingId;
            }

            id = R.id.searchRecycleView;
            RecyclerView searchRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycleView == null) {
                break missingId;
            }

            // Only reached after all ten lookups returned non-null views. The root must also be a
            // LinearLayout for this cast.
            return new ActivitySearchBinding((LinearLayout) rootView, autoLayout, bzLL, cancel,
                    childBz, deleteSearch, inputSearchLL, refreshLayout, searchHistoryLl,
                    searchListLl, searchRecycleView);
        }
        // The resource name has the form package:type/entry, such as package:id/cancel in the
        // example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
