/*
 * Retrofit route that fetches the transport-on-demand booking form with a GET request.
 */
package com.calberio.tod.data

import com.calberio.model.maas.data.tod.TodForm
import retrofit2.http.GET

interface TodService {
    @GET("tod/form")
    suspend fun getTodForm(): TodForm
}
