/*
 * Turns a Vehicle into the flat VehicleItem shown in a station's vehicle list. Nullable text
 * fields are replaced with display fallbacks, while price, seats, image and brandId stay nullable.
 */
package com.calberio.maas.data.carsharingstation

import android.content.Context

import com.calberio.core.R
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.Vehicle

fun Vehicle.toVehicleItem(context: Context): VehicleItem = VehicleItem(
    id = this.id,
    vehicleFullName = when {
        // The display name prefers "brand model", then brand alone, then model alone, then the
        // vehicle name. If all of these are null, it is "".
        model != null && brand != null -> "$brand $model"
        brand != null -> brand
        model != null -> model
        else -> name
    } ?: "",
    imageURL = photo,
    gearboxType = gearboxType?.let { gearboxType ->
        when (gearboxType) {
            GearBoxType.AUTOMATIC -> context.getString(R.string.maas_booking_vehicle_gearbox_automatic)
            GearBoxType.MANUAL -> context.getString(R.string.maas_booking_vehicle_gearbox_manuel)
        }
    } ?: "",
    currency = currency ?: "EUR",
    price = price,
    seats = seats,
    brandId = brandId
)

/** A vehicle as the car-sharing station list shows it. */
data class VehicleItem(
    val id: String,
    val vehicleFullName: String,
    val imageURL: String?,
    val gearboxType: String,
    val currency: String,
    val price: Double?,
    val seats: Int?,
    val brandId: String?,
)
