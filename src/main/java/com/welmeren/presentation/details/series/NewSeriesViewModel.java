/*
 * Series details view model that, when given an activity component, casts it to
 * NewSeriesActivityComponent and has it fill the fields inherited from BaseSeriesViewModel and
 * BaseViewModel.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.series.BaseSeriesViewModel;
import com.welmeren.common.utils.SystemServiceProvider;

public class NewSeriesViewModel extends BaseSeriesViewModel {
    public SingleLiveData<Boolean> stateLiveData = new SingleLiveData<>();
    public SystemServiceProvider systemServiceProvider;

    /**
     * Any component that is not a NewSeriesActivityComponent throws ClassCastException here,
     * before any field is set.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((NewSeriesActivityComponent) component).injectNewSeriesViewModel(this);
    }
}
