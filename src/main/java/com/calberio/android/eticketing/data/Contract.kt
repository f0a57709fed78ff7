/*
 * Defines the contract record and extension functions that classify and merge contracts.
 * groupItems keys each contract by product id when groupingRules passes (the contract is neither
 * ongoing nor locked), and by product id plus contract id otherwise. It then collapses each group
 * of more than one into its first contract, with validation disabled and remaining tickets summed.
 * The other functions derive states from status, ticket counts and support fields, or return an
 * updated copy.
 */
package com.calberio.android.eticketing.data

import java.util.Date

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

/**
 * When grouping is off, the list is returned unchanged. For example, two idle, unlocked contracts
 * of product 7 holding 3 and 2 tickets share the key "7" and become one contract with 5 tickets.
 */
fun List<Contract>.groupItems(groupingEnabled: Boolean) = if (!groupingEnabled) this else {
    groupBy {
        // Ongoing or locked contracts get a key unique to themselves, so they are never merged.
        if (it.groupingRules({ contract -> !contract.isOngoing() }, { contract -> !contract.isLocked() })) {
            it.product.id.toString()
        } else {
            "${it.product.id}_${it.id}"
        }
    }.map { entry ->
        when {
            entry.value.size == 1 -> {
                entry.value.first()
            }
            entry.value.size > 1 -> {
                // Merge the group into its first contract, summing the remaining tickets
                entry.value.firstOrNull()?.let { first ->
                    first.copy(
                            product = first.product.copy(validationEnabled = false),
                            remainingTickets = entry.value.fold(0) { acc, contract -> acc + contract.remainingTickets }
                    )
                }
            }
            else -> null
        }
    }.filterNotNull()
}

// True when every rule accepts the contract
fun Contract.groupingRules(vararg rules: (Contract) -> Boolean): Boolean {
    // With no rules, find returns null, so the result is true.
    return rules.find { !it(this) } == null
}

fun Contract.isOngoing() : Boolean {
    return status == StatusType.ACTIVE && activeTickets > 0
}

fun Contract.isDisabled() : Boolean {
    // && binds tighter than ||, so a consumed contract is always disabled. Otherwise only a
    // non-pass product with no remaining tickets and no active tickets is disabled.
    return status == StatusType.CONSUMED || product.productType != ProductType.PASS && remainingTickets == 0 && activeTickets <= 0
}

fun Contract.canBeConsumed() : Boolean {
    return !isDisabled() && product.validationEnabled
}

fun Contract.isLocked() : Boolean{
    return !onThisSupport && delayBeforeChange != null
}

fun Contract.updateRemainingTime(remainingTime : Long, activeTickets : Int) : Contract {
    // A positive activeTickets sets the status to ACTIVE; a non-positive remainingTime stores zero
    // active tickets.
    return copy(status = if (activeTickets > 0) StatusType.ACTIVE else status, activeTickets = if (remainingTime > 0) activeTickets else 0, remainingTime = remainingTime)
}
