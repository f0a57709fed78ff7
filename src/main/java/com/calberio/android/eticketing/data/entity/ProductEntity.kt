/*
 * Converts products, and the validation and verification types, to and from their stored forms.
 * The enum conversions go by constant name through valueOf, so each entity enum must keep the same
 * constant names as its domain enum. A name missing on the other side throws
 * IllegalArgumentException.
 */
package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.android.eticketing.data.VerificationType

/** Stored forms of Product and of the validation and verification types. */
data class ProductEntity(
    val id: Int,
    val label: String,
    val productType: ProductType,
    val validationEnabled: Boolean,
)

enum class ValidationTypeEntity { AUTO, GESTURE, NONE }

enum class VerificationTypeEntity { QRCODE, NONE }

/**
 * Fields are passed by position, so their order must match in Product and ProductEntity.
 */
fun Product.toEntity() = ProductEntity(id, label, productType, validationEnabled)

fun ProductEntity.toProduct() = Product(id, label, productType, validationEnabled)

fun ValidationType.toEntity() = ValidationTypeEntity.valueOf(name)

fun ValidationTypeEntity.toValidationType() = ValidationType.valueOf(name)

fun VerificationType.toEntity() = VerificationTypeEntity.valueOf(name)

fun VerificationTypeEntity.toVerificationType() = VerificationType.valueOf(name)
