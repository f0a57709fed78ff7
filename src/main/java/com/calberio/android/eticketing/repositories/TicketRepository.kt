/*
 * Wraps the ticketing routes in Result. call turns any thrown exception into Result.Error,
 * including the HttpException that checked raises for an unsuccessful answer. Routes are addressed
 * with networkId, and where needed userId and profileId, read from TicketingSettings at call time,
 * so a profile chosen later applies to the next request. Active contracts are parsed and then
 * written to local.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.ValidationResponse
import com.calberio.android.eticketing.data.entity.toEntity
import com.calberio.android.eticketing.data.parseContracts
import com.calberio.android.eticketing.request.TicketService
import com.calberio.android.eticketing.request.TicketingProfileRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.android.eticketing.request.ValidationRequestOffline
import com.calberio.android.eticketing.request.ValidationResponseOffline
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException
import retrofit2.HttpException
import retrofit2.Response
import java.util.Date

/**
 * Ticketing data of the current user: contracts from the server (kept in [local]) and validations.
 */
class TicketRepository(
    private val service: TicketService,
    val local: TicketLocalDataSource,
    private val settings: TicketingSettings,
) {
    /**
     * A getter, so each use reads the settings again instead of keeping a value.
     */
    val networkId get() = settings.networkId

    /** Fetches, parses and stores the active contracts of the chosen profile. */
    suspend fun getActiveContracts(): Result<List<Contract>> = call {
        // Contracts are stored only after the request and the parse succeed. A failure in either
        // stores nothing and returns Error.
        service.getActiveContracts(networkId, settings.userId, settings.profileId).checked().parseContracts().also { contracts ->
            local.saveContracts(networkId, contracts.map { it.toEntity(settings.userId, settings.profileId) })
        }
    }

    /** The most recent validation of the contract; Error(NoDataException) when it has none. */
    suspend fun getLatestValidation(contractId: String): Result<ValidationResponse> = call {
        // Example: validations at 10:00 and 12:00 for contract A and one at 13:00 for B give the
        // 12:00 one for A. An empty or absent list gives Error(NoDataException).
        service.getTicketValidations(networkId, settings.userId).checked().validations.orEmpty()
            .filter { it.contractId == contractId }
            .maxByOrNull { it.validationTimestamp }
            ?: throw NoDataException("No validation for contract $contractId")
    }

    suspend fun validateTicket(data: ValidationData): Result<ValidationResponse> = call {
        service.validateTicket(networkId, settings.userId, data.toRequest()).checked()
    }

    suspend fun validateTicketOffline(data: ValidationData): Result<ValidationResponseOffline> = call {
        // The offline body carries the device's current time as validationDate, next to the user
        // and the validation itself.
        service.validateTicketOffline(networkId, ValidationRequestOffline(settings.userId, Date(), data.toRequest())).checked()
    }

    /** Associates the profile to a support when supportId is given, else updates profileId, else creates it. */
    suspend fun saveProfile(profileId: Long?, supportId: String?, profile: TicketingProfileRequest): Result<Unit> = call {
        // supportId takes precedence over profileId. With both given, the profile is associated to
        // the support and not updated.
        when {
            supportId != null -> service.associateProfileAsync(networkId, supportId, profile)
            profileId != null -> service.updateProfileAsync(networkId, profileId, profile)
            else -> service.createProfileAsync(networkId, profile)
        }.let { if (!it.isSuccessful) throw HttpException(it) }
    }

    private fun ValidationData.toRequest() =
        ValidationRequest(contractId, number, qrCodeTagId, latitude, longitude, handwritten, validationOption)

    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: Exception) {
        Result.Error(e)
    }

    /**
     * A successful answer without a body throws NullPointerException at !!, which call also turns
     * into Error.
     */
    private fun <T> Response<T>.checked(): T = if (isSuccessful) body()!! else throw HttpException(this)
}
