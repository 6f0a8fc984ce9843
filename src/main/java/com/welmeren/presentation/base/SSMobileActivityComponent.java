/*
 * Injection component for the mobile activity scope. It extends the shared activity component with
 * methods that inject into four view models and one live programme fragment.
 */
package com.welmeren.presentation.base;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.series.NewShowViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * Each method takes an instance that was already constructed elsewhere and supplies its
 * dependencies.
 */
public interface SSMobileActivityComponent extends SSActivityComponent {

    void injectSectionsViewModel(SectionsViewModel sectionsViewModel);

    void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment liveProgramDetailsFragment);

    void injectNewShowViewModel(NewShowViewModel showViewModel);

    void injectCompetitionsViewModel(CompetitionsViewModel viewModel);

    void injectLiveEventsViewModel(LiveEventsViewModel viewModel);
}
