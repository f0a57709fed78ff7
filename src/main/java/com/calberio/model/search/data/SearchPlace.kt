package com.calberio.model.search.data

import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes

/**
 * A place found by the place search. [placeType] is its kind; [placeCode] the name of the kind the
 * server gave (for addresses, the kind worked out from the address type).
 */
data class SearchPlace(
    val id: String,
    val gisTypeId: Int?,
    val title: String,
    val placeCode: String,
    val placeType: PlaceType,
    val locality: String?,
    val cityCode: String? = null,
    val position: LatLng,
    val brand: AppNetwork.Operator?,
    val commercialModes: List<CommercialMode> = emptyList(),
    val lines: List<Line>,
    val modes: List<Modes>,
    val inseeCode: String? = null,
    val categoryId: String? = null,
) {
    enum class PlaceType {
        ADDRESS,
        CITY,
        SITE,
        STOPPLACE,
        STOPAREA,
        PARK,
        PARKANDRIDE,
        RIDESHARINGPARK,
        POINTOFSALE,
        POINTOFINTEREST,
        BIKESHARINGSTATION,
    }
}
