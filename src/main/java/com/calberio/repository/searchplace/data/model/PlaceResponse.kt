/*
 * Converts a nullable place response from the network layer into a SearchPlace for search results.
 * The response carries at most one useful sub-object, such as a stop area, address, park or point
 * of interest. toPlace checks them in a fixed order and builds the SearchPlace from the first
 * non-null one. Lines, commercial modes and modes are converted one element at a time: an element
 * that fails is logged and left out. convertAddressType turns the free-text address type into a
 * PlaceType for the address branch only.
 */
package com.calberio.repository.searchplace.data.model

import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.search.data.SearchPlace
import com.calberio.webservice.core.data.CommercialModeResponse
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.toLine
import com.calberio.webservice.core.data.place.AddressResponse
import java.util.Locale

/**
 * Builds one SearchPlace from the receiver and uses brands to resolve each sub-object's operatorId
 * into an operator. A missing key gives a null brand. Any `!!` on a required field, and any
 * valueOf on an unknown type, throws straight out to the caller, because only the per-element list
 * conversions are wrapped in try/catch.
 */
public fun PlaceResponse?.toPlace(brands: Map<String, AppNetwork.Operator>): SearchPlace {

    // A null receiver is rejected with an explicit message instead of returning a default place,
    // so callers must be ready to catch it.
    if (this == null) {
        throw NullPointerException("Place could not be converted because it is null")
    }

    // Copying the properties into local vals lets each when branch smart-cast its sub-object to
    // non-null and read from a single snapshot.
    val stopArea = this.stopArea
    val address = this.address
    val park = this.park
    val pointOfSale = this.pointOfSale
    val parkAndRide = this.parkAndRide
    val rideSharingStation = this.rideSharingStation
    val pointOfInterest = this.pointOfInterest
    val bikeSharingStation = this.bikeSharingStation
    val rideSharingPark = this.rideSharingPark

    // The first non-null sub-object wins, so the order of these branches decides the result. A
    // response with both stopArea and address becomes a STOPAREA, and a response with both
    // rideSharingPark and rideSharingStation uses the park. If none match, the else branch throws.
    return when {

        stopArea != null -> {

            // placeCode comes from valueOf(type!!), which must exactly match a PlaceType constant
            // name, case included, or an IllegalArgumentException escapes. Only this branch fills
            // commercialModes and cityCode from postalCode.
            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = stopArea.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.STOPAREA,
                locality = stopArea.city,
                cityCode = stopArea.postalCode,
                position = LatLng(stopArea.lat!!, stopArea.lon!!),
                brand = brands[stopArea.operatorId],
                commercialModes = stopArea.commercialModes.mapNotNull {
                    // Each commercial mode needs id, name and color. If three arrive and the
                    // second has no color, its `!!` throws, it is logged, and the result holds
                    // two.
                    try {
                        CommercialMode(
                            id = it.id!!,
                            name = it.name!!,
                            color = it.color!!
                        )
                    } catch (ex: Exception) {

                        // The failure is wrapped in a new Exception and logged with the element
                        // itself. The class's simple name is the label, and "Unknown" is used if
                        // that name is null.
                        Timber.parser(CommercialModeResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                },
                lines = lines.mapNotNull {
                    try {
                        // A line that toLine cannot convert is logged and dropped, so one bad line
                        // never fails the whole place.
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                },
                modes = stopArea.modes.mapNotNull {
                    try {
                        // mapNotNull removes both elements that throw and elements for which
                        // fromEnumNullable returns null.
                        Modes.fromEnumNullable(it)
                    } catch (ex: Exception) {

                        // Raw mode values are logged under the String class name, because the
                        // source elements are passed straight to fromEnumNullable.
                        Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            );
        }

        // Address results never carry a brand. Both placeCode and placeType come from
        // convertAddressType, so an unrecognised type falls back to ADDRESS instead of throwing.
        // inseeCode is set only here.
        address != null -> {

            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                brand = null,
                title = address.name!!,
                placeCode = convertAddressType(address).name,
                placeType = convertAddressType(address),
                locality = address.city,
                cityCode = address.postCode,
                position = LatLng(address.lat!!, address.lon!!),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                },
                modes = address.modes.mapNotNull {
                    try {
                        Modes.fromEnumNullable(it)
                    } catch (ex: Exception) {

                        Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                },
                inseeCode = address.inseeCode
            );
        }

        // Park, park-and-ride and the ride-sharing branches leave modes empty and set no cityCode.
        park != null -> {

            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = park.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.PARK,
                locality = park.city,
                position = LatLng(park.lat!!, park.lon!!),
                brand = brands[park.operatorId],
                modes = emptyList(),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            );
        }

        parkAndRide != null -> {

            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = parkAndRide.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.PARKANDRIDE,
                locality = parkAndRide.city,
                position = LatLng(parkAndRide.lat!!, parkAndRide.lon!!),
                brand = brands[parkAndRide.operatorId],
                modes = emptyList(),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            );
        }

        // rideSharingPark is checked before rideSharingStation, so a response with both is built
        // from the park.
        rideSharingPark != null -> {
            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = rideSharingPark.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.RIDESHARINGPARK,
                locality = rideSharingPark.city,
                brand = brands[rideSharingPark.operatorId],
                position = LatLng(rideSharingPark.lat!!, rideSharingPark.lon!!),
                modes = emptyList(),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            )
        }

        // This branch also produces RIDESHARINGPARK. Its locality comes from the nested address,
        // and a missing address throws through `!!`.
        rideSharingStation != null -> {
            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = rideSharingStation.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.RIDESHARINGPARK,
                locality = rideSharingStation.address!!.city,
                position = LatLng(rideSharingStation.lat!!, rideSharingStation.lon!!),
                brand = brands[rideSharingStation.operatorId],
                modes = emptyList(),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            )
        }

        // Points of sale get no locality.
        pointOfSale != null -> {

            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = pointOfSale.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.POINTOFSALE,
                locality = null,
                position = LatLng(pointOfSale.lat!!, pointOfSale.lon!!),
                brand = brands[pointOfSale.operatorId],
                modes = emptyList(),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            );
        }

        // Only this branch sets categoryId, which requires both subCategory and its id. The
        // position comes from nested coordinates, and if coordinates is null the safe call yields
        // null and `!!` throws.
        pointOfInterest != null -> {

            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = pointOfInterest.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.POINTOFINTEREST,
                locality = pointOfInterest.city,
                categoryId = pointOfInterest.subCategory!!.id!!,
                brand = brands[pointOfInterest.operatorId],
                position = LatLng(
                    pointOfInterest.coordinates?.lat!!,
                    pointOfInterest.coordinates?.lon!!
                ),
                modes = emptyList(),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {

                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            );
        }

        // Bike sharing stations get no locality, and only their lines are converted.
        bikeSharingStation != null -> {

            SearchPlace(
                id = id!!,
                gisTypeId = gisTypeId,
                title = bikeSharingStation.name!!,
                placeCode = SearchPlace.PlaceType.valueOf(type!!).name,
                placeType = SearchPlace.PlaceType.BIKESHARINGSTATION,
                locality = null,
                position = LatLng(bikeSharingStation.lat!!, bikeSharingStation.lon!!),
                brand = brands[bikeSharingStation.operatorId],
                modes = emptyList(),
                lines = lines.mapNotNull {
                    try {
                        it.toLine()
                    } catch (ex: Exception) {
                        Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(ex))
                        null
                    }
                }
            );

        }

        else -> {
            // A response with none of the checked sub-objects is rejected with a generic
            // Exception.
            throw Exception("Could not get the place item")
        }

    }

}

/**
 * Maps an address type string to a PlaceType after lowercasing it with the default locale.
 * "Municipality" becomes "municipality" and maps to CITY, "POI" maps to SITE, and both "stop_area"
 * and "stoparea" map to STOPAREA. A null type, or any value not listed, returns ADDRESS.
 */
fun convertAddressType(address: AddressResponse): SearchPlace.PlaceType {

    return when (address.type?.lowercase(Locale.getDefault())) {

        "tourism" -> SearchPlace.PlaceType.SITE
        "city" -> SearchPlace.PlaceType.CITY
        "municipality" -> SearchPlace.PlaceType.CITY
        "administrative_region" -> SearchPlace.PlaceType.CITY
        "site" -> SearchPlace.PlaceType.SITE
        "poi" -> SearchPlace.PlaceType.SITE
        "stopplace" -> SearchPlace.PlaceType.STOPPLACE
        "stop_area" -> SearchPlace.PlaceType.STOPAREA
        "stoparea" -> SearchPlace.PlaceType.STOPAREA
        else -> SearchPlace.PlaceType.ADDRESS

    }
}
