/*
 * Extends SSMobileActivityComponent with the two series-screen inject methods that
 * DaggerNewSeriesActivityComponent implements alongside the inherited ones.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.sections.NewSeriesActivity;

public interface NewSeriesActivityComponent extends SSMobileActivityComponent {
    void injectNewSeriesViewModel(NewSeriesViewModel newSeriesViewModel);

    void injectNewSeriesActivity(NewSeriesActivity newSeriesActivity);
}
