/*
 * Thin wrapper over SchedulesService that starts each lines request asynchronously with enqueue
 * and hands the callback straight to Retrofit.
 */
package com.`is`.android.data.remote

import com.`is`.android.domain.LinesResponse
import com.`is`.android.domain.LinesWithDisruptionsResponse
import retrofit2.Callback

/**
 * Sends the lines searches of the schedules screens; each answer goes to the given callback.
 */
class LineManager(private val service: SchedulesService) {

    /**
     * Sends no limit: Retrofit leaves out a null query parameter.
     */
    fun callLinesWithMode(
        modes: String?,
        contextType: String?,
        search: String?,
        scholar: Boolean,
        callback: Callback<LinesResponse>
    ) = service.getLines(modes, contextType, search, scholar, null).enqueue(callback)

    /**
     * Same request as above, but with the limit query set.
     */
    fun callLinesWithModeAndLimit(
        modes: String?,
        limit: Int,
        contextType: String?,
        search: String?,
        scholar: Boolean,
        callback: Callback<LinesResponse>
    ) = service.getLines(modes, contextType, search, scholar, limit).enqueue(callback)

    /**
     * No context type or scholar flag is sent here, only modes and search.
     */
    fun getLinesAndDisruptionsWithMode(
        modes: String?,
        search: String?,
        callback: Callback<LinesWithDisruptionsResponse>
    ) = service.getLinesWithDisruptions(modes, search).enqueue(callback)

    /**
     * Lines of one locality, taken from the path, with their disruptions.
     */
    fun getLinesAndDisruptionsFromLocality(localityId: String, callback: Callback<LinesWithDisruptionsResponse>) =
        service.getLocalityLines(localityId).enqueue(callback)
}
