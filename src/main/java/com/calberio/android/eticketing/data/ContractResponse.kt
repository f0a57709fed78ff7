/*
 * Holds one contract as read from server JSON, with each property bound to its JSON key by
 * @SerializedName. Every property either is nullable or has a default, so absent keys leave it
 * null, false or 0. The parse extension in ContractsResponse.kt turns this shape into a Contract,
 * requiring id and product and filling defaults for the rest.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * activeTickets defaults to 0 while the other counters default to null, so a missing
 * remainingTickets and a missing activeTickets start out different.
 */
data class ContractResponse(

    @SerializedName("creationDate")
    val creationDate: Date? = null,

    @SerializedName("freeTransferRemaining")
    val freeTransferRemaining: Boolean = false,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("onThisSupport")
    val onThisSupport: Boolean = false,

    @SerializedName("product")
    val product: ProductResponse? = null,

    @SerializedName("remainingTickets")
    val remainingTickets: Int? = null,

    @SerializedName("remainingValidations")
    val remainingValidations: Int? = null,

    @SerializedName("showNotification")
    val showNotification: Boolean = false,

    @SerializedName("startDate")
    val startDate: Date? = null,

    @SerializedName("status")
    val status: StatusType? = null,

    @SerializedName("validationMethod")
    val validationMethod: ValidationTypeResponse? = null,

    @SerializedName("validationProof")
    val validationProof: String? = null,

    @SerializedName("activeTickets")
    val activeTickets: Int? = 0,

    @SerializedName("delayBeforeChange")
    val delayBeforeChange: Int? = null,

    @SerializedName("endDate")
    val endDate: Date? = null,

    @SerializedName("supportId")
    val supportId: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("validationOptions")
    val validationOptions: List<ValidationOptionsResponse>? = null,
) {
    /**
     * Its fields are all nullable here; toContractValidationOption later rejects an option lacking
     * code or label.
     */
    data class ValidationOptionsResponse(
        @SerializedName("code")
        val code: String? = null,

        @SerializedName("label")
        val label: String? = null,

        @SerializedName("default")
        val default: Boolean? = null,
    )
}
