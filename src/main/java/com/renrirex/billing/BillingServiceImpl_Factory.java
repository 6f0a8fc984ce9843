/*
 * Builds BillingServiceImpl objects from six dependencies: an Android Context, a
 * CoroutineDispatcher, a ReceiptSyncController, an AuthDataStore, an AnalyticsLogger and a
 * UserRepository. create stores one provider per dependency, get resolves all six in declaration
 * order on each call, and newInstance passes them straight to the BillingServiceImpl constructor.
 * Because newInstance always calls the constructor, every get call yields a separate billing
 * service object, and any sharing must come from how this factory is used.
 */
package com.renrirex.billing;

import android.content.Context;

import com.renrirex.billing.sync.ReceiptSyncController;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.UserRepository;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BillingServiceImpl_Factory implements Factory<BillingServiceImpl> {
  /**
   * Supplies the Android Context handed to the billing service; which Context it is depends on the
   * binding.
   */
  private final Provider<Context> contextProvider;

  /**
   * The value is whatever CoroutineDispatcher this provider returns, passed as the second
   * constructor argument.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<ReceiptSyncController> receiptSyncControllerProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private BillingServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ReceiptSyncController> receiptSyncControllerProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.receiptSyncControllerProvider = receiptSyncControllerProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Resolution order is Context, dispatcher, receipt sync controller, auth store, analytics
   * logger, then user repository. A provider that throws stops the build before any later provider
   * is asked.
   */
  @Override
  public BillingServiceImpl get() {
    return newInstance(contextProvider.get(), defaultDispatcherProvider.get(), receiptSyncControllerProvider.get(), authDataStoreProvider.get(), analyticsLoggerProvider.get(), userRepositoryProvider.get());
  }

  public static BillingServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ReceiptSyncController> receiptSyncControllerProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BillingServiceImpl_Factory(contextProvider, defaultDispatcherProvider, receiptSyncControllerProvider, authDataStoreProvider, analyticsLoggerProvider, userRepositoryProvider);
  }

  public static BillingServiceImpl newInstance(Context context,
      CoroutineDispatcher defaultDispatcher, ReceiptSyncController receiptSyncController,
      AuthDataStore authDataStore, AnalyticsLogger analyticsLogger,
      UserRepository userRepository) {
    return new BillingServiceImpl(context, defaultDispatcher, receiptSyncController, authDataStore, analyticsLogger, userRepository);
  }
}
