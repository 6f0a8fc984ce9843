/*
 * Dagger component for the subscription screens. It extends SSActivityComponent and adds member
 * injection for four view models (sections, live events, competitions and subscriptions), each
 * through an overloaded inject method.
 */
package com.welmeren.presentation.subscribe;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * The subscription screens' component: what DaggerSubscriptionsActivityComponent fills.
 */
public interface SubscriptionsActivityComponent extends SSActivityComponent {
    void inject(SectionsViewModel viewModel);

    void inject(LiveEventsViewModel viewModel);

    void inject(CompetitionsViewModel viewModel);

    void inject(SubscriptionsViewModel viewModel);
}
