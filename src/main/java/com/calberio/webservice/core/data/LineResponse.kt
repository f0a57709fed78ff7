package com.calberio.webservice.core.data

import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes

/** A line as the server sends it. */
data class LineResponse(
    val operatorId: String? = null,
    val id: String? = null,
    val sname: String? = null,
    val lname: String? = null,
    val imageTimestamp: String? = null,
    val imageName: String? = null,
    val mode: String? = null,
    val color: String? = null,
    val textColor: String? = null,
    val scheduleSearchModes: List<String> = emptyList(),
    val favoriteModes: List<String> = emptyList(),
    val hasTwitter: Boolean = false,
    val commercialMode: CommercialModeResponse? = null,
)

/**
 * The line of the domain model.
 * @throws NullPointerException when the operator, id, short name, mode or colour is missing.
 * @throws IllegalArgumentException for an unknown mode.
 */
fun LineResponse.toLine(): Line = Line(
    operatorId = operatorId!!,
    id = id!!,
    sName = sname!!,
    lName = lname,
    imageTimestamp = imageTimestamp,
    imageName = imageName,
    mode = Modes.fromEnumNullable(mode)!!,
    color = color!!,
    textColor = textColor,
    scheduleSearchModes = scheduleSearchModes,
    favoriteModes = favoriteModes,
    codes = emptyList(),
    hasTwitter = hasTwitter,
    commercialMode = commercialMode?.let { CommercialMode(it.id!!, it.name!!, it.color!!) },
)
