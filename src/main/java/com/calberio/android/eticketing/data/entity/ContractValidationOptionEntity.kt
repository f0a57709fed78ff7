package com.calberio.android.eticketing.data.entity

/**
 * Stored form of ContractValidationOption, holding the same three fields.
 */
class ContractValidationOptionEntity(
    val code: String,
    val label: String,
    val default: Boolean
)
