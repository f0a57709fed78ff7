package com.calberio.model.core.data.layouts

/** The filters of the around-me map: the kinds of places it shows and their categories. */
class ProximityFilters private constructor() {

    /** A category a place belongs to (e.g. a brand or a sub-kind), as the server names it. */
    data class Category(val id: String, val name: String)

    /** The kinds of places the around-me map shows. */
    sealed class Type {
        object FreeFloatingVehicle : Type()
        object StopArea : Type()
        object StopPoint : Type()
        object ClusteredLineStopPoint : Type()
        object CarSharingStation : Type()
        object Park : Type()
        object ParkAndRide : Type()
        object RideSharingPark : Type()
        object BikePark : Type()
        object BikeSharingStation : Type()
        object KickScooterStation : Type()
        object SecureBikePark : Type()
        object BikeRentalAgency : Type()
        object RideSharingStation : Type()
        object PointOfSale : Type()
        object RideSharingAd : Type()
        object ChargingStation : Type()
        object TodZone : Type()
        object DisruptionPlace : Type()
        object PointOfInterest : Type()
        object GroupedPoint : Type()
    }
}
