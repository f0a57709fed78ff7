package com.calberio.repository.searchplace.data.model

import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.place.AddressResponse
import com.calberio.webservice.core.data.place.PlaceItemResponse
import com.calberio.webservice.core.data.place.PointOfInterestResponse
import com.calberio.webservice.core.data.place.RideSharingStationResponse
import com.calberio.webservice.core.data.place.StopAreaResponse

/**
 * One answer of the place search: its id, its kind ([type], a SearchPlace.PlaceType name) and the
 * one field of its kind that is set. Its conversions are in PlaceResponse.kt.
 */
data class PlaceResponse(
    val id: String? = null,
    val gisTypeId: Int? = null,
    val type: String? = null,
    val stopArea: StopAreaResponse? = null,
    val address: AddressResponse? = null,
    val park: PlaceItemResponse? = null,
    val parkAndRide: PlaceItemResponse? = null,
    val rideSharingPark: PlaceItemResponse? = null,
    val rideSharingStation: RideSharingStationResponse? = null,
    val pointOfSale: PlaceItemResponse? = null,
    val pointOfInterest: PointOfInterestResponse? = null,
    val bikeSharingStation: PlaceItemResponse? = null,
    val lines: List<LineResponse> = emptyList(),
)
