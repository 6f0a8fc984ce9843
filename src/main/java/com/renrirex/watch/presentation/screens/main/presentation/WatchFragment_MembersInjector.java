/*
 * Fills three fields of an existing WatchFragment: a navigator, a main navigator and a
 * picture-in-picture state. create stores one provider for each field. injectMembers resolves the
 * providers and passes each value to its own static setter. The setters write the fields directly,
 * so those fields must stay non-private and visible from this package for the assignments to
 * compile.
 */
package com.renrirex.watch.presentation.screens.main.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.domain.utils.PictureInPictureState;
import com.renrirex.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WatchFragment_MembersInjector implements MembersInjector<WatchFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  private WatchFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
  }

  // The fragment must already exist, because this only assigns fields. They are set in the order
  // navigator, main navigator, picture-in-picture state, and each provider is resolved once per
  // call.
  @Override
  public void injectMembers(WatchFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectPictureInPictureState(instance, pictureInPictureStateProvider.get());
  }

  public static MembersInjector<WatchFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    return new WatchFragment_MembersInjector(navigatorProvider, mainNavigatorProvider, pictureInPictureStateProvider);
  }

  // Public and static so each field can be set on its own, for example to supply a different
  // navigator without touching the other two.
  public static void injectNavigator(WatchFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(WatchFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectPictureInPictureState(WatchFragment instance,
      PictureInPictureState pictureInPictureState) {
    instance.pictureInPictureState = pictureInPictureState;
  }
}
