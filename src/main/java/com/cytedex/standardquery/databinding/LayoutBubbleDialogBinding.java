/*
 * Binds the layout_bubble_dialog layout, whose root LinearLayout also serves as the loading field.
 * bind requires an ImageView iv_loading and a TextView tv_title below the root, and throws a
 * NullPointerException naming the missing ID otherwise.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedex.standardquery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBubbleDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivLoading;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    public final LinearLayout loading;
    public final TextView tvTitle;

    private LayoutBubbleDialogBinding(LinearLayout rootView, ImageView ivLoading, LinearLayout loading, TextView tvTitle) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.loading = loading;
        this.tvTitle = tvTitle;
    }

    @Override 
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutBubbleDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBubbleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bubble_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBubbleDialogBinding bind(View rootView) {
        int id = R.id.iv_loading;
        ImageView ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);
        if (ivLoading != null) {
            // No lookup is made for loading: the root itself is cast and used, which throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout loading = (LinearLayout) rootView;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                return new LayoutBubbleDialogBinding(loading, ivLoading, loading, tvTitle);
            }
            // Here id is set after tv_title is found missing, just before the throw, so the
            // message still names R.id.tv_title.
            id = R.id.tv_title;
        }
        // If iv_loading is missing, id still holds R.id.iv_loading and tv_title is never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
