package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ValidationRequest(
    @SerializedName("contractId") val contractId: String?,
    @SerializedName("number") val number: Int,
    @SerializedName("qrCodeTagId") val qrCodeTagId: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("handwritten") val handwritten: Boolean,
    @SerializedName("validationOption") val validationOption: String?,
)

/** A validation made without network: it carries its user and its own date. */
data class ValidationRequestOffline(
    @SerializedName("userId") val userId: Int,
    @SerializedName("validationDate") val validationDate: Date,
    @SerializedName("validation") val validation: ValidationRequest,
)

data class ValidationResponseOffline(
    @SerializedName("contractValidationId") val contractValidationId: String? = null,
    @SerializedName("contractId") val contractId: String? = null,
)

data class TicketingProfileRequest(
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
)

// Bodies of routes that nothing in the app calls: no field is set.
class ODPriceRequest
class PurchaseItem
class SavedCardRequest
