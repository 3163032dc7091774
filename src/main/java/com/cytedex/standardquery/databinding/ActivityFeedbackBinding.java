/*
 * View binding for the activity_feedback layout, holding twenty-two required child views plus the
 * ConstraintLayout root. inflate expands the layout and passes the root to bind; bind checks each
 * child id in field order and, if all are found, hands them to the private constructor, so no
 * public field is null on a built binding. A missing child stops the search at once, and only that
 * first missing child is named in the exception, even if several are absent.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * The layout root; getRoot returns it with its ConstraintLayout type, so callers need no cast.
     */
    private final ConstraintLayout rootView;

    public final TextView area;

    public final ImageView back;

    public final ImageView bookImg;

    public final TextView codeSubmit;

    public final TextView contain;

    /**
     * Looked up among the root's children by its own id, so it is a ConstraintLayout separate from
     * the root.
     */
    public final ConstraintLayout containCl;

    public final TextView fb;

    /**
     * file and shuju are bound as separate RadioButton fields next to the radio group, so callers
     * can check each button directly or read the group's checked id.
     */
    public final RadioButton file;

    /**
     * input and inputPhone are the only editable fields, typed as EditText so callers get getText
     * without a cast.
     */
    public final EditText input;

    public final EditText inputPhone;

    public final View line;

    public final View line1;

    public final View line2;

    public final View line3;

    public final TextView nob;

    public final RadioGroup radio;

    public final RadioButton shuju;

    public final TextView ss;

    public final TextView title;

    public final TextView titleShow;

    public final TextView tx1;

    public final TextView tx2;

    /**
     * Only bind calls this, after confirming each argument is non-null; arguments follow the same
     * order as bind's lookups.
     */
    private ActivityFeedbackBinding(ConstraintLayout rootView, TextView area,
            ImageView back, ImageView bookImg, TextView codeSubmit,
            TextView contain, ConstraintLayout containCl, TextView fb,
            RadioButton file, EditText input, EditText inputPhone,
            View line, View line1, View line2, View line3,
            TextView nob, RadioGroup radio, RadioButton shuju,
            TextView ss, TextView title, TextView titleShow,
            TextView tx1, TextView tx2) {
        this.rootView = rootView;
        this.area = area;
        this.back = back;
        this.bookImg = bookImg;
        this.codeSubmit = codeSubmit;
        this.contain = contain;
        this.containCl = containCl;
        this.fb = fb;
        this.file = file;
        this.input = input;
        this.inputPhone = inputPhone;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.nob = nob;
        this.radio = radio;
        this.shuju = shuju;
        this.ss = ss;
        this.title = title;
        this.titleShow = titleShow;
        this.tx1 = tx1;
        this.tx2 = tx2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form inflates with no parent and never attaches, so the root's layout
     * params from the XML are not applied.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater even when not attaching so layout params are
        // generated from it; attaching is done by addView below instead. parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the root's children against each required id; the generic findChildViewById infers
     * the field type, so a view of a different class under that id fails at the assignment with
     * ClassCastException rather than at lookup.
     */
    public static ActivityFeedbackBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so that, on break, it still holds the id that was
        // not found.
        missingId: {
            id = R.id.area;
            TextView area = ViewBindings.findChildViewById(rootView, id);
            if (area == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bookImg;
            ImageView bookImg = ViewBindings.findChildViewById(rootView, id);
            if (bookImg == null) {
                break missingId;
            }

            id = R.id.codeSubmit;
            TextView codeSubmit = ViewBindings.findChildViewById(rootView, id);
            if (codeSubmit == null) {
                break missingId;
            }

            id = R.id.contain;
            TextView contain = ViewBindings.findChildViewById(rootView, id);
            if (contain == null) {
                break missingId;
            }

            id = R.id.containCl;
            ConstraintLayout containCl = ViewBindings.findChildViewById(rootView, id);
            if (containCl == null) {
                break missingId;
            }

            id = R.id.fb;
            TextView fb = ViewBindings.findChildViewById(rootView, id);
            if (fb == null) {
                break missingId;
            }

            id = R.id.file;
            RadioButton file = ViewBindings.findChildViewById(rootView, id);
            if (file == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.inputPhone;
            EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.nob;
            TextView nob = ViewBindings.findChildViewById(rootView, id);
            if (nob == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.shuju;
            RadioButton shuju = ViewBindings.findChildViewById(rootView, id);
            if (shuju == null) {
                break missingId;
            }

            id = R.id.ss;
            TextView ss = ViewBindings.findChildViewById(rootView, id);
            if (ss == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleShow;
            TextView titleShow = ViewBindings.findChildViewById(rootView, id);
            if (titleShow == null) {
                break missingId;
            }

            id = R.id.tx1;
            TextView tx1 = ViewBindings.findChildViewById(rootView, id);
            if (tx1 == null) {
                break missingId;
            }

            id = R.id.tx2;
            TextView tx2 = ViewBindings.findChildViewById(rootView, id);
            if (tx2 == null) {
                break missingId;
            }

            // The root cast succeeds only if activity_feedback has a ConstraintLayout at its top;
            // otherwise ClassCastException is thrown after all lookups pass.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, area, back, bookImg,
                    codeSubmit, contain, containCl, fb, file, input, inputPhone, line, line1, line2,
                    line3, nob, radio, shuju, ss, title, titleShow, tx1, tx2);
        }
        // Turns the numeric id into its full resource name, for example one ending in
        // id/inputPhone when that field is absent, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though nothing was dereferenced, so callers see the
        // same exception type for any missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
