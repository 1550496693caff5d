package com.fenvevo.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.migration.MigrationTrialInfo;
import com.fenvevo.migration.MigrationTrialIntensity;
import com.fenvevo.migration.MigrationTrialRepository;

import org.junit.Test;

/** The back-off between login migration trials. */
public class MigrationTrialHelperTest {

    private static final long DAY = 86_400_000L;

    private static final class InMemoryRepository implements MigrationTrialRepository {
        MigrationTrialInfo info;

        @Override
        public MigrationTrialInfo getLastMigrationTrialInfo() {
            return info;
        }

        @Override
        public void persistLastMigrationTrialInfo(MigrationTrialInfo migrationTrialInfo) {
            info = migrationTrialInfo;
        }

        @Override
        public void clearMigrationTrialInfo() {
            info = null;
        }
    }

    @Test
    public void softFailuresWaitOneThenTwoDaysAndSuccessClearsTheWait() {
        InMemoryRepository repository = new InMemoryRepository();
        MigrationTrialHelper helper = new MigrationTrialHelper(repository);
        long now = 1_000_000L;

        assertTrue(helper.canTry(now));
        helper.recordFailedTrial(now, MigrationTrialIntensity.SOFT);
        assertFalse(helper.canTry(now + DAY - 1));
        assertTrue(helper.canTry(now + DAY + 1));

        long second = now + DAY + 1;
        helper.recordFailedTrial(second, MigrationTrialIntensity.SOFT);
        assertFalse(helper.canTry(second + DAY + 1));
        assertTrue(helper.canTry(second + 2 * DAY + 1));

        helper.recordSuccessfulTrial();
        assertTrue(helper.canTry(second));
    }

    @Test
    public void roughFailureAlwaysWaitsOneDay() {
        InMemoryRepository repository = new InMemoryRepository();
        MigrationTrialHelper helper = new MigrationTrialHelper(repository);
        helper.recordFailedTrial(0, MigrationTrialIntensity.SOFT);
        helper.recordFailedTrial(DAY + 1, MigrationTrialIntensity.ROUGH);

        assertTrue(helper.canTry(2 * DAY + 2));
    }
}
