/*
 * Wraps the activity_read_online root with no child lookups. Both inflate overloads lead to bind,
 * which only checks the root for null and casts it.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cytedex.standardquery.R;

/**
 * View binding for activity_read_online.xml: the online reader screen, which has no child views.
 */
public final class ActivityReadOnlineBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivityReadOnlineBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityReadOnlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReadOnlineBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflating, so bind always receives the layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_read_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReadOnlineBinding bind(View rootView) {
        // With no child ids to look up, a null root is the only failure, reported with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another view type fails this cast with ClassCastException.
        return new ActivityReadOnlineBinding((LinearLayout) rootView);
    }
}
