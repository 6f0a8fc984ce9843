/*
 * Builds LiveCommentsViewModel instances for Dagger from three providers: comments, login check
 * and navigator. create only stores the providers. Each get call pulls one value from every
 * provider and passes them to newInstance, which calls the constructor in that same argument
 * order. newInstance can also be called directly when the three dependencies are already in hand.
 */
package com.renrirex.comments.presentation.sheet;

import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.domain.utils.CommentsProvider;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveCommentsViewModel_Factory implements Factory<LiveCommentsViewModel> {
  private final Provider<CommentsProvider> commentsProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  private final Provider<Navigator> navigatorProvider;

  private LiveCommentsViewModel_Factory(Provider<CommentsProvider> commentsProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<Navigator> navigatorProvider) {
    this.commentsProvider = commentsProvider;
    this.isUserLoggedInProvider = isUserLoggedInProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new view model with whatever the providers
   * return at that moment.
   */
  @Override
  public LiveCommentsViewModel get() {
    return newInstance(commentsProvider.get(), isUserLoggedInProvider.get(), navigatorProvider.get());
  }

  public static LiveCommentsViewModel_Factory create(
      Provider<CommentsProvider> commentsProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<Navigator> navigatorProvider) {
    return new LiveCommentsViewModel_Factory(commentsProvider, isUserLoggedInProvider, navigatorProvider);
  }

  public static LiveCommentsViewModel newInstance(CommentsProvider commentsProvider,
      IsUserLoggedInUseCase isUserLoggedIn, Navigator navigator) {
    return new LiveCommentsViewModel(commentsProvider, isUserLoggedIn, navigator);
  }
}
