/*
 * Fetches a fresh QR code for a validation through a Retrofit call and wraps the outcome in
 * Result. The network id is read from TicketingSettings on each call, so the caller passes only
 * the validation id.
 */
package com.calberio.android.mticket.qrcode.data.network

import com.calberio.android.eticketing.repositories.TicketingSettings
import com.calberio.android.mticket.qrcode.data.RefreshQrCode
import com.calberio.core.utilities.result.Result
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface QrCodeService {
    @GET("networks/{networkId}/ticketing/validations/{validationId}/qrcode")
    suspend fun refreshQrCode(
        @Path("networkId") networkId: Int,
        @Path("validationId") validationId: String,
    ): Response<RefreshQrCode>
}

/** Asks the server for a new QR code of a validation; any failure gives Error. */
class QrCodeRepository(private val service: QrCodeService, private val settings: TicketingSettings) {
    suspend fun refreshQrCode(validationId: String): Result<RefreshQrCode> = try {
        val response = service.refreshQrCode(settings.networkId, validationId)
        // A non-2xx status, such as 404, becomes an HttpException so it reaches the same Error
        // branch as network failures.
        if (!response.isSuccessful) throw HttpException(response)
        // A successful response without a body throws at !!. That exception is caught below and
        // also gives Error.
        Result.Success(response.body()!!)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
