/*
 * Binds the home_item layout. inflate creates the tree, and bind resolves three required children,
 * imgbg, imglogo1 and title, in that order. Each found view becomes a final public field. The
 * first missing one causes a NullPointerException whose message carries that ID's resource name.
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

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class HomeItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imgbg;
    public final ImageView imglogo1;
    public final TextView title;

    private HomeItemBinding(ConstraintLayout rootView, ImageView imgbg, ImageView imglogo1, TextView title) {
        this.rootView = rootView;
        this.imgbg = imgbg;
        this.imglogo1 = imglogo1;
        this.title = title;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached item with no parent, so no layout params from a parent are applied.
     */
    public static HomeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The item is inflated against parent for its layout params but added only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.home_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeItemBinding bind(View rootView) {
        // id names the view under lookup for the error message.
        int id = R.id.imgbg;
        ImageView imgbg = ViewBindings.findChildViewById(rootView, R.id.imgbg);
        if (imgbg != null) {
            id = R.id.imglogo1;
            ImageView imglogo1 = ViewBindings.findChildViewById(rootView, R.id.imglogo1);
            if (imglogo1 != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return new HomeItemBinding((ConstraintLayout) rootView, imgbg, imglogo1, title);
                }
            }
        }
        // For example, if imgbg is found but imglogo1 is not, id holds R.id.imglogo1 when this
        // line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
