/*
 * Holds the views of activity_setting. Either inflate overload inflates the layout and calls bind,
 * which looks up eight child views in declaration order and passes them with the root to the
 * private constructor. The holder keeps only references and adds no listeners or state.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

/**
 * View binding for activity_setting.xml: the settings screen.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView back;

    /**
     * checkVersion is a LinearLayout rather than a TextView, so a TextView under that id fails the
     * cast in bind.
     */
    public final LinearLayout checkVersion;

    public final TextView currentVersionName;

    public final TextView out;

    public final TextView title;

    public final TextView yhxy;

    public final TextView yszc;

    public final TextView zx;

    private ActivitySettingBinding(LinearLayout rootView, ImageView back, LinearLayout checkVersion,
            TextView currentVersionName, TextView out, TextView title, TextView yhxy, TextView yszc,
            TextView zx) {
        this.rootView = rootView;
        this.back = back;
        this.checkVersion = checkVersion;
        this.currentVersionName = currentVersionName;
        this.out = out;
        this.title = title;
        this.yhxy = yhxy;
        this.yszc = yszc;
        this.zx = zx;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root's XML layout params are not
     * applied.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so it returns the layout root. addView below attaches it
        // when requested.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        // id holds the id of the lookup in progress, so after a break it names the first absent
        // view. For example, it holds the out id if back, checkVersion and currentVersionName are
        // present.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.checkVersion;
            LinearLayout checkVersion = ViewBindings.findChildViewById(rootView, id);
            if (checkVersion == null) {
                break missingId;
            }

            id = R.id.currentVersionName;
            TextView currentVersionName = ViewBindings.findChildViewById(rootView, id);
            if (currentVersionName == null) {
                break missingId;
            }

            id = R.id.out;
            TextView out = ViewBindings.findChildViewById(rootView, id);
            if (out == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.yhxy;
            TextView yhxy = ViewBindings.findChildViewById(rootView, id);
            if (yhxy == null) {
                break missingId;
            }

            id = R.id.yszc;
            TextView yszc = ViewBindings.findChildViewById(rootView, id);
            if (yszc == null) {
                break missingId;
            }

            id = R.id.zx;
            TextView zx = ViewBindings.findChildViewById(rootView, id);
            if (zx == null) {
                break missingId;
            }

            // All eight views were found. The root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new ActivitySettingBinding((LinearLayout) rootView, back, checkVersion,
                    currentVersionName, out, title, yhxy, yszc, zx);
        }
        // Resolves the id to its full resource name for the message, such as one ending in id/out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
