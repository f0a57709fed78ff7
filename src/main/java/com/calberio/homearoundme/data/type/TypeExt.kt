/*
 * Maps each ProximityFilters.Type subtype to the Android resources used to show it: a display
 * name, an icon and an optional tint colour. The three functions are separate `when` expressions
 * with no else branch, so the compiler requires every subtype of the sealed type to be covered,
 * and adding a subtype breaks the build until each function gets a branch for it. Resource ids
 * come from four R classes (this module's, the core one, the design one and IsR), chosen per
 * branch, so changing a mapping means checking which module owns the resource.
 */
package com.calberio.homearoundme.data.type

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.homearoundme.R
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.core.R as InfrastructureR
import com.calberio.design.R as DesignR
import com.`is`.android.R as IsR

/**
 * Returns the string resource for a type's label. StopArea, StopPoint and ClusteredLineStopPoint
 * share one label, while GroupedPoint gets its own label even though the icon and colour functions
 * group it with the stop types. ChargingStation and PointOfInterest take their labels from the
 * core R class instead of this module's.
 */
@StringRes
fun ProximityFilters.Type.getNameRes(): Int = when (this) {
    is ProximityFilters.Type.FreeFloatingVehicle -> R.string.around_me_free_floating
    is ProximityFilters.Type.StopArea,
    is ProximityFilters.Type.StopPoint,
    is ProximityFilters.Type.ClusteredLineStopPoint -> R.string.proximity_mode_stoparea
    is ProximityFilters.Type.CarSharingStation -> R.string.proximity_mode_carsharing
    is ProximityFilters.Type.Park -> R.string.proximity_mode_park
    is ProximityFilters.Type.ParkAndRide -> R.string.proximity_mode_parkandride
    is ProximityFilters.Type.RideSharingPark -> R.string.proximity_mode_ridesharingpark
    is ProximityFilters.Type.BikePark -> R.string.proximity_mode_bikepark
    is ProximityFilters.Type.BikeSharingStation -> R.string.proximity_mode_bikesharingstation
    is ProximityFilters.Type.KickScooterStation -> R.string.proximity_mode_kickscooter
    is ProximityFilters.Type.SecureBikePark -> R.string.proximity_mode_securebikepark
    is ProximityFilters.Type.BikeRentalAgency -> R.string.proximity_mode_bikerentalagency
    is ProximityFilters.Type.RideSharingStation -> R.string.proximity_mode_ridesharingstation
    is ProximityFilters.Type.PointOfSale -> R.string.proximity_mode_pointofsale
    is ProximityFilters.Type.RideSharingAd -> R.string.proximity_mode_ridesharing
    is ProximityFilters.Type.ChargingStation -> InfrastructureR.string.mode_charging_station
    is ProximityFilters.Type.TodZone -> R.string.proximity_mode_tod
    is ProximityFilters.Type.DisruptionPlace -> R.string.proximity_mode_constructions
    is ProximityFilters.Type.PointOfInterest -> InfrastructureR.string.poi_places
    is ProximityFilters.Type.GroupedPoint -> R.string.proximity_mode_group_point
}

/**
 * Returns the drawable for a type's icon, which is never null. GroupedPoint joins the three stop
 * types on the IsR stop-area icon, and ChargingStation reuses the car-sharing station drawable, so
 * those pairs share an icon and differ only in name and colour. RideSharingAd also draws its icon
 * from IsR, and every other type uses the core R class.
 */
@DrawableRes
fun ProximityFilters.Type.getIconRes(): Int = when (this) {
    is ProximityFilters.Type.FreeFloatingVehicle -> InfrastructureR.drawable.ic_mode_bike
    is ProximityFilters.Type.StopArea,
    is ProximityFilters.Type.StopPoint,
    is ProximityFilters.Type.GroupedPoint,
    is ProximityFilters.Type.ClusteredLineStopPoint -> IsR.drawable.ic_stoparea
    is ProximityFilters.Type.CarSharingStation -> InfrastructureR.drawable.ic_mode_carsharingstation
    is ProximityFilters.Type.Park -> InfrastructureR.drawable.ic_mode_park
    is ProximityFilters.Type.ParkAndRide -> InfrastructureR.drawable.ic_mode_parkandride
    is ProximityFilters.Type.RideSharingPark -> InfrastructureR.drawable.ic_mode_ride_sharing_park
    is ProximityFilters.Type.BikePark -> InfrastructureR.drawable.ic_mode_bike_park
    is ProximityFilters.Type.BikeSharingStation -> InfrastructureR.drawable.ic_mode_bikesharingstation
    is ProximityFilters.Type.KickScooterStation -> InfrastructureR.drawable.ic_kickscooter_station
    is ProximityFilters.Type.SecureBikePark -> InfrastructureR.drawable.ic_mode_secure_bike_park
    is ProximityFilters.Type.BikeRentalAgency -> InfrastructureR.drawable.ic_mode_bike_rental_agency
    is ProximityFilters.Type.RideSharingStation -> InfrastructureR.drawable.ic_mode_ridesharing_station
    is ProximityFilters.Type.PointOfSale -> InfrastructureR.drawable.ic_point_of_sale_black_24dp
    is ProximityFilters.Type.RideSharingAd -> IsR.drawable.ic_ridesharing_car
    is ProximityFilters.Type.ChargingStation -> InfrastructureR.drawable.ic_mode_carsharingstation
    is ProximityFilters.Type.TodZone -> InfrastructureR.drawable.ic_mode_tod
    is ProximityFilters.Type.DisruptionPlace -> InfrastructureR.drawable.ic_medium_construction
    is ProximityFilters.Type.PointOfInterest -> InfrastructureR.drawable.ic_mode_place
}

/**
 * Returns the tint colour resource, or null for StopArea, StopPoint, GroupedPoint,
 * ClusteredLineStopPoint and DisruptionPlace, so callers must handle a missing colour for those
 * five. For example, ChargingStation yields mode_charging_station while CarSharingStation yields
 * mode_carsharingstation, which keeps the two distinct despite their shared icon. PointOfInterest
 * takes its colour from the core R class, and the rest come from the design one.
 */
@ColorRes
fun ProximityFilters.Type.getColorRes(): Int? = when (this) {
    is ProximityFilters.Type.FreeFloatingVehicle -> DesignR.color.mode_bike
    is ProximityFilters.Type.StopArea,
    is ProximityFilters.Type.StopPoint,
    is ProximityFilters.Type.GroupedPoint,
    is ProximityFilters.Type.ClusteredLineStopPoint -> null
    is ProximityFilters.Type.CarSharingStation -> DesignR.color.mode_carsharingstation
    is ProximityFilters.Type.Park -> DesignR.color.mode_park
    is ProximityFilters.Type.ParkAndRide -> DesignR.color.mode_parkandride
    is ProximityFilters.Type.RideSharingPark -> DesignR.color.mode_ridesharing_park
    is ProximityFilters.Type.BikePark -> DesignR.color.mode_bike_park
    is ProximityFilters.Type.BikeSharingStation -> DesignR.color.mode_bikesharingstation
    is ProximityFilters.Type.KickScooterStation -> DesignR.color.mode_kickscooter
    is ProximityFilters.Type.SecureBikePark -> DesignR.color.mode_secure_bike_park
    is ProximityFilters.Type.BikeRentalAgency -> DesignR.color.mode_bike_rental_agency
    is ProximityFilters.Type.RideSharingStation -> DesignR.color.mode_ridesharingstation
    is ProximityFilters.Type.PointOfSale -> DesignR.color.poi_point_of_sale
    is ProximityFilters.Type.RideSharingAd -> DesignR.color.mode_ridesharing
    is ProximityFilters.Type.ChargingStation -> DesignR.color.mode_charging_station
    is ProximityFilters.Type.TodZone -> DesignR.color.mode_tod
    is ProximityFilters.Type.DisruptionPlace -> null
    is ProximityFilters.Type.PointOfInterest -> InfrastructureR.color.poi_place
}
