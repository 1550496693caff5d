package com.fenvevo.migration

/** How soon a failed migration trial may be retried: ROUGH after a day, SOFT after a growing wait. */
enum class MigrationTrialIntensity { SOFT, ROUGH }
