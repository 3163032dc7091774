/*
 * Exposes the activity_standard_detail layout through typed fields. An inflate overload inflates
 * the layout, optionally adds it to a parent, and passes the root to bind. bind checks seventeen
 * child views in the declared order before constructing the holder. Most fields are TextViews;
 * back and bookImg are ImageViews, shareView is a LinearLayout, tabLayout is a Material TabLayout
 * and viewPage is a ViewPager2. The holder stores only these references.
 */
package com.cytedex.standardquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.standardquery.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_standard_detail.xml: the standard detail screen.
 * Every listed child view is required; bind throws naming the first one missing.
 */
public final class ActivityStandardDetailBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final TextView area;

    public final ImageView back;

    public final ImageView bookImg;

    public final TextView collect;

    public final TextView company;

    public final TextView contain;

    public final TextView downRead;

    public final TextView fb;

    public final TextView fk;

    public final TextView nob;

    public final TextView share;

    /**
     * shareView is a LinearLayout container, unlike share, which is a TextView. The two ids are
     * looked up separately.
     */
    public final LinearLayout shareView;

    public final TextView ss;

    /**
     * From the Material components library. A view of another class under this id fails the cast
     * in bind.
     */
    public final TabLayout tabLayout;

    public final TextView title;

    public final TextView titleShow;

    public final ViewPager2 viewPage;

    private ActivityStandardDetailBinding(LinearLayout rootView, TextView area, ImageView back,
            ImageView bookImg, TextView collect, TextView company, TextView contain,
            TextView downRead, TextView fb, TextView fk, TextView nob, TextView share,
            LinearLayout shareView, TextView ss, TabLayout tabLayout, TextView title,
            TextView titleShow, ViewPager2 viewPage) {
        this.rootView = rootView;
        this.area = area;
        this.back = back;
        this.bookImg = bookImg;
        this.collect = collect;
        this.company = company;
        this.contain = contain;
        this.downRead = downRead;
        this.fb = fb;
        this.fk = fk;
        this.nob = nob;
        this.share = share;
        this.shareView = shareView;
        this.ss = ss;
        this.tabLayout = tabLayout;
        this.title = title;
        this.titleShow = titleShow;
        this.viewPage = viewPage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the XML root's layout_ attributes are dropped.
     */
    public static ActivityStandardDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStandardDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout root. With true,
        // inflate would return the parent and bind would search from it.
        View root = inflater.inflate(R.layout.activity_standard_detail, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStandardDetailBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup, so on break it identifies the failing view. With
        // area and back present but bookImg absent, id ends as the bookImg id and later lookups
        // never run.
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

            id = R.id.collect;
            TextView collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.company;
            TextView company = ViewBindings.findChildViewById(rootView, id);
            if (company == null) {
                break missingId;
            }

            id = R.id.contain;
            TextView contain = ViewBindings.findChildViewById(rootView, id);
            if (contain == null) {
                break missingId;
            }

            id = R.id.downRead;
            TextView downRead = ViewBindings.findChildViewById(rootView, id);
            if (downRead == null) {
                break missingId;
            }

            id = R.id.fb;
            TextView fb = ViewBindings.findChildViewById(rootView, id);
            if (fb == null) {
                break missingId;
            }

            id = R.id.fk;
            TextView fk = ViewBindings.findChildViewById(rootView, id);
            if (fk == null) {
                break missingId;
            }

            id = R.id.nob;
            TextView nob = ViewBindings.findChildViewById(rootView, id);
            if (nob == null) {
                break missingId;
            }

            id = R.id.share;
            TextView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.shareView;
            // shareView is checked right after share, so a layout with share but without shareView
            // breaks here.
            LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.ss;
            TextView ss = ViewBindings.findChildViewById(rootView, id);
            if (ss == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // Lookups are by id only. tabLayout must also be a TabLayout, or the assignment throws
            // ClassCastException.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            id = R.id.viewPage;
            // viewPage is the last lookup, so an absent pager is only reported when every earlier
            // view exists.
            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // All seventeen lookups succeeded, and the constructor arguments follow the same order
            // as the lookups. A root that is not a LinearLayout throws ClassCastException here.
            return new ActivityStandardDetailBinding((LinearLayout) rootView, area, back, bookImg,
                    collect, company, contain, downRead, fb, fk, nob, share, shareView, ss,
                    tabLayout, title, titleShow, viewPage);
        }
        // In the bookImg example, the message ends in id/bookImg, because getResourceName returns
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
