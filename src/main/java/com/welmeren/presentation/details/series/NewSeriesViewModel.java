package com.welmeren.presentation.details.series;

import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.series.BaseSeriesViewModel;

public class NewSeriesViewModel extends BaseSeriesViewModel {
    public SingleLiveData<Boolean> stateLiveData = new SingleLiveData<>();

    /**
     * The cast throws ClassCastException unless the hosting activity's component is a
     * NewSeriesActivityComponent.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((NewSeriesActivityComponent) component).injectNewSeriesViewModel(this);
    }
}
