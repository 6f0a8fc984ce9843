/*
 * Sets the mainNavigator and userRepository fields of a CommentsFragment from two Dagger
 * providers. create wraps the providers in a new injector. injectMembers then asks each provider
 * for a value and hands it to the matching static setter, navigator first and repository second.
 * Because the static setters write the fields directly, they can also be called on their own.
 */
package com.renrirex.comments.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.domain.repositories.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private CommentsFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call asks both providers again, so the values injected follow the providers' own scoping.
   */
  @Override
  public void injectMembers(CommentsFragment instance) {
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static MembersInjector<CommentsFragment> create(
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CommentsFragment_MembersInjector(mainNavigatorProvider, userRepositoryProvider);
  }

  public static void injectMainNavigator(CommentsFragment instance,
      MainNavigator mainNavigator) {
    // Assigns the field as given, with no null check, and overwrites any earlier value.
    instance.mainNavigator = mainNavigator;
  }

  public static void injectUserRepository(CommentsFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
