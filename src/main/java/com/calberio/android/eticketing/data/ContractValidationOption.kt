/*
 * Non-null validation option, built only once code and label are present.
 */
package com.calberio.android.eticketing.data

data class ContractValidationOption(
    val code: String,
    val label: String,
    val default: Boolean,
)
