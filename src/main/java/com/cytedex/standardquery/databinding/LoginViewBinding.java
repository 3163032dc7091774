/*
 * Binds the login banner layout. inflate passes the inflated root to bind, which needs a
 * LinearLayout root and a submit text view beneath it. bottomView and getRoot both return that
 * root, so they are the same object.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

/**
 * View binding for login_view.xml: the login banner included in fragment_home as includeView;
 * bottomView is the root itself.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class LoginViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout bottomView;

    public final TextView submit;

    private LoginViewBinding(LinearLayout rootView, LinearLayout bottomView, TextView submit) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.submit = submit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent supplying the layout params. When asked, attaching
        // happens afterwards through addView.
        View root = inflater.inflate(R.layout.login_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginViewBinding bind(View rootView) {
        int id;
        // bottomView needs no lookup, so R.id.submit is the only id that can reach the exception
        // below.
        missingId: {
            // The root view itself is bottomView.
            LinearLayout bottomView = (LinearLayout) rootView;

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The same root is passed twice, as rootView and as bottomView. A root that is not a
            // LinearLayout throws ClassCastException at the first cast.
            return new LoginViewBinding((LinearLayout) rootView, bottomView, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
