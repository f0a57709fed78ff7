package com.calberio.repository.maas.data.providers

import com.calberio.model.maas.data.Provider
import com.calberio.model.maas.data.Providers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The server's mobility-services routes (providers of the network, account linking, sign-up). */
interface ProviderService {

    @GET("networks/{networkId}/maas/providers")
    suspend fun getProviders(@Path("networkId") networkId: Int): Providers

    /** Links the user's account at the provider with the authorization code of its login page. */
    @POST("networks/{networkId}/maas/providers/{providerId}/token")
    suspend fun sendToken(
        @Path("networkId") networkId: Int,
        @Path("providerId") providerId: String,
        @Body body: TokenRequest,
    ): Provider

    @POST("networks/{networkId}/maas/providers/{providerId}/signup")
    suspend fun signup(
        @Path("networkId") networkId: Int,
        @Path("providerId") providerId: String,
    ): Provider
}

data class TokenRequest(val code: String, val verifierCode: String?)
