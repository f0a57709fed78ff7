package com.calberio.model.core.data.serveractionsviews

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.type.StringResource

/**
 * Details of one bookable item (a car-sharing vehicle...): header data, labelled rows and its actions.
 */
data class ItemDetailInfo(
    val id: String,
    val operator: String?,
    val location: LatLng?,
    val imageURL: String?,
    val priceInfo: String?,
    val description: String?,
    val items: MutableList<DetailInfoItem>,
    val firstAction: Action?,
    val secondActions: List<Action>,
)

/** One labelled row of an [ItemDetailInfo]. */
data class DetailInfoItem(
    val label: StringResource,
    val value: StringResource,
)
