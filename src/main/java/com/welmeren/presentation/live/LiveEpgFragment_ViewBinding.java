/*
 * Assigns LiveEpgFragment's three view fields from the inflated layout and clears them again on
 * unbind, calling the base binding before setting its own fields and after clearing them.
 */
package com.welmeren.presentation.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.welmeren.presentation.details.widget.NextUpUi;

public class LiveEpgFragment_ViewBinding extends BaseFragment_ViewBinding {
    private LiveEpgFragment target;

    public LiveEpgFragment_ViewBinding(LiveEpgFragment target, View source) {
        super(target, source);
        this.target = target;

        // The next-up view is looked up as optional and may be left null, while the two required
        // lookups throw when their view is missing.
        target.nextUpUi = Utils.findOptionalViewAsType(source, R.id.next_up_ui, "field 'nextUpUi'", NextUpUi.class);
        target.mProgrammeRcv = Utils.findRequiredViewAsType(source, R.id.programme_rcv, "field 'mProgrammeRcv'", RecyclerView.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker_button, "field 'datePicker'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveEpgFragment target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextUpUi = null;
        target.mProgrammeRcv = null;
        target.datePicker = null;

        // The fragment's own fields are cleared before the base class releases its bindings.
        super.unbind();
    }
}
