package com.calberio.webservice.core.data.place

import com.calberio.webservice.core.data.CommercialModeResponse

/** A stop area found by the place search. */
data class StopAreaResponse(
    val name: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val operatorId: String? = null,
    val commercialModes: List<CommercialModeResponse> = emptyList(),
    val modes: List<String> = emptyList(),
)

/** A park, park and ride, ride-sharing park, point of sale or bike-sharing station. */
data class PlaceItemResponse(
    val name: String? = null,
    val city: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val operatorId: String? = null,
)

/** A ride-sharing station; its city is the one of its [address]. */
data class RideSharingStationResponse(
    val name: String? = null,
    val address: AddressResponse? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val operatorId: String? = null,
)

/** A point of interest, placed by [coordinates] and classed by [subCategory]. */
data class PointOfInterestResponse(
    val name: String? = null,
    val city: String? = null,
    val operatorId: String? = null,
    val subCategory: SubCategory? = null,
    val coordinates: Coordinates? = null,
) {
    data class SubCategory(val id: String? = null)

    data class Coordinates(val lat: Double? = null, val lon: Double? = null)
}
