/*
 * Decides when a migration may be attempted again, based on the last failed attempt kept in the
 * repository. canTry compares the current time against that record. recordFailedTrial writes a new
 * record with a back-off in days, and recordSuccessfulTrial erases the record.
 */
package com.fenvevo.migration

import javax.inject.Inject

class MigrationTrialHelper @Inject constructor(
    private val repository: MigrationTrialRepository,
) {

    /**
     * Grows the soft retry interval: no previous trial -> 1 day,
     * 1 -> 2 days, 2 -> 4 days, anything else -> 7 days.
     */
    private fun calculateRequiredDaysBeforeNextSoftTrial(): Int =
        when (repository.getLastMigrationTrialInfo()?.requiredDaysBeforeNextTrial) {
            // Consecutive soft failures therefore wait 1, 2, 4, 7, 7 days; a rough failure stores
            // 1, so a soft failure after it waits 2.
            null -> 1
            1 -> 2
            2 -> 4
            else -> 7
        }

    /**
     * For timestamp 1,000 and 2 days this gives 172,801,000. The product is computed as an Int
     * before the Long is added; with the at most 7 days written here it reaches 604,800,000.
     */
    private fun getEarliestTimeToTry(info: MigrationTrialInfo): Long =
        info.requiredDaysBeforeNextTrial * DAY_TO_MILLISECONDS + info.timestamp

    private fun getNextTrialInfo(
        currentTimestamp: Long,
        trialIntensity: MigrationTrialIntensity = MigrationTrialIntensity.SOFT
    ): MigrationTrialInfo = MigrationTrialInfo(
        timestamp = currentTimestamp,
        requiredDaysBeforeNextTrial = when (trialIntensity) {
            // A rough failure ignores earlier history and waits one day.
            MigrationTrialIntensity.ROUGH -> 1
            MigrationTrialIntensity.SOFT -> calculateRequiredDaysBeforeNextSoftTrial()
        }
    )

    /**
     * @param[currentTimestamp] The timestamp in milliseconds of the current time
     * @return `true` if a migration trial can begin; `false` if not yet
     */
    fun canTry(
        currentTimestamp: Long,
    ): Boolean {
        // With no stored failure a trial is allowed at once.
        val trialInfo = repository.getLastMigrationTrialInfo() ?: return true

        val earliestTimeToTry = getEarliestTimeToTry(trialInfo)
        // The comparison is strict, so at exactly the earliest time the result is still false.
        return currentTimestamp > earliestTimeToTry
    }

    fun recordFailedTrial(
        currentTimestamp: Long,
        trialIntensity: MigrationTrialIntensity = MigrationTrialIntensity.SOFT
    ) {
        val nextTrialInfo = getNextTrialInfo(currentTimestamp, trialIntensity)
        // Overwrites any earlier record, so only the latest failure counts.
        repository.persistLastMigrationTrialInfo(nextTrialInfo)
    }

    fun recordSuccessfulTrial() {
        // After clearing, canTry returns true until the next failure is recorded.
        repository.clearMigrationTrialInfo()
    }

    companion object {
        private const val DAY_TO_MILLISECONDS = 86400000
    }

}
