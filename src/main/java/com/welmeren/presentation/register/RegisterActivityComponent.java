/*
 * Lists the objects the register screen's dependency graph fills: three list view models and
 * RegisterViewModel. That view model's inject casts the activity component to this type.
 */
package com.welmeren.presentation.register;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * The register screen's component: what DaggerRegisterActivityComponent fills.
 */
public interface RegisterActivityComponent extends SSActivityComponent {
    void inject(SectionsViewModel viewModel);

    void inject(LiveEventsViewModel viewModel);

    void inject(CompetitionsViewModel viewModel);

    void inject(RegisterViewModel viewModel);
}
