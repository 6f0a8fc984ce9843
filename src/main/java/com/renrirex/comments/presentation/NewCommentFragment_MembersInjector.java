/*
 * Fills the mainNavigator and trackLoyaltyEventUseCase fields of a NewCommentFragment from two
 * Dagger providers. create wraps the providers in a new injector. injectMembers calls get on each
 * provider, navigator first and then the use case, and passes each value to its static setter. The
 * setters assign the fields directly, so a caller can set one field without the other.
 */
package com.renrirex.comments.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewCommentFragment_MembersInjector implements MembersInjector<NewCommentFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private NewCommentFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
  }

  /**
   * Both providers are queried again on every call.
   */
  @Override
  public void injectMembers(NewCommentFragment instance) {
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectTrackLoyaltyEventUseCase(instance, trackLoyaltyEventUseCaseProvider.get());
  }

  public static MembersInjector<NewCommentFragment> create(
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider) {
    return new NewCommentFragment_MembersInjector(mainNavigatorProvider, trackLoyaltyEventUseCaseProvider);
  }

  public static void injectMainNavigator(NewCommentFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectTrackLoyaltyEventUseCase(NewCommentFragment instance,
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCase) {
    // Assigns as given with no null check; a second call replaces the earlier value.
    instance.trackLoyaltyEventUseCase = trackLoyaltyEventUseCase;
  }
}
