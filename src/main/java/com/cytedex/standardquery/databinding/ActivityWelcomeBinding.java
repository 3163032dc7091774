/*
 * Binds the welcome screen's layout. inflate builds the view tree and passes its root to bind,
 * which needs a LinearLayout root and one image view, img1, beneath it, and otherwise throws with
 * that view's resource name.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

/**
 * View binding for activity_welcome.xml: the welcome (splash) screen.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView img1;

    private ActivityWelcomeBinding(LinearLayout rootView, ImageView img1) {
        this.rootView = rootView;
        this.img1 = img1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. It is added to parent only when
        // attachToParent is true, and parent is then required.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWelcomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            return new ActivityWelcomeBinding((LinearLayout) rootView, img1);
        }
        // Reached only through the break, when img1 is missing. getResourceName turns the id into
        // the name the message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
