/*
 * Retrofit description of the v3 alerting-subscriber and disruptions endpoints, all scoped to a
 * network id. The alerting calls return Call objects that the caller must execute or enqueue. The
 * disruption calls suspend and return the parsed body directly.
 */
package com.`is`.android.data.remote

import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.`is`.android.data.disruptions.boards.FavoritesDisruptionsResponse
import com.`is`.android.domain.LinesDisruptionsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The transit operator's server (v3 API), at the address of the server-address setting.
 */
interface InstantService {
    /**
     * Retrofit rejects a null path value, so subscriberId must be set for this call and the ones
     * below.
     */
    @GET("v3/networks/{networkId}/alerting/subscribers/{subscriberId}")
    fun getAlertingSubscriber(
        @Path("networkId") networkId: Int,
        @Path("subscriberId") subscriberId: String?,
    ): Call<AlertingSubscriberResponse>

    /**
     * Creates a subscriber; the response holds the subscriber as the server sends it.
     */
    @POST("v3/networks/{networkId}/alerting/subscribers")
    fun addAlertingSubscriber(
        @Path("networkId") networkId: Int,
        @Body body: AlertingRequestBody,
    ): Call<AlertingSubscriberResponse>

    /**
     * Replaces the subscriber's subscription settings with those in the body.
     */
    @PUT("v3/networks/{networkId}/alerting/subscribers/{subscriberId}")
    fun updateAlertingSubscriber(
        @Path("networkId") networkId: Int,
        @Path("subscriberId") subscriberId: String?,
        @Body body: AlertingRequestBody,
    ): Call<AlertingSubscriberResponse>

    @HTTP(method = "DELETE", path = "v3/networks/{networkId}/alerting/subscribers/{subscriberId}", hasBody = true)
    fun deleteAlertingSubscriber(
        @Path("networkId") networkId: Int,
        @Path("subscriberId") subscriberId: String?,
        @Body body: AlertingRequestBody,
    ): Call<Void>

    /**
     * As a suspend call, it throws on a non-2xx response; BoardsRepository turns that into a
     * Result.
     */
    @GET("v3/networks/{networkId}/disruptions/board")
    suspend fun getDisruptionsBoard(@Path("networkId") networkId: Int): LinesDisruptionsResponse

    /**
     * lines is one query value, the line ids joined with "|".
     */
    @GET("v3/networks/{networkId}/disruptions/lines")
    suspend fun getLinesDisruptions(
        @Path("networkId") networkId: Int,
        @Query("lines") lines: String,
    ): FavoritesDisruptionsResponse
}
