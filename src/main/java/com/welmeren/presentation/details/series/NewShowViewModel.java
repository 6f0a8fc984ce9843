/*
 * Show details view model whose inject accepts any SSMobileActivityComponent, so the series
 * component or another implementation of that interface can fill its BaseShowViewModel fields.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.presentation.base.SSMobileActivityComponent;

public class NewShowViewModel extends BaseShowViewModel {

    public SystemServiceProvider systemServiceProvider;

    /**
     * This cast is looser than the one in NewSeriesViewModel; it needs only the
     * SSMobileActivityComponent type, which declares injectNewShowViewModel.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((SSMobileActivityComponent) component).injectNewShowViewModel(this);
    }
}
