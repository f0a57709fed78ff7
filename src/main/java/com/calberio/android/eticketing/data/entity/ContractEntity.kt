/*
 * Converts contracts in both directions between the domain Contract and the stored ContractEntity.
 * toEntity tags the contract with caller-supplied user and profile ids and converts nested
 * product, validation and verification values to their entity forms. toContract reverses this and
 * drops those two ids. Validation options that throw during conversion are logged and skipped, so
 * the rest of the contract still converts.
 */
package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.StatusType
import java.util.Date
import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.ContractValidationOption
import com.calberio.log.Timber

/**
 * Stored copy of a Contract plus user_id and profile_id, which only this class carries.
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

/**
 * Arguments are positional, so their order must match the ContractEntity constructor.
 */
fun Contract.toEntity(userId: Int, profileId: Long?) = ContractEntity(
    creationDate,
    freeTransferRemaining,
    id,
    userId,
    profileId,
    onThisSupport,
    product.toEntity(),
    remainingTickets,
    remainingValidations,
    showNotification,
    startDate,
    status,
    validationMethod.toEntity(),
    verificationMethod.toEntity(),
    activeTickets,
    delayBeforeChange,
    qrCode,
    expirationDate,
    supportId,
    caption,
    validationOptions?.mapNotNull {
        /**
         * A null list stays null and an empty list stays empty. Each option that throws becomes
         * null and mapNotNull drops it, so three options with one failing yield a list of two.
         */
        try {
            it.toEntity()
        } catch (e: Exception) {
            // The name falls back to "Unknown" when simpleName is null.
            Timber.parser(ContractValidationOption::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }

    }
)

// The parameter between activeTickets and delayBeforeChange keeps its default value
fun ContractEntity.toContract() = Contract(
    creationDate,
    freeTransferRemaining,
    id,
    onThisSupport,
    product.toProduct(),
    remainingTickets,
    remainingValidations,
    showNotification,
    startDate,
    status,
    validationMethod.toValidationType(),
    verificationMethod.toVerificationType(),
    activeTickets,
    delayBeforeChange = delayBeforeChange,
    qrCode = qrCode,
    expirationDate = expirationDate,
    supportId = supportId,
    caption = caption,
    validationOptions = validationOptions?.mapNotNull {
        // This uses the same per-option recovery as toEntity, so a stored option that fails to
        // convert is skipped instead of aborting the conversion.
        try {
            it.fromEntity()
        } catch (e: Exception) {
            Timber.parser(ContractValidationOptionEntity::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    }
)
