/*
 * Covers favourite places and their ISPlace conversions. Favourites of three place types are sent
 * through the app's Gson and read back, type ordinals are mapped to types, and places are
 * converted to and from the POI format and the new place format. The assertions pin down which
 * nested object supplies each favourite's city, postcode, position, modes and name.
 */
package com.`is`.android.favorites.domain

import com.calberio.instantbase.model.Place
import com.calberio.instantbase.model.poi.POI
import com.google.gson.Gson
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritePlaceTest {

    /**
     * Gives the ISPlace a name, a city and a position first, then lets build override or add
     * fields; the type is set on both the ISPlace and the favourite.
     */
    private fun favorite(type: ISPlace.Type, build: ISPlace.() -> Unit) = FavoritePlace().apply {
        data = ISPlace().apply { this.type = type; setName("Home"); setCity("Lyon"); setLat(45.7); setLon(4.8); build() }
        this.type = type
        picto = FavoritePlace.Icon.HOME
    }

    @Test
    fun `favourite places keep city, postcode, position, modes and name through the app's Gson`() {
        val gson = GlobalContext.get().get<Gson>()
        val address = favorite(ISPlace.Type.ADDRESS) { id = "a1"; address.postCode = "69001" }
        val stop = favorite(ISPlace.Type.STOPAREA) {
            id = "s1"
            stopArea = ISStopArea().apply {
                name = "Bellecour"; city = "Lyon 2"; postalCode = "69002"; lat = 45.75; lon = 4.83; modes = listOf("BUS", "METRO")
            }
        }
        val park = favorite(ISPlace.Type.PARK) { id = "p1"; park = ISPark().apply { city = "Villeurbanne"; lat = 45.77; lon = 4.88 } }

        // Each favourite is serialised and parsed back, so every assertion below checks what
        // survives the round trip.
        val places = listOf(address, stop, park).map { gson.fromJson(gson.toJson(it), FavoritePlace::class.java) }

        assertEquals(listOf("a1", "s1", "p1"), places.map { it.id })
        // The address takes the ISPlace city, while the stop area and the park each take the city
        // of their nested object.
        assertEquals(listOf("Lyon", "Lyon 2", "Villeurbanne"), places.map { it.city })
        // The park has no postcode of its own, so its value is null.
        assertEquals(listOf("69001", "69002", null), places.map { it.postCode })
        assertEquals(listOf(45.7 to 4.8, 45.75 to 4.83, 45.77 to 4.88), places.map { it.position.latitude to it.position.longitude })
        assertEquals(listOf(emptyList(), listOf("BUS", "METRO"), emptyList()), places.map { it.modes })
        // Only the stop area's name comes from its nested object; the other two keep the ISPlace
        // name "Home".
        assertEquals(listOf("Home", "Bellecour", "Home"), places.map { it.addressName })
        assertEquals(FavoritePlace.Icon.HOME, places[0].picto)
    }

    @Test
    fun `types by ordinal and places converted to and from ISPlace`() {
        assertEquals(ISPlace.Type.STOPAREA, ISPlace.Type.fromOrdinal(0))
        assertEquals(ISPlace.Type.PARK, ISPlace.Type.fromOrdinal(4))
        // An ordinal outside the enum, such as -1, falls back to ADDRESS.
        assertEquals(ISPlace.Type.ADDRESS, ISPlace.Type.fromOrdinal(-1))

        val place = Place().apply { type = "stoparea"; name = "Gare"; city = "Nantes"; lat = 47.2; lon = -1.5 }
        val isPlace = PlaceExtensions.toISPlace(POI(place))
        assertEquals(ISPlace.Type.STOP_AREA, isPlace.type)
        // The id is built from the type name and the coordinates, giving "STOP_AREA|47.2,-1.5".
        assertEquals("STOP_AREA|47.2,-1.5", isPlace.id)
        assertEquals("Gare" to "Nantes", isPlace.name to isPlace.city)

        isPlace.park = ISPark().apply { id = "park:9"; name = "P+R Nord"; city = "Orvault"; lat = 47.27; lon = -1.62 }
        val back = PlaceExtensions.fromISPlace(isPlace).data
        // With a park attached, the park supplies the id, name, city and position, while the type
        // stays the ISPlace type name.
        assertEquals(listOf("park:9", "STOP_AREA", "P+R Nord", "Orvault"), listOf(back.id, back.type, back.name, back.city))
        assertEquals(47.27 to -1.62, back.lat to back.lon)
    }

    @Test
    fun `the new place format maps its own type, unknown ones fall back to ADDRESS`() {
        val park = Place().apply { newtype = "PARK"; newid = "p2"; newname = "Parc"; newlat = 1.0; newlon = 2.0 }
        assertEquals(ISPlace.Type.PARK, PlaceExtensions.toNewISPlace(park).type)
        assertEquals(ISPlace.Type.STOP_AREA, PlaceExtensions.toNewISPlace(Place().apply { newtype = "STOPAREA" }).type)
        val odd = PlaceExtensions.toNewISPlace(Place().apply { newtype = "SPACESHIP"; newid = "x" })
        assertEquals(ISPlace.Type.ADDRESS to "x", odd.type to odd.id)
        assertNull(FavoritePlace().apply { data = ISPlace(); type = ISPlace.Type.CITY }.postCode)
    }
}
