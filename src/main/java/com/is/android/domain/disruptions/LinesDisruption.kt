package com.`is`.android.domain.disruptions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One disruption and the ids of the lines it affects. Dates are ISO 8601 ("2024-05-02T08:00:00").
 */
data class LinesDisruption(
    val id: String,
    val title: String? = null,
    val message: String? = null,
    val startDate: String? = null,
    val lineIds: List<String>? = null,
) {
    /** Started at [now]; a disruption without a start date counts as started. Throws on a bad date. */
    fun hasStarted(now: Date): Boolean =
        startDate == null || !SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(startDate)!!.after(now)
}

/**
 * The disruptions of one transport mode's lines, already sorted by the server into current and future.
 */
data class TimeSortedLinesDisruptions(
    val mode: String? = null,
    val currentDisruptions: List<LinesDisruption> = emptyList(),
    val futureDisruptions: List<LinesDisruption> = emptyList(),
)

/**
 * The disruptions of one line, sorted here into current (started) and future ones. Reading either
 * list throws when a disruption's start date does not parse.
 */
data class LineTimeSortedLinesDisruptions(
    val lineId: String? = null,
    val disruptions: List<LinesDisruption>? = null,
) {
    val currentDisruptions: List<LinesDisruption>
        get() = disruptions.orEmpty().filter { it.hasStarted(Date()) }

    val futureDisruptions: List<LinesDisruption>
        get() = disruptions.orEmpty().filterNot { it.hasStarted(Date()) }
}
