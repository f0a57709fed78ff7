package com.calberio.feature.interop.schedules.data

import com.calberio.model.core.data.transport.Line
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LineService {
    /** One line, with its directions and their stop points. */
    @GET("lines/{lineId}")
    suspend fun getLine(@Path("lineId") lineId: String, @Query("withDirections") withDirections: Boolean = true): Line
}
