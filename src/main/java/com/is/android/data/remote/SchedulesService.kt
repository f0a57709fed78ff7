/*
 * Retrofit description of the schedules endpoints, relative to the client's base URL. The Call
 * functions are run by LineManager and StopAreaManager, and getAllLines suspends. Retrofit leaves
 * out any null query value, so a null modes, search, contextType or limit is simply not sent.
 */
package com.`is`.android.data.remote

import com.calberio.instantbase.model.stop.StopArea
import com.calberio.webservice.core.data.LineResponse
import com.`is`.android.domain.LinesResponse
import com.`is`.android.domain.LinesWithDisruptionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The schedules endpoints of the server: lines (by modes "a|b" and text), lines with
 * disruptions, the lines of a locality, stop areas of a search context, all lines.
 */
interface SchedulesService {

    /**
     * scholar is always sent, as true or false.
     */
    @GET("schedules/lines")
    fun getLines(
        @Query("modes") modes: String?,
        @Query("contextType") contextType: String?,
        @Query("search") search: String?,
        @Query("scholar") scholar: Boolean,
        @Query("limit") limit: Int?
    ): Call<LinesResponse>

    /**
     * Same filters as getLines, minus context type, scholar and limit.
     */
    @GET("schedules/lines/disruptions")
    fun getLinesWithDisruptions(
        @Query("modes") modes: String?,
        @Query("search") search: String?
    ): Call<LinesWithDisruptionsResponse>

    /**
     * localityId goes into the path and must not be null.
     */
    @GET("schedules/localities/{localityId}/lines")
    fun getLocalityLines(@Path("localityId") localityId: String): Call<LinesWithDisruptionsResponse>

    /**
     * contextType and limit are required here; only search may be left out.
     */
    @GET("schedules/stopareas")
    fun getStopAreas(
        @Query("contextType") contextType: String,
        @Query("search") search: String?,
        @Query("limit") limit: Int
    ): Call<StopAreasResponse>

    /**
     * Here scholar is sent as a number, unlike the Boolean in getLines.
     */
    @GET("schedules/lines/all")
    suspend fun getAllLines(@Query("scholar") scholar: Int): List<LineResponse>

    /**
     * Response wrapper; stopAreas is null when the field is missing, which StopAreaManager treats
     * as empty.
     */
    class StopAreasResponse(val stopAreas: List<StopArea>? = null)
}
