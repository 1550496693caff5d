/*
 * Implements MigrationTrialRepository without storage: persisting or clearing trial info does
 * nothing, so reading it back yields null even right after a persist call.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository
import javax.inject.Inject

internal class StubMigrationRepository @Inject constructor() : MigrationTrialRepository {

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? = null

    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {}

    override fun clearMigrationTrialInfo() {}
}
