/*
 * Binds the onboarding implementation classes to the interfaces that consumers inject. It also
 * registers three event handlers into a map. Each handler goes in through @IntoMap with an
 * @EventHandlerKey naming an event class, so code that injects the map can find the handler for an
 * event by its class. Binds methods have no body: Dagger takes the parameter type as the
 * implementation, and that type must itself be injectable.
 */
package com.renrirex.onboarding.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.onboarding.presentation.events.NavigateToCookiesScreen
import com.renrirex.onboarding.presentation.events.NavigateToPushNotificationScreen
import com.renrirex.onboarding.presentation.events.OnCmpRequestAnswered
import com.renrirex.onboarding.presentation.events.handlers.CmpRequestAnsweredHandler
import com.renrirex.onboarding.presentation.events.handlers.NavigateToCookiesScreenHandler
import com.renrirex.onboarding.presentation.events.handlers.NavigateToPushNotificationScreenHandler
import com.renrirex.onboarding.presentation.state.OnboardingState
import com.renrirex.onboarding.presentation.state.OnboardingStateProvider
import com.renrirex.onboarding.presentation.state.factory.OnboardingStateFactory
import com.renrirex.onboarding.presentation.state.factory.OnboardingStateFactoryImpl
import com.renrirex.onboarding.presentation.state.ui.OnboardingUiComponentsStateHolder
import com.renrirex.onboarding.presentation.state.ui.OnboardingUiComponentsStateHolderImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface OnboardingModule {

    @Binds
    fun bindOnboardingStateFactory(stateFactoryImpl: OnboardingStateFactoryImpl): OnboardingStateFactory

    @Binds
    fun bindOnboardingUiComponentsStateHolder(onboardingUiComponentsStateHolderImpl: OnboardingUiComponentsStateHolderImpl): OnboardingUiComponentsStateHolder

    /**
     * Exposes OnboardingStateProvider only as the generic StateProvider<OnboardingState>, so
     * consumers depend on that type rather than the concrete class.
     */
    @Binds
    fun bindOnboardingStateProvider(onboardingStateProvider: OnboardingStateProvider): StateProvider<OnboardingState>

    /**
     * Map keys must be unique, so binding a second handler under the same event class makes Dagger
     * fail the build.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(NavigateToPushNotificationScreen::class)
    fun bindNavigateToPushNotificationScreenHandler(
        eventHandler: NavigateToPushNotificationScreenHandler,
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(NavigateToCookiesScreen::class)
    fun bindNavigateToCookiesScreenHandler(
        eventHandler: NavigateToCookiesScreenHandler,
    ): EventHandler

    /**
     * The key event, OnCmpRequestAnswered, carries an Activity instance for its handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnCmpRequestAnswered::class)
    fun bindCmpRequestAnsweredHandler(
        eventHandler: CmpRequestAnsweredHandler,
    ): EventHandler
}
