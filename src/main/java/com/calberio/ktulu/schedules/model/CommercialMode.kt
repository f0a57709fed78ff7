package com.calberio.ktulu.schedules.model

/**
 * Commercial mode of a line or stop (e.g. id "Mode:Bus", name "Bus", color "#FF0000").
 */
data class CommercialMode(
    val id: String,
    val name: String,
    val color: String,
)
