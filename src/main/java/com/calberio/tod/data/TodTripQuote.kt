package com.calberio.tod.data

import java.util.Date

/**
 * A trip offered for a transport-on-demand search.
 */
data class TodTripQuote(
    val id: String,
    val departure: Date,
    val arrival: Date,
)
