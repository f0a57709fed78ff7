/*
 * Maps the server's product answer to the app's Product. ProductResponse.toProduct turns a missing
 * label into an empty label and a missing product type into UNKNOWN, so a Product never holds
 * null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/**
 * A product sold on the network: validationEnabled tells whether its contracts may be validated.
 */
data class Product(
    val id: Int,
    val label: String,
    val productType: ProductType,
    val validationEnabled: Boolean,
)

/**
 * UNKNOWN is the value toProduct gives when the answer has no productType.
 */
enum class ProductType { PASS, TICKET, UNKNOWN }

/**
 * All fields have defaults, so an answer can leave any of them out. Label and type stay nullable
 * for toProduct to replace.
 */
data class ProductResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("label") val label: String? = null,
    @SerializedName("productType") val productType: ProductType? = null,
    @SerializedName("validationEnabled") val validationEnabled: Boolean = false,
)

fun ProductResponse.toProduct() = Product(
    id = id,
    label = label.orEmpty(),
    productType = productType ?: ProductType.UNKNOWN,
    validationEnabled = validationEnabled,
)
