/*
 * Binds the layout_agree_check layout, which has the same cancel, ok, sp_tx and title children as
 * layout_agree but no v1 view. inflate builds the tree and passes the root to bind. bind resolves
 * the four views in that order and returns a binding only when all are found; otherwise it throws
 * a NullPointerException naming the first missing ID.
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

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class LayoutAgreeCheckBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView cancel;
    public final TextView ok;
    public final SpanTextView spTx;
    public final TextView title;

    private LayoutAgreeCheckBinding(ConstraintLayout rootView, TextView cancel, TextView ok, SpanTextView spTx, TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
        this.spTx = spTx;
        this.title = title;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root; the three-argument overload is the one that can attach it.
     */
    public static LayoutAgreeCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAgreeCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_agree_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAgreeCheckBinding bind(View rootView) {
        // id follows the lookup in progress so the failure message names the view that was not
        // found.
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
                        // The cast throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new LayoutAgreeCheckBinding((ConstraintLayout) rootView, cancel, ok, spTx, title);
                    }
                }
            }
        }
        // For example, if title alone is missing, id is R.id.title when the exception is built.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
