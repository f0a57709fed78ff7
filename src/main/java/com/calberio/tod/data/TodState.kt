/*
 * Each subclass is one step, and the required fields grow from step to step. The departure may be
 * null only on the first step, and the arrival is required from the search step on. from and line
 * are declared abstract so code can read them from any step.
 */
package com.calberio.tod.data

import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Line
import java.util.Date
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The steps of a transport-on-demand search: departure, arrival, dates, then booking.
 * [preloadData] is true while the line is being loaded.
 */
sealed class TodState {
    abstract val from: Poi?
    abstract val line: Line?

    data class TodFromAddress(
        override val from: Poi? = null,
        override val line: Line? = null,
        val preloadData: Boolean = false,
    ) : TodState()

    data class TodToAddress(
        override val from: Poi,
        val to: Poi? = null,
        override val line: Line? = null,
        val preloadData: Boolean = false,
    ) : TodState()

    /**
     * The dates and suggestions default to empty persistent lists, so an update builds a new list
     * and leaves earlier states unchanged.
     */
    data class TodSearch(
        override val from: Poi,
        val to: Poi,
        override val line: Line? = null,
        val dates: PersistentList<Date> = persistentListOf(),
        val suggestions: PersistentList<Date> = persistentListOf(),
    ) : TodState()

    /**
     * The booking step carries only the two points and the line, not the dates.
     */
    data class TodBook(
        override val from: Poi,
        val to: Poi,
        override val line: Line? = null,
    ) : TodState()
}
