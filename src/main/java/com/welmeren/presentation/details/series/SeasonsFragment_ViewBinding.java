/*
 * Ties the tabLayout field of a SeasonsFragment to its view in the inflated layout after the base
 * class binds its own views, and on unbind clears that field before handing over to the base
 * class.
 */
package com.welmeren.presentation.details.series;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

import uk.selrivik.app.R;

public class SeasonsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SeasonsFragment target;

    public SeasonsFragment_ViewBinding(SeasonsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SeasonsFragment target = this.target;
        // A second unbind throws, because the first one set target to null before clearing the
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;

        super.unbind();
    }
}
