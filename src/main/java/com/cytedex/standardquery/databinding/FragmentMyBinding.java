/*
 * Binds the fragment_my layout, exposing seven required child views as final public fields
 * alongside the ConstraintLayout root. inflate builds the tree from a LayoutInflater and passes
 * the root to bind. bind checks each child in the order about, fk, head, line, myTitle, name,
 * topView. The first one not found aborts bind with a NullPointerException naming its resource, so
 * no partly filled binding is created.
 */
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

public final class FragmentMyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView about;
    public final TextView fk;
    public final ImageView head;
    /**
     * line and topView are typed as plain View, so bind accepts any view class under those IDs.
     */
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
        return rootView;
    }

    public static FragmentMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent may be null; during inflation it only supplies
        // layout params for the root.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyBinding bind(View rootView) {
        // Lookups run in a fixed order and id follows each one, so only the first missing ID
        // appears in the message.
        int id = R.id.about;
        TextView about = ViewBindings.findChildViewById(rootView, R.id.about);
        if (about != null) {
            id = R.id.fk;
            TextView fk = ViewBindings.findChildViewById(rootView, R.id.fk);
            if (fk != null) {
                id = R.id.head;
                ImageView head = ViewBindings.findChildViewById(rootView, R.id.head);
                if (head != null) {
                    id = R.id.line;
                    View line = ViewBindings.findChildViewById(rootView, R.id.line);
                    if (line != null) {
                        id = R.id.myTitle;
                        TextView myTitle = ViewBindings.findChildViewById(rootView, R.id.myTitle);
                        if (myTitle != null) {
                            id = R.id.name;
                            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                            if (name != null) {
                                id = R.id.topView;
                                View topView = ViewBindings.findChildViewById(rootView, R.id.topView);
                                if (topView != null) {
                                    // The cast throws ClassCastException if the root is not a
                                    // ConstraintLayout.
                                    return new FragmentMyBinding((ConstraintLayout) rootView, about, fk, head, line, myTitle, name, topView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if head is missing, about and fk were found, id was then set to R.id.head, and
        // that resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
