/*
 * Declares the Retrofit ticketing endpoints. Every path except the options call sits under
 * networks/{networkId}/ticketing. Each method is a suspend function returning Retrofit's Response,
 * so HTTP error statuses arrive as unsuccessful responses for the caller to check, while transport
 * failures still throw. Retrofit leaves out any query parameter whose value is null.
 */
package com.calberio.android.eticketing.request

import com.calberio.android.eticketing.data.AuthenticationResponse
import com.calberio.android.eticketing.data.ContractsResponse
import com.calberio.android.eticketing.data.InvoicesResponse
import com.calberio.android.eticketing.data.ODResponse
import com.calberio.android.eticketing.data.PaymentFormResponse
import com.calberio.android.eticketing.data.ProductsResponse
import com.calberio.android.eticketing.data.ProfilesResponse
import com.calberio.android.eticketing.data.SavedCardsResponse
import com.calberio.android.eticketing.data.ServiceStatusResponse
import com.calberio.android.eticketing.data.SubNetworkResponse
import com.calberio.android.eticketing.data.TotalPriceResponse
import com.calberio.android.eticketing.data.ValidationResponse
import com.calberio.android.eticketing.data.ValidationsHistoryResponse
import com.calberio.repository.core.api.AuthorizationType
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface TicketService {

    /**
     * This is the only call outside the ticketing path; it reads the network's options as a
     * ServiceStatusResponse.
     */
    @GET("networks/{networkId}/options")
    suspend fun getServiceStatus(
        @Path("networkId") networkId: Int
    ): Response<ServiceStatusResponse>

    /**
     * The authorization type goes as a Retrofit request tag, which is never sent to the server but
     * lets OkHttp interceptors read it; it defaults to USER_TOKEN_ONLY.
     */
    @GET("networks/{networkId}/ticketing/authentication")
    suspend fun getAuthenticationStatus(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Tag authorizationType: AuthorizationType = AuthorizationType.USER_TOKEN_ONLY
    ): Response<AuthenticationResponse>

    // — SubNetworks —

    @GET("networks/{networkId}/ticketing/subNetworks")
    suspend fun getSubNetwork(
        @Path("networkId") networkId: Int
    ): Response<List<SubNetworkResponse>>

    // — Products —

    @GET("networks/{networkId}/ticketing/products")
    suspend fun getProducts(
        @Path("networkId") networkId: Int,
        @Query("subNetworkId") subNetworkId: String?,
        @Query("profileId") profileId: Long?
    ): Response<ProductsResponse>

    /**
     * Uses POST only to price the basket: the PurchaseRequest body carries the items, and
     * supportId is dropped from the query when null.
     */
    @POST("networks/{networkId}/ticketing/products/totalPrice")
    suspend fun getProductsTotalPrice(
        @Path("networkId") networkId: Int,
        @Query("supportId") supportId: String?,
        @Body purchaseRequest: PurchaseRequest
    ): Response<TotalPriceResponse>

    /**
     * Prices a single product for the origin-destination pair in the body, answering with the same
     * TotalPriceResponse type as the basket total.
     */
    @POST("networks/{networkId}/ticketing/products/{productId}/price")
    suspend fun getOriginDestinationPrice(
        @Path("networkId") networkId: Int,
        @Path("productId") productId: String,
        @Body odPriceRequest: ODPriceRequest
    ): Response<TotalPriceResponse>

    /**
     * Overload of getProducts that puts supportId in the path; Kotlin selects it by the extra
     * String argument.
     */
    @GET("networks/{networkId}/ticketing/products/{supportId}")
    suspend fun getProducts(
        @Path("networkId") networkId: Int,
        @Path("supportId") supportId: String,
        @Query("subNetworkId") subNetworkId: String?,
        @Query("profileId") profileId: Long?
    ): Response<ProductsResponse>

    @GET("networks/{networkId}/ticketing/products/{productId}/originDestinations")
    suspend fun getOriginDestinations(
        @Path("networkId") networkId: Int,
        @Path("productId") productId: String,
        @Query("subNetworkId") subNetworkId: String?
    ): Response<ODResponse>

    // — Contracts —

    @GET("networks/{networkId}/ticketing/contracts")
    suspend fun getActiveContracts(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Query("profileId") profileId: Long?
    ): Response<ContractsResponse>

    /**
     * Takes the same parameters as getActiveContracts but targets the history sub-path.
     */
    @GET("networks/{networkId}/ticketing/contracts/history")
    suspend fun getContractsHistory(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Query("profileId") profileId: Long?
    ): Response<ContractsResponse>

    // — Credit card —
    @GET("networks/{networkId}/ticketing/paymentMeans")
    suspend fun getCreditCards(
        @Path("networkId") networkId: Int
    ): Response<SavedCardsResponse>

    /**
     * With Response<Unit> the body is ignored, so only the status code shows whether the card was
     * removed.
     */
    @DELETE("networks/{networkId}/ticketing/paymentMeans/{creditCardId}")
    suspend fun deleteCreditCard(
        @Path("networkId") networkId: Int,
        @Path("creditCardId") creditCardId: String
    ): Response<Unit>

    // — Invoice —
    @GET("networks/{networkId}/ticketing/invoices")
    suspend fun getInvoices(
        @Path("networkId") networkId: Int,
        @Query("supportId") supportId: String?
    ): Response<InvoicesResponse>

    @GET("networks/{networkId}/ticketing/invoices/{invoiceId}")
    suspend fun downloadFile(
        @Path("networkId") networkId: Int,
        @Path("invoiceId") invoiceId: String
    ): Response<ResponseBody>

    // - Profile -
    @POST("networks/{networkId}/ticketing/externalusers")
    suspend fun createProfileAsync(
        @Path("networkId") networkId: Int,
        @Body profile: TicketingProfileRequest,
        @Query("profileType") profileType: String = "MOBILE"
    ): Response<Unit>

    /**
     * Links a profile to the support named in the path; supportType defaults to MOBILE, like
     * profileType in createProfileAsync.
     */
    @PUT("networks/{networkId}/ticketing/externalusers/associate/{supportId}")
    suspend fun associateProfileAsync(
        @Path("networkId") networkId: Int,
        @Path("supportId") supportId: String,
        @Body profile: TicketingProfileRequest,
        @Query("supportType") supportType: String = "MOBILE"
    ): Response<Unit>

    /**
     * Unlike create and associate, this call adds no MOBILE type query, only the Long profileId in
     * the path.
     */
    @PUT("networks/{networkId}/ticketing/externalusers/{profileId}")
    suspend fun updateProfileAsync(
        @Path("networkId") networkId: Int,
        @Path("profileId") profileId: Long,
        @Body profile: TicketingProfileRequest
    ): Response<Unit>

    /**
     * profileType defaults to MOBILE; subNetworkId narrows the list only when it is non-null.
     */
    @GET("networks/{networkId}/ticketing/externalusers/allprofiles")
    suspend fun getProfiles(
        @Path("networkId") networkId: Int,
        @Query("subNetworkId") subNetworkId: String?,
        @Query("profileType") profileType: String = "MOBILE"
    ): Response<ProfilesResponse>

    @GET("networks/{networkId}/ticketing/validations")
    suspend fun getTicketValidations(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int
    ): Response<ValidationsHistoryResponse>

    /**
     * Shares its path with getActiveContracts but uses POST: the basket goes in the body and the
     * reply is a payment form rather than contracts.
     */
    @POST("networks/{networkId}/ticketing/contracts")
    suspend fun requestPayment(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Query("profileId") profileId: Long?,
        @Body purchaseRequest: PurchaseRequest
    ): Response<PaymentFormResponse>

    /**
     * Online validation is tied to a userId query, while the offline call below sends no user and
     * uses its own request and response types.
     */
    @POST("networks/{networkId}/ticketing/validations")
    suspend fun validateTicket(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Body validationRequest: ValidationRequest
    ): Response<ValidationResponse>

    @POST("networks/{networkId}/ticketing/validations/offline")
    suspend fun validateTicketOffline(
        @Path("networkId") networkId: Int,
        @Body validationRequest: ValidationRequestOffline
    ): Response<ValidationResponseOffline>
}
