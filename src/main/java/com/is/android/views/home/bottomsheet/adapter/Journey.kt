package com.`is`.android.views.home.bottomsheet.adapter

import java.util.Date

/**
 * A favourite or recent journey as the home bottom sheet lists it.
 */
data class Journey(
    val from: String?,
    val to: String?,
    val date: Date?,
    val hasAlertDisruption: Boolean,
    val description: String?,
    val accessibilityDescription: String?,
)

/**
 * A journey of the home bottom sheet's second design (no alert icon).
 */
data class JourneyV2(
    val from: String?,
    val to: String?,
    val date: Date?,
    val description: String?,
)
