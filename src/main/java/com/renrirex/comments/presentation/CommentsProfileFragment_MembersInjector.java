/*
 * Sets the mainNavigator field of a CommentsProfileFragment from a Dagger provider. create wraps
 * the provider in a new injector. Each injectMembers call gets one value from the provider and
 * passes it to the static setter, which can also be used on its own.
 */
package com.renrirex.comments.presentation;

import com.renrirex.core.navigation.MainNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CommentsProfileFragment_MembersInjector implements MembersInjector<CommentsProfileFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private CommentsProfileFragment_MembersInjector(
      Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public void injectMembers(CommentsProfileFragment instance) {
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static MembersInjector<CommentsProfileFragment> create(
      Provider<MainNavigator> mainNavigatorProvider) {
    return new CommentsProfileFragment_MembersInjector(mainNavigatorProvider);
  }

  public static void injectMainNavigator(CommentsProfileFragment instance,
      MainNavigator mainNavigator) {
    // Assigns directly with no null check, replacing any earlier value.
    instance.mainNavigator = mainNavigator;
  }
}
