/*
 * Checks the resource extension functions of the around-me filter types and of PointOfInterest.
 * The Type objects are found by reflection over the nested classes of ProximityFilters.Type, each
 * read through its static INSTANCE field. A newly added object type is therefore checked without
 * editing the test, but it changes the expected count.
 */
package com.calberio.homearoundme.data.type

import androidx.core.content.ContextCompat
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getIconRes
import com.calberio.homearoundme.data.model.aroundme.map.PointOfInterest
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TypeExtTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * getField fails for any nested class that has no INSTANCE field, so every nested class must
     * be an object.
     */
    private val types = ProximityFilters.Type::class.java.declaredClasses
        .map { it.getField("INSTANCE").get(null) as ProximityFilters.Type }

    @Test
    fun `every around-me type has a name, an icon and, but for stops, groups and works, a colour`() {
        assertEquals(21, types.size)
        val uncoloured = setOf(ProximityFilters.Type.StopArea, ProximityFilters.Type.StopPoint, ProximityFilters.Type.ClusteredLineStopPoint,
            ProximityFilters.Type.GroupedPoint, ProximityFilters.Type.DisruptionPlace)
        types.forEach { type ->
            assertTrue(app.getString(type.getNameRes()).isNotBlank())
            assertNotNull(ContextCompat.getDrawable(app, type.getIconRes()))
            val colour = type.getColorRes()
            // The type's name is the failure message. A colour is null exactly for the types in
            // the set above.
            assertEquals(type.toString(), type in uncoloured, colour == null)
            // Resolving the id makes the test fail on a colour resource that does not exist.
            colour?.let { ContextCompat.getColor(app, it) }
        }
        // GroupedPoint shares the stop area icon but has a name of its own, while
        // ClusteredLineStopPoint shares the stop area name.
        assertEquals(ProximityFilters.Type.StopArea.getIconRes(), ProximityFilters.Type.GroupedPoint.getIconRes())
        assertNotEquals(ProximityFilters.Type.StopArea.getNameRes(), ProximityFilters.Type.GroupedPoint.getNameRes())
        assertEquals(ProximityFilters.Type.StopArea.getNameRes(), ProximityFilters.Type.ClusteredLineStopPoint.getNameRes())
    }

    @Test
    fun `a point of interest takes its icon and colour from its subcategory`() {
        val health = PointOfInterest("1", LatLng(48.85, 2.35), null, poi = PointOfInterestSubCategory.HEALTH)
        val sport = health.copy(poi = PointOfInterestSubCategory.SPORT)
        // type holds the Type class itself, not its INSTANCE.
        assertEquals(ProximityFilters.Type.PointOfInterest::class.java, sport.type)
        assertEquals(PointOfInterestSubCategory.HEALTH.getIconRes() to PointOfInterestSubCategory.HEALTH.getColorRes(), health.iconRes to health.colorRes)
        assertNotEquals(health.iconRes, sport.iconRes)
        // Resolved colour values are compared, because two different resource ids could hold the
        // same colour.
        assertNotEquals(ContextCompat.getColor(app, health.colorRes), ContextCompat.getColor(app, sport.colorRes))
    }
}
