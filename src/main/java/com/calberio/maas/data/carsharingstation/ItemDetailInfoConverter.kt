/*
 * Builds the detail view for one vehicle at a car-sharing station, mixing station data (operator,
 * location, address, name, booking dates) with the vehicle's own fields. Each row is a label and
 * value pair. Rows are appended in a fixed order, and that order is the order they are shown in.
 * Optional rows are skipped when their source is null or empty. Of the vehicle's actions, the
 * first PRIMARY one becomes the main action and every SECONDARY one is kept in list order.
 */
package com.calberio.maas.data.carsharingstation

import android.content.Context

import com.calberio.core.R
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.Vehicle
import com.calberio.model.maas.data.carsharing.CarSharingStation
import com.calberio.sdk.tools.Formats
import com.`is`.android.sharedextensions.toString
import com.`is`.android.sharedextensions.isNotEmpty

internal fun Vehicle.toDetailItemInfo(
    context: Context,
    carSharingStation: CarSharingStation
): ItemDetailInfo {
    // priceInfo stays null when the vehicle has no price. When it has a price but no currency,
    // "EUR" is used for formatting. The finished row list is copied into a mutable list.
    return ItemDetailInfo(
        id = this.id,
        operator = carSharingStation.brand,
        location = carSharingStation.latLng,
        imageURL = photo,
        priceInfo = price?.let { price -> Formats.formatPrice(price = price, currency = currency ?: "EUR") },
        description = description,
        items = buildList<DetailInfoItem> {
            // The address row appears only when the station has an address. The station-name row
            // below follows the same rule.
            carSharingStation.address?.let { address ->
                add(
                    DetailInfoItem(
                        label = StringResource(R.string.address),
                        value = StringResource(value = address)
                    )
                )
            }
            carSharingStation.name?.let { name ->
                add(
                    DetailInfoItem(
                        label = StringResource(R.string.bikesharingstation_station_name_label),
                        value = StringResource(value = name)
                    )
                )
            }
            // The start and end date rows are always added. Both are formatted with a pattern read
            // from the Context's resources on each call.
            add(
                DetailInfoItem(
                    label = StringResource(R.string.maas_booking_start_date_title),
                    value = StringResource(
                        value = carSharingStation.startDate.toString(
                            pattern = context.getString(
                                R.string.maas_form_date_full_format
                            )
                        )
                    )
                )
            )
            add(
                DetailInfoItem(
                    label = StringResource(R.string.maas_booking_end_date_title),
                    value = StringResource(
                        value = carSharingStation.endDate.toString(
                            pattern = context.getString(
                                R.string.maas_form_date_full_format
                            )
                        )
                    )
                )
            )
            // This row is always added. With brand "A" and model "B" the value is "A B". With only
            // one of them, the value is that one alone. With neither, listOfNotNull is empty and
            // the value is "".
            add(
                DetailInfoItem(
                    label = StringResource(R.string.maas_booking_vehicle_name_title),
                    value = StringResource(
                        value = listOfNotNull(
                            brand,
                            model
                        ).joinToString(" ")
                    )
                )
            )
            // The vehicle's own name fills the vehicle-ID row. It is separate from the station
            // name used above.
            name?.let { name ->
                add(
                    DetailInfoItem(
                        label = StringResource(R.string.maas_booking_vehicle_id_title),
                        value = StringResource(value = name)
                    )
                )
            }
            // The when has no else branch, so it must cover every GearBoxType value. A new enum
            // entry will not compile until it is handled here.
            gearboxType?.let { gearboxType ->
                add(
                    DetailInfoItem(
                        label = StringResource(R.string.maas_booking_vehicle_gearbox_title),
                        value = StringResource(
                            value = when (gearboxType) {
                                GearBoxType.AUTOMATIC -> context.getString(R.string.maas_booking_vehicle_gearbox_automatic)
                                GearBoxType.MANUAL -> context.getString(R.string.maas_booking_vehicle_gearbox_manuel)
                            }
                        )
                    )
                )
            }
            // Up to three accessory strings are collected and shown together in one row. For
            // example, an empty type with childSeat true and utility null gives the single
            // child-seat text.
            val accessory: List<String> = buildList {
                if (type.isNotEmpty()) add(element = type)
                // The comparison with true treats a null childSeat or utility as absent.
                if (childSeat == true) add(element = context.getString(R.string.maas_booking_vehicle_child_seat))
                if (utility == true) add(element = context.getString(R.string.maas_booking_vehicle_utility))
            }
            // When no accessory applies, the row is left out entirely rather than shown empty.
            if (accessory.isNotEmpty()) {
                add(
                    element = DetailInfoItem(
                        label = StringResource(value = R.string.maas_booking_accessory_title),
                        value = StringResource(
                            value = accessory.joinToString(separator = "\n")
                        )
                    )
                )
            }
            seats?.let { seats ->
                add(
                    DetailInfoItem(
                        label = StringResource(R.string.maas_booking_seats_number),
                        value = StringResource(value = seats.toString())
                    )
                )
            }
        }.toMutableList(),
        firstAction = typeActions.firstOrNull { action -> action.type == Action.Type.PRIMARY },
        secondActions = typeActions.filter { action -> action.type == Action.Type.SECONDARY }
    )
}
