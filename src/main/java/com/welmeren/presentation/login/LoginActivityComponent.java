/*
 * Each method fills the injected members of the instance passed to it. A view model or fragment
 * created outside the component must therefore be handed to its method before those members are
 * read.
 */
package com.welmeren.presentation.login;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * The login screen's component: what DaggerLoginActivityComponent fills.
 */
public interface LoginActivityComponent extends SSActivityComponent {
    void injectSectionsViewModel(SectionsViewModel sectionsViewModel);

    void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel);

    void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel);

    void injectLoginViewModel(LoginViewModel loginViewModel);

    void injectLoginFragment(LoginFragment loginFragment);
}
