/*
 * View binding for the activity_img layout: bind looks up three required children by id, uses the
 * root itself for the contain field, and reports the first missing child by resource name in a
 * NullPointerException. inflate expands the layout and routes through bind.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

public final class ActivityImgBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView close;

    /**
     * Refers to the same object that getRoot returns, so setting a property through either affects
     * the other.
     */
    public final ConstraintLayout contain;

    public final ImageView showImg;

    public final TextView tx1;

    private ActivityImgBinding(ConstraintLayout rootView, ImageView close,
            ConstraintLayout contain, ImageView showImg, TextView tx1) {
        this.rootView = rootView;
        this.close = close;
        this.contain = contain;
        this.showImg = showImg;
        this.tx1 = tx1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImgBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params even when not attaching; it must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookup is made for contain, so it cannot trigger the exception; only close, showImg and
     * tx1 can.
     */
    public static ActivityImgBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // The root view itself is the "contain" layout.
            ConstraintLayout contain = (ConstraintLayout) rootView;

            id = R.id.showImg;
            ImageView showImg = ViewBindings.findChildViewById(rootView, id);
            if (showImg == null) {
                break missingId;
            }

            id = R.id.tx1;
            TextView tx1 = ViewBindings.findChildViewById(rootView, id);
            if (tx1 == null) {
                break missingId;
            }

            // The root is cast twice, here and for contain earlier; the earlier cast already
            // throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityImgBinding((ConstraintLayout) rootView, close, contain, showImg, tx1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
