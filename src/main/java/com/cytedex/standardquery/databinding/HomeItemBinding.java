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
 * Binding for the home_item row layout: two images and a title.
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
        return this.rootView;
    }

    public static HomeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The item is inflated against viewGroup for its layout params but added only when z is
        // true.
        View root = layoutInflater.inflate(R.layout.home_item, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static HomeItemBinding bind(View view) {
        // i names the view under lookup for the error message.
        int i = R.id.imgbg;
        ImageView imgbg = (ImageView) ViewBindings.findChildViewById(view, R.id.imgbg);
        if (imgbg != null) {
            i = R.id.imglogo1;
            ImageView imglogo1 = (ImageView) ViewBindings.findChildViewById(view, R.id.imglogo1);
            if (imglogo1 != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    return new HomeItemBinding((ConstraintLayout) view, imgbg, imglogo1, textView);
                }
            }
        }
        // Thrown when imgbg, imglogo1 or title is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
