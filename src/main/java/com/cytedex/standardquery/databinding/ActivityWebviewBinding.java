/*
 * Ties the web page screen's layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the back button, the title text and the WebView and fails on the
 * first one that is absent. bind casts the root to LinearLayout, so the root must be one, and
 * getRoot returns that same view.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;

/**
 * View binding for activity_webview.xml: the web page screen.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView back;

    public final TextView titleShow;

    public final WebView webView;

    private ActivityWebviewBinding(LinearLayout rootView, ImageView back, TextView titleShow,
            WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.titleShow = titleShow;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false gives the root its layout params without
        // adding it to the parent. It is added by hand below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebviewBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out of this block leaves id naming the
        // view that was not found. For example, it names R.id.titleShow when back exists but
        // titleShow does not.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.titleShow;
            TextView titleShow = ViewBindings.findChildViewById(rootView, id);
            if (titleShow == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityWebviewBinding((LinearLayout) rootView, back, titleShow, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
