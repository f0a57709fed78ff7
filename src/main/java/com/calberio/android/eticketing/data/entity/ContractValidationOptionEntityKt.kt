package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.ContractValidationOption

/**
 * Plain field-by-field copies, so fromEntity exactly reverses toEntity.
 */
fun ContractValidationOption.toEntity() = ContractValidationOptionEntity(code, label, default)

fun ContractValidationOptionEntity.fromEntity() = ContractValidationOption(code, label, default)
