package com.calberio.homearoundme.data.model.aroundme.map

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork

/** A place drawn on the around-me map: where it is, its kind ([type]), and its marker icon and colour. */
abstract class MapItem {
    abstract val id: String
    abstract val latLng: LatLng
    abstract val brand: AppNetwork.Operator?
    abstract val categories: List<ProximityFilters.Category>
    abstract val type: Class<out ProximityFilters.Type>

    @get:DrawableRes
    abstract val iconRes: Int

    /** Null: the marker keeps the icon's own colours. */
    @get:ColorRes
    abstract val colorRes: Int?
}
