/*
 * Converts MigrationTrialInfo to and from a two-field JSON object with Moshi. Reading matches each
 * key against a fixed name list, keeps the last value seen for a known key and skips unknown keys.
 * A null or absent field fails the read. Writing always emits both fields in the same order.
 */
package com.fenvevo.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MigrationTrialInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MigrationTrialInfo>() {
    /**
     * selectName returns an index into this list: 0 for timestamp, 1 for
     * requiredDaysBeforeNextTrial, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "requiredDaysBeforeNextTrial",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timestamp",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "requiredDaysBeforeNextTrial",
    )

    override fun fromJson(reader: JsonReader): MigrationTrialInfo {
        // Both start as null, so a key that never appeared can be told apart from one that was
        // read.
        var timestamp: Long? = null
        var requiredDaysBeforeNextTrial: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once; a repeated key simply overwrites
                    // the earlier value.
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader,
                    )
                }

                1 -> {
                    requiredDaysBeforeNextTrial = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requiredDaysBeforeNextTrial",
                        "requiredDaysBeforeNextTrial",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Once the object is closed, a field that is still null was never present and is reported
        // as missing; for example, an object holding only timestamp 5 fails on
        // requiredDaysBeforeNextTrial.
        reader.endObject()
        return MigrationTrialInfo(
            timestamp = timestamp ?: throw Util.missingProperty(
                "timestamp",
                "timestamp",
                reader,
            ),
            requiredDaysBeforeNextTrial = requiredDaysBeforeNextTrial ?: throw Util.missingProperty(
                "requiredDaysBeforeNextTrial",
                "requiredDaysBeforeNextTrial",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MigrationTrialInfo?,
    ) {
        // Writing null throws instead of emitting a JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // The keys written here match the names in options, so written output reads back through
        // fromJson.
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("requiredDaysBeforeNextTrial")
        intAdapter.toJson(writer, value.requiredDaysBeforeNextTrial)
        writer.endObject()
    }

    /**
     * The capacity of 40 only presizes the builder; it does not limit the text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MigrationTrialInfo").append(')')
    }
}
