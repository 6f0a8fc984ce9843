/*
 * Builds ClientErrorReporterInitializer objects from two providers: the error reporting service
 * and the user-id use case. The create method stores the providers. Each get() reads both of them
 * and calls newInstance, which passes them to the constructor in the same order.
 */
package com.renrirex.selrivik.presentation.initializer;

import com.renrirex.data.service.ClientErrorReportingService;
import com.renrirex.domain.usecases.GetUserIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientErrorReporterInitializer_Factory implements Factory<ClientErrorReporterInitializer> {
  private final Provider<ClientErrorReportingService> clientErrorReportingServiceProvider;

  private final Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private ClientErrorReporterInitializer_Factory(
      Provider<ClientErrorReportingService> clientErrorReportingServiceProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    this.clientErrorReportingServiceProvider = clientErrorReportingServiceProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
  }

  @Override
  public ClientErrorReporterInitializer get() {
    // A new initializer is built on every call. The reporting service is fetched before the
    // user-id use case, so a failure in the first provider means the second is never queried.
    return newInstance(clientErrorReportingServiceProvider.get(), getUserIdUseCaseProvider.get());
  }

  public static ClientErrorReporterInitializer_Factory create(
      Provider<ClientErrorReportingService> clientErrorReportingServiceProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    return new ClientErrorReporterInitializer_Factory(clientErrorReportingServiceProvider, getUserIdUseCaseProvider);
  }

  /**
   * Static, so an initializer can be built from ready objects without providers. The argument
   * order mirrors the ClientErrorReporterInitializer constructor.
   */
  public static ClientErrorReporterInitializer newInstance(
      ClientErrorReportingService clientErrorReportingService, GetUserIdUseCase getUserIdUseCase) {
    return new ClientErrorReporterInitializer(clientErrorReportingService, getUserIdUseCase);
  }
}
