/*
 * Binds the item_tag layout, whose root is a LinearLayout and whose one required child is the
 * TextView with ID item_text. inflate creates the tree and passes its root to bind, which throws a
 * NullPointerException naming item_text if that view is missing.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedex.standardquery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTagBinding implements ViewBinding {
    /**
     * Typed LinearLayout, so getRoot returns that type and bind casts rootView to it.
     */
    private final LinearLayout rootView;
    public final TextView itemText;

    private ItemTagBinding(LinearLayout rootView, TextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @Override 
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTagBinding bind(View rootView) {
        TextView itemText = ViewBindings.findChildViewById(rootView, R.id.item_text);
        if (itemText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_text)));
        }
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new ItemTagBinding((LinearLayout) rootView, itemText);
    }
}
