/*
 * Serves as the JSON body for the total-price and payment calls in TicketService. Each
 * SerializedName repeats the property name, totalPrice defaults to zero, and userId, supportId and
 * pspVersion default to null.
 */
package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName

data class PurchaseRequest(
    @SerializedName("listOfItems")
    val listOfItems: List<PurchaseItem>,
    @SerializedName("totalPrice")
    val totalPrice: Int = 0,
    @SerializedName("saveTheCard")
    val saveTheCard: Boolean,
    @SerializedName("savedCard")
    val savedCard: SavedCardRequest?,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("supportId")
    val supportId: String? = null,
    @SerializedName("pspVersion")
    val pspVersion: Int? = null,
)
