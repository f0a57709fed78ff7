package com.calberio.android.eticketing.data

import java.util.Date

/**
 * Nullable dates, counts and supportId must still be passed explicitly; only remainingTime
 * (defaults to 0), qrCode and caption (default null) may be omitted.
 */
data class Contract(
    val creationDate: Date?,
    val freeTransferRemaining: Boolean,
    val id: String,
    val onThisSupport: Boolean,
    val product: Product,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val showNotification: Boolean,
    val startDate: Date?,
    val status: StatusType,
    val validationMethod: ValidationType,
    val verificationMethod: VerificationType,
    val activeTickets: Int,
    val remainingTime: Long = 0,
    val delayBeforeChange: Int?,
    val qrCode: String? = null,
    val expirationDate: Date?,
    val supportId: String?,
    val caption: String? = null,
    val validationOptions: List<ContractValidationOption>?,
)
