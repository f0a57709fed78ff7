/*
 * Maps a contract validation option between its domain and stored forms, copying code, label and
 * default unchanged both ways.
 */
package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.ContractValidationOption

class ContractValidationOptionEntity(
    val code: String,
    val label: String,
    val default: Boolean
)

fun ContractValidationOption.toEntity() = ContractValidationOptionEntity(code, label, default)

fun ContractValidationOptionEntity.fromEntity() = ContractValidationOption(code, label, default)
