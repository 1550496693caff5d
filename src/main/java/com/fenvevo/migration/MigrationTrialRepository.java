/*
 * Contract for reading, saving and clearing the last recorded migration trial info.
 */
package com.fenvevo.migration;

public interface MigrationTrialRepository {
    MigrationTrialInfo getLastMigrationTrialInfo();

    void persistLastMigrationTrialInfo(MigrationTrialInfo migrationTrialInfo);

    void clearMigrationTrialInfo();
}
