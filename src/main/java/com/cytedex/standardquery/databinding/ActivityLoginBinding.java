/*
 * View binding for the activity_login layout, whose root is a RelativeLayout rather than the
 * ConstraintLayout used by the About, Feedback and Img bindings. bind finds six required children
 * by id in a fixed order and hands them to the private constructor; the first one absent ends the
 * search, and its resource name goes into a NullPointerException. inflate expands the layout and
 * always finishes through bind.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * getRoot returns this with the RelativeLayout type, so callers can use RelativeLayout methods
     * without a cast.
     */
    private final RelativeLayout rootView;

    public final ImageView back;

    public final TextView codeSubmit;

    public final ImageView img1;

    public final View topView;

    public final TextView tx1;

    public final TextView type;

    private ActivityLoginBinding(RelativeLayout rootView, ImageView back,
            TextView codeSubmit, ImageView img1, View topView,
            TextView tx1, TextView type) {
        this.rootView = rootView;
        this.back = back;
        this.codeSubmit = codeSubmit;
        this.img1 = img1;
        this.topView = topView;
        this.tx1 = tx1;
        this.type = type;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching; attaching happens only through addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks only among the root's children, and each local variable's type drives an unchecked
     * cast, so a view of another class under an expected id throws ClassCastException.
     */
    public static ActivityLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.codeSubmit;
            TextView codeSubmit = ViewBindings.findChildViewById(rootView, id);
            if (codeSubmit == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tx1;
            TextView tx1 = ViewBindings.findChildViewById(rootView, id);
            if (tx1 == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the inflated root is not a RelativeLayout.
            return new ActivityLoginBinding((RelativeLayout) rootView, back, codeSubmit, img1, topView,
                    tx1, type);
        }
        // Reached only by break, with id holding the failed lookup's id, for example R.id.type if
        // only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
