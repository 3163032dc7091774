/*
 * Turns the activity_login_code layout into a typed holder. The one-argument inflate delegates to
 * the three-argument one, which inflates, optionally attaches, and hands the root to bind. bind
 * looks up seven child views by id before calling the private constructor. The result only stores
 * references, fixed once built.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;
import com.cytedex.standardquery.weight.SpanTextView;

/**
 * View binding for activity_login_code.xml: the SMS-code login screen.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivityLoginCodeBinding implements ViewBinding {
    /**
     * The inflated layout root, cast to LinearLayout in bind. getRoot hands back this same view.
     */
    private final LinearLayout rootView;

    public final ImageView back;

    public final CheckBox checkBox;

    public final EditText code;

    public final TextView getCode;

    public final EditText phone;

    public final SpanTextView spTx;

    public final TextView submit;

    private ActivityLoginCodeBinding(LinearLayout rootView, ImageView back, CheckBox checkBox,
            EditText code, TextView getCode, EditText phone, SpanTextView spTx, TextView submit) {
        this.rootView = rootView;
        this.back = back;
        this.checkBox = checkBox;
        this.code = code;
        this.getCode = getCode;
        this.phone = phone;
        this.spTx = spTx;
        this.submit = submit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent gives the layout root no layout params from a container, and nothing is
     * attached.
     */
    public static ActivityLoginCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginCodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the return value the layout root itself. With true,
        // LayoutInflater returns the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_login_code, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginCodeBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out of this block leaves id naming the
        // view that was not found. Checks run in the listed order.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.code;
            EditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.getCode;
            TextView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.phone;
            EditText phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.sp_tx;
            SpanTextView spTx = ViewBindings.findChildViewById(rootView, id);
            if (spTx == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityLoginCodeBinding((LinearLayout) rootView, back, checkBox, code,
                    getCode, phone, spTx, submit);
        }
        // Only reached by a break. If checkBox is absent, getResourceName yields a name such as
        // package:id/checkBox, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
