package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.StatusType
import java.util.Date

/**
 * Stored copy of a Contract that also records the owning user_id and profile_id, which Contract
 * does not carry. A null validationOptions stays null rather than empty.
 */
data class ContractEntity(
    val creationDate: Date?,
    val freeTransferRemaining: Boolean,
    val id: String,
    val user_id: Int,
    val profile_id: Long?,
    val onThisSupport: Boolean,
    val product: ProductEntity,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val showNotification: Boolean,
    val startDate: Date?,
    val status: StatusType,
    val validationMethod: ValidationTypeEntity,
    val verificationMethod: VerificationTypeEntity,
    val activeTickets: Int,
    val delayBeforeChange: Int?,
    val qrCode: String?,
    val expirationDate: Date?,
    val supportId: String?,
    val caption: String? = null,
    val validationOptions: List<ContractValidationOptionEntity>?
)
