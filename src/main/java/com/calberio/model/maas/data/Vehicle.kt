package com.calberio.model.maas.data

import com.calberio.model.core.data.action.Action

enum class GearBoxType { AUTOMATIC, MANUAL }

/** A car-sharing vehicle offered at a station; [typeActions] are the booking actions it allows. */
data class Vehicle(
    val id: String,
    val name: String?,
    val brand: String?,
    val model: String?,
    val brandId: String?,
    val photo: String?,
    val description: String?,
    val price: Double?,
    val currency: String?,
    val gearboxType: GearBoxType?,
    val type: String,
    val childSeat: Boolean?,
    val utility: Boolean?,
    val seats: Int?,
    val typeActions: List<Action>,
)
