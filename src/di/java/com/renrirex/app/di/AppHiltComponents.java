/*
 * Declares the Dagger component tree that Hilt's runtime drives: a singleton root with child
 * components for services, activity-retained scope, activities, view models, views, fragments and
 * views inside fragments. A parent makes each child reachable by installing a builder module that
 * names the child as a subcomponent and binds its Builder to Hilt's builder type. Hilt's component
 * managers fetch that builder through the entry-point interfaces the parent implements. The
 * modules listed on each component decide where a binding lives and how long it lasts. Two bridge
 * modules republish unqualified view-model maps under the qualifiers Hilt's view-model factory
 * reads.
 */
package com.renrirex.app.di;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;
import java.util.Map;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The renrirex app's Hilt component tree, written by hand in the shape of the App_HiltComponents
 * file Hilt's root processor generates (the sources lost their @InstallIn; see recipes/di).
 * The @InstallIn information that the checked-in sources lost is written down here, per component.
 * dagger-compiler turns this into DaggerAppHiltComponents_SingletonC.
 */
public final class AppHiltComponents {
  /**
   * The class is only a namespace for the nested modules and components, so it is never
   * instantiated.
   */
  private AppHiltComponents() {}

  // ---- builder modules (fixed Hilt boilerplate) ----
  @Module(subcomponents = ServiceC.class) interface ServiceCBuilderModule { @Binds ServiceComponentBuilder bind(ServiceC.Builder b); }
  /**
   * Installed in SingletonC, so the root can build ActivityRetainedC; SingletonC hands this
   * builder out through its ActivityRetainedComponentBuilderEntryPoint, which Hilt's
   * retained-component manager calls when an activity first needs its retained component.
   */
  @Module(subcomponents = ActivityRetainedC.class) interface ActivityRetainedCBuilderModule { @Binds ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder b); }
  /**
   * Installed in ActivityRetainedC, which makes each ActivityC a child of the retained component;
   * ActivityComponentManager obtains the builder through the ActivityComponentBuilderEntryPoint
   * that ActivityRetainedC implements.
   */
  @Module(subcomponents = ActivityC.class) interface ActivityCBuilderModule { @Binds ActivityComponentBuilder bind(ActivityC.Builder b); }
  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC: view models see
   * singleton and retained bindings but never activity-scoped ones. ActivityC inherits this
   * builder from its parent, which is how its view-model factory entry points can hand it out.
   */
  @Module(subcomponents = ViewModelC.class) interface ViewModelCBuilderModule { @Binds ViewModelComponentBuilder bind(ViewModelC.Builder b); }
  /**
   * Installed in ActivityC; ViewComponentManager reaches it through ViewComponentBuilderEntryPoint
   * when a view attached directly to an activity is injected.
   */
  @Module(subcomponents = ViewC.class) interface ViewCBuilderModule { @Binds ViewComponentBuilder bind(ViewC.Builder b); }
  /**
   * Installed in ActivityC, so a fragment's component inherits the bindings of its host activity's
   * component; FragmentComponentManager reads it through FragmentComponentBuilderEntryPoint.
   */
  @Module(subcomponents = FragmentC.class) interface FragmentCBuilderModule { @Binds FragmentComponentBuilder bind(FragmentC.Builder b); }
  /**
   * Installed in FragmentC and read through ViewWithFragmentComponentBuilderEntryPoint, for views
   * whose context comes from a fragment rather than directly from an activity.
   */
  @Module(subcomponents = ViewWithFragmentC.class) interface ViewWithFragmentCBuilderModule { @Binds ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder b); }

  // ---- bridges: the checked-in X_HiltModules lost their CLASS-retention qualifiers
  //      (@HiltViewModelMap, @HiltViewModelMap.KeySet), so their map entries land in the
  //      unqualified maps; Hilt's runtime reads the qualified ones. These replace
  //      HiltWrapper_HiltViewModelFactory_ViewModelModule / HiltWrapper_DefaultViewModelFactories_ActivityModule.
  @Module abstract static class ViewModelMapBridge {
    /**
     * Declaring the plain ViewModel map lets the graph build even when no BindsModule adds to it.
     * Dagger derives the Map<Class<?>, Provider<ViewModel>> that hiltViewModelMap consumes from
     * this declaration together with each BindsModule's map entries in ViewModelC.
     */
    @Multibinds abstract Map<Class<?>, ViewModel> unqualifiedViewModels();
    /**
     * Declares the assisted-factory map under the qualifier that HiltViewModelFactory's entry
     * point asks for, so that request resolves, as an empty map if no module adds an assisted
     * factory.
     */
    @Multibinds @HiltViewModelAssistedMap abstract Map<Class<?>, Object> assistedFactories();
    @Provides @HiltViewModelMap static Map<Class<?>, Provider<ViewModel>> hiltViewModelMap(Map<Class<?>, Provider<ViewModel>> m) { return m; }
  }
  /**
   * Installed in ActivityC although the KeyModules that fill its map sit in ActivityRetainedC:
   * ActivityC inherits the parent's map. The qualified copy is what
   * DefaultViewModelFactories.ActivityEntryPoint reads, and FragmentEntryPoint reads it from
   * FragmentC beneath.
   */
  @Module abstract static class ViewModelKeySetBridge {
    /**
     * Lets the key map resolve as an empty map, rather than failing the graph, when no KeyModule
     * contributes.
     */
    @Multibinds abstract Map<Class<?>, Boolean> unqualifiedKeys();
    @Provides @HiltViewModelMap.KeySet static Map<Class<?>, Boolean> keySet(Map<Class<?>, Boolean> m) { return m; }
  }

  @Component(modules = {
      ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class,
      ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      // project modules installed in SingletonComponent:
      com.renrirex.notification.di.NotificationModule.class,
      com.renrirex.uicatalog.presentation.di.HiltWrapper_UiCatalogModule.class,
      androidx.hilt.work.HiltWrapper_WorkerFactoryModule.class,
      com.renrirex.billing.sync.SendReceiptWorker_HiltModule.class,
      com.renrirex.billing.sync.SyncActiveSubscriptionWorker_HiltModule.class,
      com.galvanex.authentication.infrastructure.di.RepositoryModule.class,
      com.renrirex.billing.di.BillingServiceModule.class,
      com.renrirex.billing.di.WorkManagerModule.class,
      com.renrirex.cache.di.CacheModule.class,
      com.renrirex.cast.di.CastModule.class,
      com.renrirex.cast.di.CastStateHolderModule.class,
      com.renrirex.connectivity.di.ConnectivityModule.class,
      com.renrirex.connectivity.di.ConnectivityStateHolderModule.class,
      com.renrirex.core.di.CoreModule.class,
      com.renrirex.core.di.PasskeyModule.class,
      com.renrirex.core.notifications.di.BreakingNewsModule.class,
      com.renrirex.data.di.DataStoreModule.class,
      com.renrirex.data.di.HtmlParserModule.class,
      com.renrirex.data.di.ManagersModule.class,
      com.renrirex.data.di.ProviderModule.class,
      com.renrirex.data.di.RepositoriesModule.class,
      com.renrirex.database.di.DatabaseModule.class,
      com.renrirex.domain.di.DomainModule.class,
      com.renrirex.forceupdate.di.ForceUpdateModule.class,
      com.renrirex.navigation.di.NavigationModule.class,
      com.renrirex.networking.di.EndpointsModule.class,
      com.renrirex.networking.di.ErrorHandlerModule.class,
      com.renrirex.networking.di.RetrofitModule.class,
      com.renrirex.networking.di.ServicesModule.class,
      com.renrirex.networking.di.WebSocketModule.class,
      com.renrirex.remoteconfig.categoryparametrization.di.CategoryParametrizationModule.class,
      com.renrirex.remoteconfig.categoryparametrization.di.RegistrationWallModule.class,
      com.renrirex.resources.ui.di.ResourcesModule.class,
      com.renrirex.selrivik.di.ConditionalInitializersModule.class,
      com.renrirex.selrivik.di.InitializersModule.class,
      com.renrirex.selrivik.di.MainModule.class,
      com.renrirex.selrivik.di.ResourceModule.class,
      com.selrivik.analytics.di.AnalyticsModule.class,
      com.renrirex.viafoura.di.ViafouraModule.class,
      // the drawer's settings and my-account screens
      com.renrirex.screens.settings.api.di.HiltWrapper_DrawerSettingsModule.class,
      com.renrirex.myaccount.api.di.HiltWrapper_MyAccountFeatureModule.class,
      com.renrirex.screens.reviewapp.di.HiltWrapper_ReviewAppModule.class,
      com.renrirex.screens.reportissue.di.ReportIssueModule.class,
      com.renrirex.menu.presentation.di.HiltWrapper_SearchFeatureModule.class,
      // the presenters and shows lists (the listen tab's pages)
      com.renrirex.presenters.api.di.HiltWrapper_PresentersFeatureModule.class,
      com.renrirex.shows.shows.api.di.HiltWrapper_ShowsFeatureModule.class,
      // the subscription feature's provider (My GBN's subscription wall)
      com.renrirex.subscription.api.di.HiltWrapper_SubscriptionModule.class,
      // the article feature's page providers
      com.renrirex.article.presentation.screens.section.api.di.HiltWrapper_SectionFeatureModule.class,
      com.renrirex.article.presentation.screens.author.api.di.HiltWrapper_AuthorFeatureModule.class,
      com.renrirex.article.presentation.screens.article.api.di.HiltWrapper_ArticleFeatureModule.class,
      com.renrirex.article.presentation.screens.clip.api.di.HiltWrapper_ClipFeatureModule.class,
      // the player provider and its state holders
      com.renrirex.player.api.di.HiltWrapper_PlayerFeatureModule.class,
      com.renrirex.player.api.di.HiltWrapper_AudioStateHolderModule.class,
      com.renrirex.player.api.di.HiltWrapper_PlayerStateHolderModule.class,
      com.renrirex.article.presentation.screens.presenter.api.di.HiltWrapper_PresenterFeatureModule.class,
      com.renrirex.shows.showdetails.api.di.HiltWrapper_ShowDetailsFeatureModule.class,
  })
  @Singleton
  public abstract static class SingletonC implements SingletonComponent, GeneratedComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      // project @EntryPoint interfaces + X_GeneratedInjector of the application:
      com.renrirex.selrivik.SelriVikApplication_GeneratedInjector,
      com.renrirex.core.notifications.pushwoosh.SyncActiveSubscriptionEntryPoint,
      com.renrirex.core.navigation.SearchScreenProviderEntryPoint,
      com.renrirex.core.presentation.layoutContractContent.PremiumUserRepositoryEntryPoint,
      com.renrirex.core.presentation.layoutContractContent.InlineVideoAutoplayEntryPoint,
      com.renrirex.core.notifications.pushwoosh.LiveUpdateNotifierEntryPoint,
      com.renrirex.notification.alarmManager.AlarmReceiver_GeneratedInjector,
      com.renrirex.notification.liveupdates.LiveUpdateDismissedReceiver_GeneratedInjector {
  }

  @Subcomponent @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      com.renrirex.player.video.fullscreenplayer.PipTaskRemovalService_GeneratedInjector,
      com.renrirex.player.audio.PlaybackService_GeneratedInjector {
    /**
     * Hilt's runtime sets the service instance on this builder before build, so that instance is
     * bindable inside ServiceC.
     */
    @Subcomponent.Builder interface Builder extends ServiceComponentBuilder {}
  }

  /**
   * Component for an activity's retained scope, created by the retained component manager and kept
   * across configuration changes. Its modules supply the retained lifecycle and a SavedStateHandle
   * binding, and the KeyModules fill the key map that ViewModelKeySetBridge republishes. A class
   * keyed here is created inside ViewModelC, so its BindsModule must be listed there as well for
   * the factory to find a provider. Same-named classes, such as the two LiveViewModel types or the
   * two ShowViewModel types, are distinct keys because they sit in different packages.
   */
  @Subcomponent(modules = {
      ActivityCBuilderModule.class, ViewModelCBuilderModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_ActivitySavedStateHandleModule.class,
      com.renrirex.selrivik.presentation.main.presentation.MainActivityViewModel_HiltModules.KeyModule.class,
      com.renrirex.selrivik.presentation.bottomnav.BottomMenuViewModel_HiltModules.KeyModule.class,
      // the My GBN and watch sub-screens
      com.renrirex.myGBN.screens.editMyFeed.GBNEditMyFeedViewModel_HiltModules.KeyModule.class,
      com.renrirex.myGBN.screens.gbn.GBNPlusViewModel_HiltModules.KeyModule.class,
      com.renrirex.myGBN.screens.myfeed.GBNMyFeedViewModel_HiltModules.KeyModule.class,
      com.renrirex.myGBN.screens.puzzles.PuzzlesViewModel_HiltModules.KeyModule.class,
      com.renrirex.myGBN.screens.saved.GBNSavedScreenViewModel_HiltModules.KeyModule.class,
      com.renrirex.watch.presentation.screens.highlights.presentation.HighlightsViewModel_HiltModules.KeyModule.class,
      com.renrirex.watch.presentation.screens.shorts.presentation.ShortsViewModel_HiltModules.KeyModule.class,
      com.renrirex.myGBN.screens.myGBN.presentation.MyGBNViewModel_HiltModules.KeyModule.class,
      // the listen tab, its live page, the presenters and shows lists
      com.renrirex.listen.presentation.screens.main.presentation.ListenViewModel_HiltModules.KeyModule.class,
      com.renrirex.listen.presentation.screens.live.presentation.LiveViewModel_HiltModules.KeyModule.class,
      com.renrirex.presenters.presentation.PresentersViewModel_HiltModules.KeyModule.class,
      com.renrirex.shows.shows.presentation.ShowViewModel_HiltModules.KeyModule.class,
      com.renrirex.comments.presentation.sheet.LiveCommentsViewModel_HiltModules.KeyModule.class,
      // the drawer, settings and my-account
      com.renrirex.core.shared.presentation.SelriVikDrawerViewModel_HiltModules.KeyModule.class,
      com.renrirex.screens.settings.presentation.SettingsViewModel_HiltModules.KeyModule.class,
      com.renrirex.screens.textSize.presentation.TextSizeOptionsViewModel_HiltModules.KeyModule.class,
      com.renrirex.screens.autoPlayMedia.presentation.AutoPlayMediaOptionsViewModel_HiltModules.KeyModule.class,
      com.renrirex.screens.appearance.presentation.AppearanceOptionsViewModel_HiltModules.KeyModule.class,
      com.renrirex.screens.notifications.presentation.NotificationsOptionsViewModel_HiltModules.KeyModule.class,
      com.renrirex.myaccount.presentation.MyAccountViewModel_HiltModules.KeyModule.class,
      com.renrirex.myaccount.presentation.ChangePasswordViewModel_HiltModules.KeyModule.class,
      com.renrirex.myaccount.presentation.ManagePasskeysViewModel_HiltModules.KeyModule.class,
      com.renrirex.menu.presentation.SearchViewModel_HiltModules.KeyModule.class,
      com.renrirex.menu.presentation.MenuViewModel_HiltModules.KeyModule.class,
      com.renrirex.menu.presentation.LoyaltyPointWebViewViewModel_HiltModules.KeyModule.class,
      // the first-run onboarding flows
      com.renrirex.onboarding.presentation.OnboardingViewModel_HiltModules.KeyModule.class,
      com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel_HiltModules.KeyModule.class,
      // the top-stories tab
      com.renrirex.topstories.presentation.TopStoriesViewModel_HiltModules.KeyModule.class,
      // the article feature's pages
      com.renrirex.article.presentation.screens.section.presentation.SectionViewModel_HiltModules.KeyModule.class,
      com.renrirex.article.presentation.screens.author.presentation.AuthorViewModel_HiltModules.KeyModule.class,
      com.renrirex.article.presentation.screens.article.presentation.ArticleViewModel_HiltModules.KeyModule.class,
      com.renrirex.article.presentation.screens.clip.presentation.ClipViewModel_HiltModules.KeyModule.class,
      // the audio player and the full-screen player
      com.renrirex.player.audio.AudioPlayerViewModel_HiltModules.KeyModule.class,
      com.renrirex.player.video.fullscreenplayer.VideoPlayerViewModel_HiltModules.KeyModule.class,
      com.renrirex.article.presentation.screens.presenter.presentation.PresenterViewModel_HiltModules.KeyModule.class,
      com.renrirex.shows.showdetails.presentation.ShowViewModel_HiltModules.KeyModule.class,
      // the watch tab's pages
      com.renrirex.watch.presentation.screens.catchup.presentation.CatchUpViewModel_HiltModules.KeyModule.class,
      com.renrirex.watch.presentation.screens.schedule.presentation.ScheduleViewModel_HiltModules.KeyModule.class,
      // the subscription pages
      com.renrirex.subscription.presentation.SubscriptionViewModel_HiltModules.KeyModule.class,
      com.renrirex.watch.presentation.screens.live.presentation.LiveViewModel_HiltModules.KeyModule.class,
      com.renrirex.watch.presentation.screens.main.presentation.WatchViewModel_HiltModules.KeyModule.class,
      // the sign-in screen and the registration wall
      com.galvanex.authentication.presentation.AuthenticationViewModel_HiltModules.KeyModule.class,
      com.galvanex.authentication.presentation.subscriptionreminder.SubscriptionReminderViewModel_HiltModules.KeyModule.class,
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    // Bound by ActivityRetainedCBuilderModule to the builder type Hilt's retained-component
    // manager requests; extending that type lets the runtime build this component without knowing
    // its class.
    @Subcomponent.Builder interface Builder extends ActivityRetainedComponentBuilder {}
  }

  @Subcomponent(modules = {
      FragmentCBuilderModule.class, ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class, ViewModelKeySetBridge.class,
  })
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      com.renrirex.selrivik.presentation.main.presentation.MainActivity_GeneratedInjector,
      com.renrirex.player.video.fullscreenplayer.PlayerActivity_GeneratedInjector,
      com.renrirex.uicatalog.presentation.UiCatalogActivity_GeneratedInjector,
      com.renrirex.core.sourcepoint.presentation.SourcePointConfigurationActivity_GeneratedInjector {
    // Hilt's runtime passes the activity to this builder before build, and that is where
    // HiltWrapper_ActivityModule gets its instance.
    @Subcomponent.Builder interface Builder extends ActivityComponentBuilder {}
  }

  @Subcomponent(modules = {
      ViewModelMapBridge.class,
      com.renrirex.core.di.ViewModelScopeModule.class,
      com.renrirex.data.di.ViewModelScopedRepositoryModule.class,
      com.renrirex.selrivik.presentation.main.presentation.MainActivityViewModel_HiltModules.BindsModule.class,
      com.renrirex.selrivik.presentation.bottomnav.BottomMenuViewModel_HiltModules.BindsModule.class,
      // the My GBN and watch sub-screens
      com.renrirex.myGBN.screens.editMyFeed.di.HiltWrapper_GBNEditMyFeedModule.class,
      com.renrirex.myGBN.screens.gbn.di.HiltWrapper_GBNModule.class,
      com.renrirex.myGBN.screens.myfeed.di.HiltWrapper_GBNMyFeedModule.class,
      com.renrirex.myGBN.screens.saved.di.HiltWrapper_GBNSavedModule.class,
      com.renrirex.myGBN.screens.myGBN.presentation.di.HiltWrapper_MyGBNModule.class,
      com.renrirex.watch.presentation.screens.main.di.HiltWrapper_WatchModule.class,
      com.renrirex.listen.presentation.screens.main.di.HiltWrapper_ListenModule.class,
      // the listen tab, its live page, the presenters and shows lists
      com.renrirex.listen.presentation.screens.main.presentation.ListenViewModel_HiltModules.BindsModule.class,
      com.renrirex.listen.presentation.screens.live.di.HiltWrapper_LiveModule.class,
      com.renrirex.listen.presentation.screens.live.presentation.LiveViewModel_HiltModules.BindsModule.class,
      com.renrirex.presenters.presentation.di.HiltWrapper_PresentersModule.class,
      com.renrirex.presenters.presentation.PresentersViewModel_HiltModules.BindsModule.class,
      com.renrirex.shows.shows.presentation.di.HiltWrapper_ShowsModule.class,
      com.renrirex.shows.shows.presentation.ShowViewModel_HiltModules.BindsModule.class,
      com.renrirex.comments.presentation.sheet.LiveCommentsViewModel_HiltModules.BindsModule.class,
      com.renrirex.watch.presentation.screens.highlights.di.HiltWrapper_HighlightsModule.class,
      com.renrirex.myGBN.screens.editMyFeed.GBNEditMyFeedViewModel_HiltModules.BindsModule.class,
      com.renrirex.myGBN.screens.gbn.GBNPlusViewModel_HiltModules.BindsModule.class,
      com.renrirex.myGBN.screens.myfeed.GBNMyFeedViewModel_HiltModules.BindsModule.class,
      com.renrirex.myGBN.screens.puzzles.PuzzlesViewModel_HiltModules.BindsModule.class,
      com.renrirex.myGBN.screens.saved.GBNSavedScreenViewModel_HiltModules.BindsModule.class,
      com.renrirex.watch.presentation.screens.highlights.presentation.HighlightsViewModel_HiltModules.BindsModule.class,
      com.renrirex.watch.presentation.screens.shorts.presentation.ShortsViewModel_HiltModules.BindsModule.class,
      com.renrirex.myGBN.screens.myGBN.presentation.MyGBNViewModel_HiltModules.BindsModule.class,
      // the drawer, settings and my-account
      com.renrirex.screens.settings.presentation.di.HiltWrapper_SettingsModule.class,
      com.renrirex.screens.textSize.presentation.di.HiltWrapper_TextSizeOptionsModule.class,
      com.renrirex.screens.autoPlayMedia.presentation.di.HiltWrapper_AutoPlayMediaOptionsModule.class,
      com.renrirex.screens.appearance.presentation.di.HiltWrapper_AppearanceOptionsModule.class,
      com.renrirex.screens.notifications.presentation.di.HiltWrapper_NotificationsOptionsModule.class,
      com.renrirex.myaccount.presentation.di.HiltWrapper_MyAccountModule.class,
      com.renrirex.core.shared.presentation.SelriVikDrawerViewModel_HiltModules.BindsModule.class,
      com.renrirex.screens.settings.presentation.SettingsViewModel_HiltModules.BindsModule.class,
      com.renrirex.screens.textSize.presentation.TextSizeOptionsViewModel_HiltModules.BindsModule.class,
      com.renrirex.screens.autoPlayMedia.presentation.AutoPlayMediaOptionsViewModel_HiltModules.BindsModule.class,
      com.renrirex.screens.appearance.presentation.AppearanceOptionsViewModel_HiltModules.BindsModule.class,
      com.renrirex.screens.notifications.presentation.NotificationsOptionsViewModel_HiltModules.BindsModule.class,
      com.renrirex.myaccount.presentation.MyAccountViewModel_HiltModules.BindsModule.class,
      com.renrirex.myaccount.presentation.ChangePasswordViewModel_HiltModules.BindsModule.class,
      com.renrirex.myaccount.presentation.ManagePasskeysViewModel_HiltModules.BindsModule.class,
      com.renrirex.menu.presentation.di.HiltWrapper_SearchModule.class,
      com.renrirex.menu.presentation.SearchViewModel_HiltModules.BindsModule.class,
      com.renrirex.menu.presentation.di.HiltWrapper_MenuModule.class,
      com.renrirex.menu.presentation.MenuViewModel_HiltModules.BindsModule.class,
      com.renrirex.menu.presentation.LoyaltyPointWebViewViewModel_HiltModules.BindsModule.class,
      // the first-run onboarding flows
      com.renrirex.onboarding.presentation.di.HiltWrapper_OnboardingModule.class,
      com.renrirex.onboarding.presentation.OnboardingViewModel_HiltModules.BindsModule.class,
      com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel_HiltModules.BindsModule.class,
      // the top-stories tab
      com.renrirex.topstories.presentation.di.HiltWrapper_TopStoriesModule.class,
      com.renrirex.topstories.presentation.TopStoriesViewModel_HiltModules.BindsModule.class,
      // the article feature's pages
      com.renrirex.article.presentation.screens.section.presentation.di.HiltWrapper_SectionModule.class,
      com.renrirex.article.presentation.screens.section.presentation.SectionViewModel_HiltModules.BindsModule.class,
      com.renrirex.article.presentation.screens.author.presentation.di.HiltWrapper_AuthorModule.class,
      com.renrirex.article.presentation.screens.author.presentation.AuthorViewModel_HiltModules.BindsModule.class,
      com.renrirex.article.presentation.screens.article.presentation.di.HiltWrapper_ArticleModule.class,
      com.renrirex.article.presentation.screens.article.presentation.ArticleViewModel_HiltModules.BindsModule.class,
      com.renrirex.article.presentation.screens.clip.presentation.di.HiltWrapper_ClipModule.class,
      com.renrirex.article.presentation.screens.clip.presentation.ClipViewModel_HiltModules.BindsModule.class,
      com.renrirex.comments.di.HiltWrapper_CommentsModule.class,
      // the player
      com.renrirex.player.audio.AudioPlayerViewModel_HiltModules.BindsModule.class,
      com.renrirex.player.video.fullscreenplayer.VideoPlayerViewModel_HiltModules.BindsModule.class,
      com.renrirex.article.presentation.screens.presenter.presentation.di.HiltWrapper_PresenterModule.class,
      com.renrirex.article.presentation.screens.presenter.presentation.PresenterViewModel_HiltModules.BindsModule.class,
      com.renrirex.shows.showdetails.presentation.di.HiltWrapper_ShowModule.class,
      com.renrirex.shows.showdetails.presentation.ShowViewModel_HiltModules.BindsModule.class,
      // the watch tab's pages
      com.renrirex.watch.presentation.screens.catchup.di.CatchUpModule.class,
      com.renrirex.watch.presentation.screens.catchup.presentation.CatchUpViewModel_HiltModules.BindsModule.class,
      com.renrirex.watch.presentation.screens.schedule.di.HiltWrapper_ScheduleModule.class,
      com.renrirex.watch.presentation.screens.schedule.presentation.ScheduleViewModel_HiltModules.BindsModule.class,
      // the subscription pages
      com.renrirex.subscription.presentation.di.HiltWrapper_SubscriptionModule.class,
      com.renrirex.subscription.presentation.SubscriptionViewModel_HiltModules.BindsModule.class,
      com.renrirex.watch.presentation.screens.live.di.HiltWrapper_LiveModule.class,
      com.renrirex.watch.presentation.screens.live.presentation.LiveViewModel_HiltModules.BindsModule.class,
      com.renrirex.watch.presentation.screens.main.presentation.WatchViewModel_HiltModules.BindsModule.class,
      // the sign-in screen and the registration wall
      com.galvanex.authentication.presentation.di.HiltWrapper_AuthenticationModule.class,
      com.galvanex.authentication.presentation.AuthenticationViewModel_HiltModules.BindsModule.class,
      com.galvanex.authentication.presentation.subscriptionreminder.SubscriptionReminderViewModel_HiltModules.BindsModule.class,
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    // Hilt's factory passes the ViewModel's SavedStateHandle and ViewModelLifecycle to this
    // builder before build, so both are injectable in ViewModelC.
    @Subcomponent.Builder interface Builder extends ViewModelComponentBuilder {}
  }

  @Subcomponent @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Receives the view instance from ViewComponentManager before build.
     */
    @Subcomponent.Builder interface Builder extends ViewComponentBuilder {}
  }

  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class) @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      com.renrirex.selrivik.presentation.bottomnav.BottomMenuFragment_GeneratedInjector,
      com.renrirex.screens.settings.presentation.SettingsFragment_GeneratedInjector,
      com.renrirex.myGBN.screens.myGBN.presentation.MyGBNFragment_GeneratedInjector,
      com.renrirex.listen.presentation.screens.main.presentation.ListenFragment_GeneratedInjector,
      com.renrirex.onboarding.presentation.OnboardingFragment_GeneratedInjector,
      com.renrirex.topstories.presentation.TopStoriesFragment_GeneratedInjector,
      com.renrirex.menu.presentation.MenuFragment_GeneratedInjector,
      com.renrirex.subscription.presentation.SubscriptionFragment_GeneratedInjector,
      com.renrirex.watch.presentation.screens.main.presentation.WatchFragment_GeneratedInjector,
      com.galvanex.authentication.presentation.AuthenticationFragment_GeneratedInjector,
      com.galvanex.authentication.presentation.subscriptionreminder.SubscriptionReminderFragment_GeneratedInjector,
      com.renrirex.comments.presentation.CommentsFragment_GeneratedInjector,
      com.renrirex.comments.presentation.NewCommentFragment_GeneratedInjector,
      com.renrirex.comments.presentation.CommentsProfileFragment_GeneratedInjector {
    // Receives the fragment instance before build.
    @Subcomponent.Builder interface Builder extends FragmentComponentBuilder {}
  }

  @Subcomponent @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Receives the view from ViewComponentManager before build.
     */
    @Subcomponent.Builder interface Builder extends ViewWithFragmentComponentBuilder {}
  }
}
