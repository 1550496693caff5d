/*
 * Records when the last migration trial failed and the days to wait before retrying.
 */
package com.fenvevo.migration

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
internal data class MigrationTrialInfo(
    val timestamp: Long,
    val requiredDaysBeforeNextTrial: Int,
) : Parcelable
