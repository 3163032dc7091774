package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytedex.standardquery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_my; all seven child views are required.
 */
public final class FragmentMyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView about;
    public final TextView fk;
    public final ImageView head;
    public final View line;
    public final TextView myTitle;
    public final TextView name;
    public final View topView;

    private FragmentMyBinding(ConstraintLayout rootView, TextView about, TextView fk, ImageView head, View line, TextView myTitle, TextView name, View topView) {
        this.rootView = rootView;
        this.about = about;
        this.fk = fk;
        this.head = head;
        this.line = line;
        this.myTitle = myTitle;
        this.name = name;
        this.topView = topView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_my, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentMyBinding bind(View view) {
        // Lookups run in a fixed order and i follows each one, so only the first missing ID
        // appears in the message.
        int i = R.id.about;
        TextView about = (TextView) ViewBindings.findChildViewById(view, R.id.about);
        if (about != null) {
            i = R.id.fk;
            TextView fk = (TextView) ViewBindings.findChildViewById(view, R.id.fk);
            if (fk != null) {
                i = R.id.head;
                ImageView head = (ImageView) ViewBindings.findChildViewById(view, R.id.head);
                if (head != null) {
                    i = R.id.line;
                    // line and topView are typed as plain View, so any widget type with these IDs
                    // satisfies the lookup.
                    View line = ViewBindings.findChildViewById(view, R.id.line);
                    if (line != null) {
                        i = R.id.myTitle;
                        TextView myTitle = (TextView) ViewBindings.findChildViewById(view, R.id.myTitle);
                        if (myTitle != null) {
                            i = R.id.name;
                            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                            if (name != null) {
                                i = R.id.topView;
                                View topView = ViewBindings.findChildViewById(view, R.id.topView);
                                if (topView != null) {
                                    // The root must be a ConstraintLayout or the cast throws.
                                    return new FragmentMyBinding((ConstraintLayout) view, about, fk, head, line, myTitle, name, topView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the seven lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
