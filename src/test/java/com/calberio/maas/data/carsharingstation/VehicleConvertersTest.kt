/*
 * Robolectric tests for the extension functions that turn a Vehicle and its CarSharingStation into
 * the booking detail info and into a VehicleItem. The first test uses a fully filled vehicle to
 * fix the row order, labels, values, price text, operator and action split. The second test blanks
 * fields to check which rows are dropped and which texts fall back to empty strings. Labels come
 * from core string resources, and dates are formatted with the app's full date format string.
 */
package com.calberio.maas.data.carsharingstation

import com.calberio.core.R
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.Vehicle
import com.calberio.model.maas.data.carsharing.CarSharingStation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VehicleConvertersTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The two fixed timestamps keep the formatted start and end dates stable from run to run.
     */
    private val start = Date(1_700_000_000_000)
    private val end = Date(1_700_010_000_000)
    private val station = CarSharingStation("CarSharingBrand", LatLng(45.5, -73.6), "Station 1", "1 Main St", start, end)
    private val book = Action("Book", Action.Type.PRIMARY)
    /**
     * The currency is null, yet the price still comes out in euros below. The actions mix types so
     * that first-primary selection is tested, with a secondary action placed first.
     */
    private val vehicle = Vehicle(
        id = "v1", name = "AB-123", brand = "Brand", model = "Model", brandId = "carsharing", photo = "https://img/v1",
        description = "Compact", price = 12.5, currency = null, gearboxType = GearBoxType.MANUAL, type = "Electric",
        childSeat = true, utility = null, seats = 5,
        typeActions = listOf(Action("Later", Action.Type.SECONDARY), book, Action("Other", Action.Type.PRIMARY), Action("Report", Action.Type.SECONDARY)),
    )

    /**
     * Builds an expected detail row from a label resource and a plain text value.
     */
    private fun row(label: Int, value: String) = DetailInfoItem(StringResource(label), StringResource(value))

    @Test
    fun `vehicle details list their rows in order and keep the first primary action`() {
        val info = vehicle.toDetailItemInfo(context, station)
        // The expected dates use the same resource pattern as the converter, so the test does not
        // depend on the locale's date layout.
        val date = SimpleDateFormat(context.getString(R.string.maas_form_date_full_format))
        // Brand and model are joined with a space. The accessory row joins the vehicle type and
        // the child-seat text with a newline, and the null utility adds nothing.
        assertEquals(
            listOf(
                row(R.string.address, "1 Main St"),
                row(R.string.bikesharingstation_station_name_label, "Station 1"),
                row(R.string.maas_booking_start_date_title, date.format(start)),
                row(R.string.maas_booking_end_date_title, date.format(end)),
                row(R.string.maas_booking_vehicle_name_title, "Brand Model"),
                row(R.string.maas_booking_vehicle_id_title, "AB-123"),
                row(R.string.maas_booking_vehicle_gearbox_title, "Manual"),
                row(R.string.maas_booking_accessory_title, "Electric\nChild seat"),
                row(R.string.maas_booking_seats_number, "5"),
            ),
            info.items,
        )
        // With a null currency, 12.5 is formatted as euros with two decimals.
        assertEquals("€12.50", info.priceInfo)
        assertEquals("CarSharingBrand", info.operator)
        // "Later" is secondary and comes first, so the first primary action in the list, book, is
        // chosen rather than "Other".
        assertEquals(book, info.firstAction)
        // Only secondary actions are kept here. The primary "Other" is dropped even though it was
        // not picked as the first action.
        assertEquals(listOf("Later", "Report"), info.secondActions.map { it.title })

        val item = vehicle.toVehicleItem(context)
        // The VehicleItem carries "EUR" as currency even though the vehicle's currency is null.
        assertEquals(VehicleItem("v1", "Brand Model", "https://img/v1", "Manual", "EUR", 12.5, 5, "carsharing"), item)
    }

    @Test
    fun `missing parts are skipped or fall back`() {
        // Every optional field is cleared. The type is an empty string rather than null, and the
        // accessory flags are false, so no accessory row is expected.
        val bare = vehicle.copy(name = null, brand = null, model = null, price = null, gearboxType = null, type = "",
            childSeat = false, utility = false, seats = null, typeActions = emptyList())
        val info = bare.toDetailItemInfo(context, station.copy(address = null, name = null))
        // Of the nine rows, only the start date, end date and vehicle name remain. Rows whose
        // value is missing are skipped, but the vehicle name row is always present.
        assertEquals(
            listOf(R.string.maas_booking_start_date_title, R.string.maas_booking_end_date_title, R.string.maas_booking_vehicle_name_title),
            info.items.map { it.label.resId },
        )
        // With no brand and no model, the vehicle name row stays with an empty value.
        assertEquals("", info.items.last().value.text)
        assertNull(info.priceInfo)
        assertNull(info.firstAction)

        // The full name uses whichever of brand and model is present, without a stray space, and
        // "" when both are missing.
        assertEquals("Model", bare.copy(model = "Model").toVehicleItem(context).vehicleFullName)
        assertEquals("Brand", bare.copy(brand = "Brand").toVehicleItem(context).vehicleFullName)
        val item = bare.toVehicleItem(context)
        assertEquals("" to "", item.vehicleFullName to item.gearboxType)
        // A null gearbox gives "" in the item, and AUTOMATIC gives "Automatic".
        assertEquals("Automatic", bare.copy(gearboxType = GearBoxType.AUTOMATIC).toVehicleItem(context).gearboxType)
    }
}
