/*
 * Injects six dependencies into fields of a UiCatalogActivity. The create method stores one
 * Provider per dependency. injectMembers then calls get on each provider in a fixed order and
 * passes the value to a static setter that writes the activity field directly. The static setters
 * can also be called on their own to set a single field, and each InjectedFieldSignature
 * annotation records which field its setter writes. Both ids arrive through Provider<String>, so
 * the qualifier annotations on their setters are what mark which id each one takes.
 */
package com.renrirex.uicatalog.presentation;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.domain.alarmScheduler.AlarmScheduler;
import com.renrirex.domain.factories.SelriVikAlarmSchedulerFactory;
import com.renrirex.notification.useCases.SendNotificationUseCase;
import com.renrirex.resources.ui.di.qualifiers.OutbrainInstallationId;
import com.renrirex.resources.ui.di.qualifiers.TaboolaPublisherId;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class UiCatalogActivity_MembersInjector implements MembersInjector<UiCatalogActivity> {
  private final Provider<SendNotificationUseCase> sendNotificationUseCaseProvider;

  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private final Provider<SelriVikAlarmSchedulerFactory> factoryProvider;

  private final Provider<String> outbrainInstallationIdProvider;

  private final Provider<String> taboolaPublisherIdProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  /**
   * Private so instances come only from create; the providers are kept as given and are not called
   * until injection.
   */
  private UiCatalogActivity_MembersInjector(
      Provider<SendNotificationUseCase> sendNotificationUseCaseProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<SelriVikAlarmSchedulerFactory> factoryProvider,
      Provider<String> outbrainInstallationIdProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.sendNotificationUseCaseProvider = sendNotificationUseCaseProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.factoryProvider = factoryProvider;
    this.outbrainInstallationIdProvider = outbrainInstallationIdProvider;
    this.taboolaPublisherIdProvider = taboolaPublisherIdProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public void injectMembers(UiCatalogActivity instance) {
    // A provider is asked for a value on every call, so one injector can fill several activities;
    // if any get throws, the fields after it in this order stay unset.
    injectSendNotificationUseCase(instance, sendNotificationUseCaseProvider.get());
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
    injectFactory(instance, factoryProvider.get());
    // Both ids are Strings, so exchanging these two providers in create would still compile but
    // put each id into the other field.
    injectOutbrainInstallationId(instance, outbrainInstallationIdProvider.get());
    injectTaboolaPublisherId(instance, taboolaPublisherIdProvider.get());
    injectAdsConfiguration(instance, adsConfigurationProvider.get());
  }

  /**
   * Arguments are positional and must follow the constructor order, above all the two
   * Provider<String> parameters, which the type system cannot tell apart.
   */
  public static MembersInjector<UiCatalogActivity> create(
      Provider<SendNotificationUseCase> sendNotificationUseCaseProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<SelriVikAlarmSchedulerFactory> factoryProvider,
      Provider<String> outbrainInstallationIdProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new UiCatalogActivity_MembersInjector(sendNotificationUseCaseProvider, alarmSchedulerProvider, factoryProvider, outbrainInstallationIdProvider, taboolaPublisherIdProvider, adsConfigurationProvider);
  }

  /**
   * Assigns the field directly, so that field has to be non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("com.renrirex.uicatalog.presentation.UiCatalogActivity.sendNotificationUseCase")
  public static void injectSendNotificationUseCase(UiCatalogActivity instance,
      SendNotificationUseCase sendNotificationUseCase) {
    instance.sendNotificationUseCase = sendNotificationUseCase;
  }

  @InjectedFieldSignature("com.renrirex.uicatalog.presentation.UiCatalogActivity.alarmScheduler")
  public static void injectAlarmScheduler(UiCatalogActivity instance,
      AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }

  @InjectedFieldSignature("com.renrirex.uicatalog.presentation.UiCatalogActivity.factory")
  public static void injectFactory(UiCatalogActivity instance,
      SelriVikAlarmSchedulerFactory factory) {
    instance.factory = factory;
  }

  /**
   * The qualifier marks which String binding this setter expects, keeping it apart from the
   * publisher id setter below.
   */
  @OutbrainInstallationId
  @InjectedFieldSignature("com.renrirex.uicatalog.presentation.UiCatalogActivity.outbrainInstallationId")
  public static void injectOutbrainInstallationId(UiCatalogActivity instance,
      String outbrainInstallationId) {
    instance.outbrainInstallationId = outbrainInstallationId;
  }

  @TaboolaPublisherId
  @InjectedFieldSignature("com.renrirex.uicatalog.presentation.UiCatalogActivity.taboolaPublisherId")
  public static void injectTaboolaPublisherId(UiCatalogActivity instance,
      String taboolaPublisherId) {
    instance.taboolaPublisherId = taboolaPublisherId;
  }

  @InjectedFieldSignature("com.renrirex.uicatalog.presentation.UiCatalogActivity.adsConfiguration")
  public static void injectAdsConfiguration(UiCatalogActivity instance,
      AdsConfiguration adsConfiguration) {
    instance.adsConfiguration = adsConfiguration;
  }
}
