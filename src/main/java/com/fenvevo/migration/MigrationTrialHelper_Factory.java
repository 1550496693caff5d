/*
 * Provider that builds a MigrationTrialHelper around a MigrationTrialRepository. Each get call
 * fetches a repository from the wrapped provider and passes it to newInstance, which constructs a
 * new helper, so nothing is cached here.
 */
package com.fenvevo.migration;

import javax.inject.Provider;

public final class MigrationTrialHelper_Factory implements Provider<MigrationTrialHelper> {
  private final Provider<MigrationTrialRepository> repositoryProvider;

  public MigrationTrialHelper_Factory(Provider<MigrationTrialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MigrationTrialHelper get() {
    return newInstance(repositoryProvider.get());
  }

  public static MigrationTrialHelper_Factory create(
      Provider<MigrationTrialRepository> repositoryProvider) {
    return new MigrationTrialHelper_Factory(repositoryProvider);
  }

  public static MigrationTrialHelper newInstance(MigrationTrialRepository repository) {
    return new MigrationTrialHelper(repository);
  }
}
