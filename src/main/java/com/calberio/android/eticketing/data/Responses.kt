/*
 * Gson models of the ticketing server's answers for contracts, validations and profiles. Each list
 * is nullable and defaults to null, so an absent field does not fail parsing. Readers such as the
 * repository and the profile use case apply orEmpty before using a list.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * contracts stays null when the answer has no such field.
 */
data class ContractsResponse(
    @SerializedName("contracts") val contracts: List<ContractResponse>? = null,
)

/** One validation of a contract; qrCode is the validation proof shown to inspectors. */
data class ValidationResponse(
    @SerializedName("contractValidationId") val contractValidationId: String,
    @SerializedName("contractId") val contractId: String,
    @SerializedName("productLabel") val productLabel: String,
    @SerializedName("validationTimestamp") val validationTimestamp: Date,
    @SerializedName("endValidityDate") val endValidityDate: Date,
    @SerializedName("qrCode") val qrCode: String? = null,
)

/**
 * TicketRepository keeps, from this list, the entry of a contract with the latest
 * validationTimestamp.
 */
data class ValidationsHistoryResponse(
    @SerializedName("validations") val validations: List<ValidationResponse>? = null,
)

data class ProfilesResponse(
    @SerializedName("profiles") val profiles: List<ProfileResponse>? = null,
) {
    /**
     * Every field is nullable. GetTicketingProfilesFlowUseCase drops a profile without id and
     * shows a missing name as empty.
     */
    data class ProfileResponse(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("firstName") val firstName: String? = null,
        @SerializedName("lastName") val lastName: String? = null,
    )
}

// Answers of routes that nothing in the app calls: no field is read.
class AuthenticationResponse
class InvoicesResponse
class ODResponse
class PaymentFormResponse
class ProductsResponse
class SavedCardsResponse
class ServiceStatusResponse
class SubNetworkResponse
class TotalPriceResponse
