/*
 * Registers the My Account feature with Dagger/Hilt. Each @IntoMap binding maps an event class to
 * the EventHandler for it. Every entry here goes into one Map multibinding keyed by
 * @EventHandlerKey, so a consumer of that map can choose a handler by event class without knowing
 * the concrete handler types. One entry reuses the logout handler from the core shared package.
 * The remaining bindings expose each of the three screens' StateProvider and
 * UiComponentStateHolder interfaces over their implementations, and only the holders are scoped to
 * a ViewModel.
 */
package com.renrirex.myaccount.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnLogoutClickedHandler
import com.renrirex.myaccount.presentation.events.OnAccountScreenResumed
import com.renrirex.myaccount.presentation.events.OnAddPasskeyClicked
import com.renrirex.myaccount.presentation.events.OnComponentChanged
import com.renrirex.myaccount.presentation.events.OnDeleteAccountClicked
import com.renrirex.myaccount.presentation.events.OnGamificationConsentToggled
import com.renrirex.myaccount.presentation.events.OnLeaderboardConsentToggled
import com.renrirex.myaccount.presentation.events.OnLogoutClicked
import com.renrirex.myaccount.presentation.events.OnManagePasskeysScreenShown
import com.renrirex.myaccount.presentation.events.OnPasswordComponentChanged
import com.renrirex.myaccount.presentation.events.OnReauthPasswordSubmitted
import com.renrirex.myaccount.presentation.events.OnRefreshState
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyClicked
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyConfirmed
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyInstructionsDismissed
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyRemovalCancelled
import com.renrirex.myaccount.presentation.events.OnSaveChangesClicked
import com.renrirex.myaccount.presentation.events.OnUpdatePasswordClicked
import com.renrirex.myaccount.presentation.events.OnViewSubscriptionClicked
import com.renrirex.myaccount.presentation.events.handlers.OnAccountScreenResumedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnAddPasskeyClickedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnComponentChangedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnDeleteAccountClickedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnGamificationConsentToggledHandler
import com.renrirex.myaccount.presentation.events.handlers.OnLeaderboardConsentToggledHandler
import com.renrirex.myaccount.presentation.events.handlers.OnManagePasskeysScreenShownHandler
import com.renrirex.myaccount.presentation.events.handlers.OnPasswordComponentChangedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnReauthPasswordSubmittedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnRefreshStateClickedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnRemovePasskeyClickedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnRemovePasskeyConfirmedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnRemovePasskeyInstructionsDismissedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnRemovePasskeyRemovalCancelledHandler
import com.renrirex.myaccount.presentation.events.handlers.OnSaveClickedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnUpdatePasswordClickedHandler
import com.renrirex.myaccount.presentation.events.handlers.OnViewSubscriptionClickedHandler
import com.renrirex.myaccount.presentation.state.account.AccountState
import com.renrirex.myaccount.presentation.state.account.AccountStateProvider
import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolder
import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolderImpl
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordStateProvider
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordUiComponentStateHolder
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordUiComponentStateHolderImpl
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysState
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysStateProvider
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
internal interface MyAccountModule {

    @Binds
    @IntoMap
    @EventHandlerKey(OnAccountScreenResumed::class)
    fun bindOnAccountScreenResumedHandler(handler: OnAccountScreenResumedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnDeleteAccountClicked::class)
    fun bindOnDeleteAccountClickedHandler(handler: OnDeleteAccountClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAddPasskeyClicked::class)
    fun bindOnAddPasskeyClickedHandler(handler: OnAddPasskeyClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnComponentChanged::class)
    fun bindOnComponentChangedHandler(handler: OnComponentChangedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnGamificationConsentToggled::class)
    fun bindOnGamificationConsentToggledHandler(handler: OnGamificationConsentToggledHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnLeaderboardConsentToggled::class)
    fun bindOnLeaderboardConsentToggledHandler(handler: OnLeaderboardConsentToggledHandler): EventHandler

    @IntoMap
    @EventHandlerKey(OnManagePasskeysScreenShown::class)
    @Binds
    fun bindOnManagePasskeysScreenShownHandler(handler: OnManagePasskeysScreenShownHandler): EventHandler

    /**
     * The key is this package's OnLogoutClicked, which subclasses the core shared event, while the
     * handler is the core OnLogoutClickedHandler. The shared logout logic is therefore registered
     * under the feature's own event class.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnLogoutClicked::class)
    fun bindOnLogoutClickedHandler(eventHandler: OnLogoutClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnPasswordComponentChanged::class)
    fun bindOnPasswordComponentChangedHandler(handler: OnPasswordComponentChangedHandler): EventHandler

    /**
     * The key class OnRefreshState and the handler OnRefreshStateClickedHandler have different
     * names. Only the key annotation decides which event reaches this handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnRefreshState::class)
    fun bindOnRefreshStateHandler(handler: OnRefreshStateClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnReauthPasswordSubmitted::class)
    fun bindOnReauthPasswordSubmittedHandler(handler: OnReauthPasswordSubmittedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnRemovePasskeyClicked::class)
    fun bindOnRemovePasskeyClickedHandler(handler: OnRemovePasskeyClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnRemovePasskeyConfirmed::class)
    fun bindOnRemovePasskeyConfirmedHandler(handler: OnRemovePasskeyConfirmedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnRemovePasskeyInstructionsDismissed::class)
    fun bindOnRemovePasskeyInstructionsDismissedHandler(handler: OnRemovePasskeyInstructionsDismissedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnRemovePasskeyRemovalCancelled::class)
    fun bindOnRemovePasskeyRemovalCancelledHandler(handler: OnRemovePasskeyRemovalCancelledHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSaveChangesClicked::class)
    fun bindOnSavedClickedHandler(handler: OnSaveClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnUpdatePasswordClicked::class)
    fun bindOnUpdatePasswordClickedHandler(handler: OnUpdatePasswordClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnViewSubscriptionClicked::class)
    fun bindOnViewSubscriptionClickedHandler(handler: OnViewSubscriptionClickedHandler): EventHandler


    /**
     * This StateProvider binding adds no scope, so this module does not make Dagger reuse one
     * instance. Any sharing depends on how AccountStateProvider itself is annotated.
     */
    @Binds
    fun bindAccountStateProvider(
        stateProvider: AccountStateProvider,
    ): StateProvider<AccountState>

    @Binds
    @ViewModelScoped
    fun bindAccountUiComponentStateHolder(
        impl: AccountUiComponentStateHolderImpl,
    ): AccountUiComponentStateHolder

    /**
     * The change-password screen follows the account pattern: its StateProvider is bound unscoped
     * and its holder below is ViewModel-scoped.
     */
    @Binds
    fun bindChangePasswordStateProvider(
        stateProvider: ChangePasswordStateProvider,
    ): StateProvider<ChangePasswordState>

    @Binds
    @ViewModelScoped
    fun bindChangePasswordUiComponentStateHolder(
        impl: ChangePasswordUiComponentStateHolderImpl,
    ): ChangePasswordUiComponentStateHolder


    /**
     * The passkey screen uses the same pattern, with an unscoped provider and one holder per
     * ViewModel.
     */
    @Binds
    fun bindManagePasskeysStateProvider(
        stateProvider: ManagePasskeysStateProvider,
    ): StateProvider<ManagePasskeysState>

    @Binds
    @ViewModelScoped
    fun bindManagePasskeysUiComponentStateHolder(
        impl: ManagePasskeysUiComponentStateHolderImpl,
    ): ManagePasskeysUiComponentStateHolder
}
