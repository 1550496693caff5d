/*
 * Assembles AppRefreshTokenProvider objects from a TokenProvider, a TaskScheduler, an
 * AuthRepository and an observability logger. The TokenProvider dependency is typed as the
 * interface, so the implementation the refresh provider receives is decided by whichever
 * Provider<TokenProvider> is passed in. Each get() resolves the four providers and passes the
 * values to newInstance, which invokes the constructor.
 */
package com.fenvevo.identity.auth.token;

import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.auth.helper.TaskScheduler;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;

import javax.inject.Provider;

/**
 * A provider-style "factory" function of dagger-generated class which creates {@link AppRefreshTokenProvider} objects.
 * It's used by dagger under the hood, no need to put any code here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppRefreshTokenProvider_Factory implements Provider {
  // Holds a provider of the TokenProvider interface, not a token provider itself; get() calls it
  // to obtain the implementation that is passed on.
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<TaskScheduler> taskSchedulerProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

  public AppRefreshTokenProvider_Factory(Provider<TokenProvider> tokenProvider,
      Provider<TaskScheduler> taskSchedulerProvider, Provider<AuthRepository> repositoryProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider) {
    this.tokenProvider = tokenProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
  }

  @Override
  public AppRefreshTokenProvider get() {
    // Providers are called in declaration order, and a new AppRefreshTokenProvider is built each
    // time. The factory reuses nothing between calls.
    return newInstance(tokenProvider.get(), taskSchedulerProvider.get(), repositoryProvider.get(), identityObservabilityLoggerProvider.get());
  }

  public static AppRefreshTokenProvider_Factory create(Provider<TokenProvider> tokenProvider,
      Provider<TaskScheduler> taskSchedulerProvider, Provider<AuthRepository> repositoryProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider) {
    return new AppRefreshTokenProvider_Factory(tokenProvider, taskSchedulerProvider, repositoryProvider, identityObservabilityLoggerProvider);
  }

  public static AppRefreshTokenProvider newInstance(TokenProvider tokenProvider,
      TaskScheduler taskScheduler, AuthRepository repository,
      IdentityObservabilityLogger identityObservabilityLogger) {
    return new AppRefreshTokenProvider(tokenProvider, taskScheduler, repository, identityObservabilityLogger);
  }
}
