/*
 * Binds the layout_agree layout and exposes cancel, ok, spTx, title and v1 as final public fields.
 * inflate builds the tree and passes its root to bind, which looks up the five children in that
 * order while id tracks the current one. A null lookup stops bind with a NullPointerException
 * naming the ID last stored, so a binding is returned only when all five views are present.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytedex.standardquery.R;
import com.cytedex.standardquery.weight.SpanTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAgreeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView cancel;
    public final TextView ok;
    /**
     * Declared as SpanTextView, so a view with ID sp_tx of another class fails the assignment in
     * bind with ClassCastException.
     */
    public final SpanTextView spTx;
    public final TextView title;
    public final View v1;

    private LayoutAgreeBinding(ConstraintLayout rootView, TextView cancel, TextView ok, SpanTextView spTx, TextView title, View v1) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
        this.spTx = spTx;
        this.title = title;
        this.v1 = v1;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutAgreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAgreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAgreeBinding bind(View rootView) {
        // id starts at the first lookup's ID and is reassigned before each later one, so the
        // failure message names the right view.
        int id = R.id.cancel;
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        if (cancel != null) {
            id = R.id.ok;
            TextView ok = ViewBindings.findChildViewById(rootView, R.id.ok);
            if (ok != null) {
                id = R.id.sp_tx;
                SpanTextView spTx = ViewBindings.findChildViewById(rootView, R.id.sp_tx);
                if (spTx != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        id = R.id.v1;
                        View v1 = ViewBindings.findChildViewById(rootView, R.id.v1);
                        if (v1 != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new LayoutAgreeBinding((ConstraintLayout) rootView, cancel, ok, spTx, title, v1);
                        }
                    }
                }
            }
        }
        // Example: in a layout lacking sp_tx, cancel and ok are found, id is set to R.id.sp_tx,
        // and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
