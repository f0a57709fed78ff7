/*
 * Checks how a place response, parsed by Gson from JSON text, is turned into a SearchPlace by
 * toPlace, given a map of operators by id. Each test builds the response from a JSON string and
 * converts it with the shared brands map. It then compares either the whole SearchPlace or a
 * one-line summary of its key fields. The tests cover stop areas with valid and invalid nested
 * entries, each other kind of place, the mapping of address type strings, and the two failure
 * paths of the conversion.
 */
package com.calberio.repository.searchplace.data.model

import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.search.data.SearchPlace
import com.calberio.model.search.data.SearchPlace.PlaceType
import com.calberio.webservice.core.data.place.AddressResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PlaceResponseTest {

    /**
     * Operator lookup passed to every conversion; a place whose operatorId is OP1 gets this
     * operator as its brand, and the summaries print its id.
     */
    private val brands = mapOf("OP1" to AppNetwork.Operator("OP1", "Brand"))

    /**
     * Parses with a fresh Gson and converts at once, so a test sees only the final SearchPlace,
     * never the raw response.
     */
    private fun place(json: String) = Gson().fromJson(json, PlaceResponse::class.java).toPlace(brands)

    /**
     * Joins type, code, title, locality, brand id, category id and position with spaces; absent
     * values print as null, as in the CITY row where neither brand nor category is set.
     */
    private fun SearchPlace.summary() =
        "$placeType $placeCode $title $locality ${brand?.id} $categoryId ${position.latitude},${position.longitude}"

    @Test
    fun `a stop area keeps its good commercial modes, lines and modes, and logs the bad ones`() {
        // Three entries are expected to be dropped: the second commercial mode has only an id,
        // SPACESHIP is not a known mode, and line L9 has only an id.
        val place = place(
            """{"id":"p1","gisTypeId":2,"type":"STOPAREA","stopArea":{"name":"Gare","city":"Ville","postalCode":"75000",
            "lat":1,"lon":2,"operatorId":"OP1","commercialModes":[{"id":"Mode:Bus","name":"Bus","color":"F00"},{"id":"x"}],
            "modes":["BUS","SPACESHIP"]},"lines":[{"operatorId":"OP1","id":"L1","sname":"1","mode":"BUS","color":"F00"},{"id":"L9"}]}"""
        )
        // lines is taken from the result itself, because the line objects are checked by id just
        // below rather than rebuilt here.
        assertEquals(
            SearchPlace(
                id = "p1", gisTypeId = 2, title = "Gare", placeCode = "STOPAREA", placeType = PlaceType.STOPAREA,
                locality = "Ville", cityCode = "75000", position = LatLng(1.0, 2.0), brand = brands["OP1"],
                commercialModes = listOf(CommercialMode("Mode:Bus", "Bus", "F00")), lines = place.lines, modes = listOf(Modes.BUS)
            ), place
        )
        assertEquals(listOf("L1"), place.lines.map { it.id })
        // Three is one log per dropped entry: the bare commercial mode, the unknown mode and the
        // incomplete line.
        assertEquals(3, ShadowLog.getLogs().count { it.msg.startsWith("Failed to parse") })
    }

    @Test
    fun `every other kind of place`() {
        // Name, city, position and operator fields, spliced into several of the JSON objects
        // below.
        val at = """"name":"N","city":"C","lat":1,"lon":2,"operatorId":"OP1""""
        // Expected summaries are in the same order as the JSON inputs. A response with only an
        // address of type Municipality becomes a CITY. The rideSharingStation case reads its
        // locality from its nested address (Lyon), not from city. Point of sale and bike sharing
        // station leave locality null despite their city field. The point of interest takes its
        // category from subCategory and its position from coordinates.
        assertEquals(
            listOf(
                "CITY CITY Paris Paris null null 3.0,4.0",
                "PARK PARK N C OP1 null 1.0,2.0",
                "PARKANDRIDE PARKANDRIDE N C OP1 null 1.0,2.0",
                "RIDESHARINGPARK RIDESHARINGPARK N C OP1 null 1.0,2.0",
                "RIDESHARINGPARK RIDESHARINGPARK N Lyon OP1 null 1.0,2.0",
                "POINTOFSALE POINTOFSALE N null OP1 null 1.0,2.0",
                "POINTOFINTEREST POINTOFINTEREST Musée C null museum 5.0,6.0",
                "BIKESHARINGSTATION BIKESHARINGSTATION N null OP1 null 1.0,2.0",
            ),
            listOf(
                """{"id":"a","address":{"name":"Paris","type":"Municipality","city":"Paris","lat":3,"lon":4,"modes":["METRO"]}}""",
                """{"id":"b","type":"PARK","park":{$at}}""",
                """{"id":"c","type":"PARKANDRIDE","parkAndRide":{$at}}""",
                """{"id":"d","type":"RIDESHARINGPARK","rideSharingPark":{$at}}""",
                """{"id":"e","type":"RIDESHARINGPARK","rideSharingStation":{$at,"address":{"city":"Lyon"}}}""",
                """{"id":"f","type":"POINTOFSALE","pointOfSale":{$at}}""",
                """{"id":"g","type":"POINTOFINTEREST","pointOfInterest":{"name":"Musée","city":"C","subCategory":{"id":"museum"},"coordinates":{"lat":5,"lon":6}}}""",
                """{"id":"h","type":"BIKESHARINGSTATION","bikeSharingStation":{$at}}""",
            ).map { place(it).summary() }
        )
    }

    @Test
    fun `address types, a null place and a place of no kind`() {
        // tourism and poi give SITE, city and Administrative_Region give CITY, StopPlace and
        // stop_area keep their stop kinds, and both an unknown type (street) and a null type fall
        // back to ADDRESS.
        assertEquals(
            listOf(PlaceType.SITE, PlaceType.CITY, PlaceType.CITY, PlaceType.SITE, PlaceType.STOPPLACE, PlaceType.STOPAREA, PlaceType.ADDRESS, PlaceType.ADDRESS),
            listOf("tourism", "city", "Administrative_Region", "poi", "StopPlace", "stop_area", "street", null)
                .map { convertAddressType(AddressResponse(type = it)) }
        )
        // toPlace is callable on a nullable receiver, but on null it is expected to throw
        // NullPointerException rather than return.
        assertThrows(NullPointerException::class.java) { (null as PlaceResponse?).toPlace(brands) }
        // A response with an id but no place kind and no address cannot be converted, and the
        // exception carries this exact message.
        assertEquals("Could not get the place item", assertThrows(Exception::class.java) { PlaceResponse(id = "x").toPlace(brands) }.message)
    }
}
