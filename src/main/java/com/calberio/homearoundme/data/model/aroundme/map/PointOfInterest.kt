/*
 * Models a point of interest shown on the around-me map, as both a MapItem and an
 * AroundMeItem.HasPoi. Its icon and colour are read from the poi subcategory through the core
 * transport helpers each time they are accessed, so two instances with different poi values can
 * look different.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getIconRes
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.PointOfInterestSubCategory

data class PointOfInterest(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
    override val poi: PointOfInterestSubCategory
) : MapItem(), AroundMeItem.HasPoi {

    /**
     * Every instance reports the PointOfInterest type class itself, whatever its poi or
     * categories.
     */
    override val type: Class<out ProximityFilters.Type>
        get() = ProximityFilters.Type.PointOfInterest::class.java

    @get:DrawableRes
    override val iconRes: Int
        get() = poi.getIconRes()

    @get:ColorRes
    override val colorRes: Int
        get() = poi.getColorRes()
}
