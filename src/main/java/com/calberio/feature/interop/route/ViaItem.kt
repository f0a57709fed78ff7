package com.calberio.feature.interop.route

/**
 * The via step(s) of a route: a [label] (e.g. "Etapes"), the [text] shown (an address, or "2 étapes"),
 * the time spent there in seconds ([durationSeconds]) and how many steps it stands for ([count]).
 */
data class ViaItem(
    val label: String,
    val text: String,
    val durationSeconds: Int,
    val count: Int,
)
