/*
 * Converts between the POI/Place model and ISPlace. toISPlace maps a Place's type string, name,
 * city and coordinates, and builds an id when none is given. toNewISPlace reads the new-prefixed
 * fields instead. fromISPLace goes the other way, taking address fields first and then letting a
 * set sub-place override them.
 */
package com.`is`.android.favorites.domain

import com.calberio.instantbase.model.Place
import com.calberio.instantbase.model.poi.POI
import com.calberio.log.Timber
import com.`is`.android.favorites.domain.ISPlace.Type

/**
 * Tools for the [POI]'s [Place]
 */
object PlaceExtensions {
    fun toISPlace(poi: POI): ISPlace {
        return toISPlace(poi.data)
    }

    fun fromISPlace(isPlace: ISPlace): POI {
        return POI(fromISPLace(isPlace))
    }

    // region old ISPlace
    fun toISPlace(place: Place) : ISPlace {
        val isPlace = ISPlace()
        // A null type means ADDRESS. STOPAREA and EXTERNALLOCATION are matched ignoring case
        // because they differ from the enum names. Any other string must equal a Type constant
        // exactly, or valueOf throws IllegalArgumentException.
        isPlace.type = if (place.type == null) Type.ADDRESS
        else if (place.type.equals("STOPAREA", ignoreCase = true)) {
            Type.STOP_AREA
        } else if (place.type.equals("EXTERNALLOCATION", ignoreCase = true)) {
            Type.EXTERNAL_LOCATION
        } else {
            Type.valueOf(place.type)
        }
        isPlace.name = place.name
        isPlace.city = place.city
        isPlace.lat = place.location.latitude
        isPlace.lon = place.location.longitude
        if (place.id != null && place.id.isNotEmpty()) {
            isPlace.id = place.id
        } else {
            // Without an id, one is built from type and coordinates; for example, a STOP_AREA at
            // 45.1, 5.7 becomes "STOP_AREA|45.1,5.7".
            isPlace.id = isPlace.type.name + "|" + isPlace.lat + "," + isPlace.lon
        }
        return isPlace
    }
    // endregion
    // region new ISPlace
    fun toNewISPlace(place: Place) : ISPlace {
        val isPlace = ISPlace()
        if (place.newtype == null) {
            isPlace.type = Type.ADDRESS
        } else if (place.newtype == "ADDRESS") {
            isPlace.type = Type.ADDRESS
        } else if (place.newtype == "STOPAREA") {
            isPlace.type = Type.STOP_AREA
        } else {
            // Here unknown type strings are logged and fall back to ADDRESS instead of throwing.
            try {
                isPlace.type = Type.valueOf(place.newtype)
            } catch (e: Exception) {
                Timber.w(e, "Unknown place type: " + place.newtype)
                isPlace.type = Type.ADDRESS
            }
        }
        isPlace.id = place.newid
        isPlace.name = place.newname
        isPlace.lat = place.newlat
        isPlace.lon = place.newlon
        return isPlace
    }

    private fun getISPlaceType(type: String?): Type {
        var parsedType = Type.ADDRESS
        try {
            parsedType = Type.valueOf(type!!)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Couldn't find any ISPlace Type for %s", type)
        }
        return parsedType
    }
    //endregion
    fun fromISPLace(isPlace: ISPlace) : Place {
        val newPlace = Place()
        newPlace.id = isPlace.id
        newPlace.type = isPlace.type.name
        if (isPlace.address != null) {
            newPlace.city = isPlace.address.city
            newPlace.name = isPlace.address.name
            // Coordinates are copied only when both are present.
            if (isPlace.address.lat != null && isPlace.address.lon != null) {
                newPlace.lat = isPlace.address.lat
                newPlace.lon = isPlace.address.lon
            }
        }
        // Sub-places are checked in order and the last non-null one wins, so park overrides
        // rideSharingPark, parkAndRide, companyPlace and stopArea.
        var currentPlace: ISBasePlace? = null
        if (isPlace.stopArea != null) {
            currentPlace = isPlace.stopArea
        }
        if (isPlace.companyPlace != null) {
            currentPlace = isPlace.companyPlace
        }
        if (isPlace.parkAndRide != null) {
            currentPlace = isPlace.parkAndRide
        }
        if (isPlace.rideSharingPark != null) {
            currentPlace = isPlace.rideSharingPark
        }
        if (isPlace.park != null) {
            currentPlace = isPlace.park
        }
        // A chosen sub-place replaces the address values and the ISPlace's own id.
        if (currentPlace != null) {
            newPlace.city = currentPlace.city
            newPlace.name = currentPlace.name
            newPlace.lat = currentPlace.lat
            newPlace.lon = currentPlace.lon
            newPlace.id = currentPlace.id
        }
        return newPlace
    }
}
