package com.calberio.android.eticketing.data

/** What a validation sends: the contract, how many tickets, the scanned tag and where it happened. */
data class ValidationData(
    val contractId: String?,
    val number: Int,
    val qrCodeTagId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val handwritten: Boolean,
    val validationOption: String?,
)

/** A contract the user asked to validate, with the number of tickets and the chosen option code. */
data class ValidationContract(
    val contract: Contract,
    val number: Int = 1,
    val validationOption: String? = null,
)
