/*
 * View binding for the activity_about layout. inflate expands the layout and hands the root to
 * bind, which looks up each required child by id and passes them to the private constructor, so
 * every public field is non-null once a binding exists. The lookups run in a fixed order inside a
 * labeled block: the first absent view breaks out, and id, still holding that view's id, names it
 * in the thrown NullPointerException.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView back;

    public final View line1;

    public final ImageView logo;

    public final TextView name;

    public final TextView phone;

    public final TextView title;

    public final View topView;

    public final LinearLayout yhxy;

    public final LinearLayout yszc;

    private ActivityAboutBinding(ConstraintLayout rootView, ImageView back,
            View line1, ImageView logo, TextView name,
            TextView phone, TextView title, View topView,
            LinearLayout yhxy, LinearLayout yszc) {
        this.rootView = rootView;
        this.back = back;
        this.line1 = line1;
        this.logo = logo;
        this.name = name;
        this.phone = phone;
        this.title = title;
        this.topView = topView;
        this.yhxy = yhxy;
        this.yszc = yszc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater build layout params
        // from parent while attaching stays under this method's control; parent may be null only
        // when attachToParent is false, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.yhxy;
            LinearLayout yhxy = ViewBindings.findChildViewById(rootView, id);
            if (yhxy == null) {
                break missingId;
            }

            id = R.id.yszc;
            LinearLayout yszc = ViewBindings.findChildViewById(rootView, id);
            if (yszc == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityAboutBinding((ConstraintLayout) rootView, back, line1, logo, name,
                    phone, title, topView, yhxy, yszc);
        }
        // getResourceName returns the full package:type/entry name; if logo were absent, id would
        // hold R.id.logo and the message would end with id/logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
