/*
 * Holds a contract's details as they arrive in JSON, mapped by Gson field names, and turns them
 * into a ContractDetail domain object. Dates, status, product and validation proof are nullable
 * here, but the conversion requires all of them.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Non-null fields fall back to zero, false or "0" in their constructor defaults.
 */
data class ContractDetailResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("userId") val userId: Int = 0,
    @SerializedName("productId") val productId: String = "0",
    @SerializedName("freeTransferRemaining") val freeTransferRemaining: Boolean = false,
    @SerializedName("creationDate") val creationDate: Date? = null,
    @SerializedName("endDate") val endDate: Date? = null,
    @SerializedName("startDate") val startDate: Date? = null,
    @SerializedName("status") val status: StatusType? = null,
    @SerializedName("onThisSupport") val onThisSupport: Boolean = false,
    @SerializedName("remainingTickets") val remainingTickets: Int = 0,
    @SerializedName("product") val product: ProductResponse? = null,
    @SerializedName("validationProof") val validationProof: String? = null,
    @SerializedName("validationMethod") val validationMethod: ValidationTypeResponse?  = null
)

/**
 * Each `!!` throws NullPointerException when its field is null, so one missing date, status,
 * product or proof fails the whole conversion. validationMethod, by contrast, passes through even
 * when null and supplies both validationMethod and verificationMethod.
 */
fun ContractDetailResponse.toContractDetail(): ContractDetail {
    return ContractDetail(
        id = id,
        productId = productId,
        freeTransferRemaining = freeTransferRemaining,
        creationDate = creationDate!!,
        endDate = endDate!!,
        startDate = startDate!!,
        status = status!!,
        onThisSupport = onThisSupport,
        remainingTickets = remainingTickets,
        product = product!!.toProduct(),
        validationMethod = validationMethod.toValidationType(),
        verificationMethod = validationMethod.toVerificationType(),
        userId = userId,
        validationProof = validationProof!!
    )
}
