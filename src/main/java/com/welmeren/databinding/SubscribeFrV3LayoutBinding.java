/*
 * Holds direct references to the views of a subscription-plan screen so callers reach them without
 * repeated lookups. inflate builds the view tree from R.layout.subscribe_fr_v3_layout, optionally
 * attaches it to a parent, and hands it to bind. bind looks up each required child by id, stops at
 * the first that is absent, and either builds the binding or throws naming that id. All nine
 * fields are final and set once by the constructor.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import uk.selrivik.app.R;

public final class SubscribeFrV3LayoutBinding {

    /**
     * The inflated tree's top view itself, not a child found by id; bind casts rootView to this
     * type, so a layout whose top view is not a CoordinatorLayout fails with ClassCastException.
     */
    public final CoordinatorLayout root;
    public final ConstraintLayout iapContent;
    public final TabLayout iapTabs;
    public final ViewPager2 iapViewpager;
    public final TextView planBadge;
    public final MaterialCardView planCard;
    public final TextView planTitle;
    public final ScrollView plansScrollview;
    public final TextView stickyDisclaimer;

    /**
     * Stores the references as given, with no null checks; bind calls it only after every lookup
     * returned non-null, so a binding made through bind or inflate holds no null views.
     */
    public SubscribeFrV3LayoutBinding(CoordinatorLayout root,
                                      ConstraintLayout iapContent,
                                      TabLayout iapTabs,
                                      ViewPager2 iapViewpager,
                                      TextView planBadge,
                                      MaterialCardView planCard,
                                      TextView planTitle,
                                      ScrollView plansScrollview,
                                      TextView stickyDisclaimer) {
        this.root = root;
        this.iapContent = iapContent;
        this.iapTabs = iapTabs;
        this.iapViewpager = iapViewpager;
        this.planBadge = planBadge;
        this.planCard = planCard;
        this.planTitle = planTitle;
        this.plansScrollview = plansScrollview;
        this.stickyDisclaimer = stickyDisclaimer;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * findViewById searches rootView and its descendants, so each required id must appear
     * somewhere in that tree.
     */
    public static SubscribeFrV3LayoutBinding bind(View rootView) {
        // Tracks the id being looked up so the error can name the first missing view
        int id = R.id.iap_content;
        ConstraintLayout iapContent = (ConstraintLayout) rootView.findViewById(R.id.iap_content);
        // Each level runs the next lookup only if the previous view was found; falling out at any
        // level skips the rest and reaches the throw with id still holding the missing view's id.
        if (iapContent != null) {
            id = R.id.iap_tabs;
            TabLayout iapTabs = (TabLayout) rootView.findViewById(R.id.iap_tabs);
            if (iapTabs != null) {
                id = R.id.iap_viewpager;
                ViewPager2 iapViewpager = (ViewPager2) rootView.findViewById(R.id.iap_viewpager);
                if (iapViewpager != null) {
                    id = R.id.plan_badge;
                    TextView planBadge = (TextView) rootView.findViewById(R.id.plan_badge);
                    if (planBadge != null) {
                        id = R.id.plan_card;
                        MaterialCardView planCard = (MaterialCardView) rootView.findViewById(R.id.plan_card);
                        if (planCard != null) {
                            id = R.id.plan_title;
                            TextView planTitle = (TextView) rootView.findViewById(R.id.plan_title);
                            if (planTitle != null) {
                                id = R.id.plans_scrollview;
                                ScrollView plansScrollview = (ScrollView) rootView.findViewById(R.id.plans_scrollview);
                                if (plansScrollview != null) {
                                    id = R.id.sticky_disclaimer;
                                    TextView stickyDisclaimer = (TextView) rootView.findViewById(R.id.sticky_disclaimer);
                                    if (stickyDisclaimer != null) {
                                        return new SubscribeFrV3LayoutBinding(
                                                (CoordinatorLayout) rootView,
                                                iapContent,
                                                iapTabs,
                                                iapViewpager,
                                                planBadge,
                                                planCard,
                                                planTitle,
                                                plansScrollview,
                                                stickyDisclaimer
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if plan_card is absent, id was set to R.id.plan_card just before its lookup and
        // the later assignments never ran, so the message carries that entry's full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * A non-null parent still lets the inflater build the root's layout params even with
     * attachToRoot false; parent must be non-null when attachToParent is true, since addView is
     * called on it.
     */
    public static SubscribeFrV3LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscribe_fr_v3_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing the root is already in parent when
        // the exception is thrown.
        return bind(root);
    }
}
