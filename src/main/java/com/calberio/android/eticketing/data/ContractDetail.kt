/*
 * Holds the full detail of one contract, with non-null dates and a validation proof string
 * alongside its product, status and validation and verification methods.
 */
package com.calberio.android.eticketing.data

import java.util.Date

data class ContractDetail(
    val id: Int,
    val userId: Int,
    val productId: String,
    val freeTransferRemaining: Boolean,
    val creationDate: Date,
    val endDate: Date,
    val startDate: Date,
    val status: StatusType,
    val onThisSupport: Boolean,
    val remainingTickets: Int,
    val product: Product,
    val validationProof: String,
    val validationMethod: ValidationType,
    val verificationMethod: VerificationType,
)
