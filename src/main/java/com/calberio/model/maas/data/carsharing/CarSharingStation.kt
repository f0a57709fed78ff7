package com.calberio.model.maas.data.carsharing

import com.calberio.maps.model.LatLng
import java.util.Date

/** A car-sharing station with the booking period the vehicles are searched for. */
data class CarSharingStation(
    val brand: String?,
    val latLng: LatLng,
    val name: String?,
    val address: String?,
    val startDate: Date,
    val endDate: Date,
)
