package com.`is`.android.domain

import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions

/**
 * The disruptions board: per transport mode, the current and future disruptions of its lines.
 */
data class LinesDisruptionsResponse(val lines: List<TimeSortedLinesDisruptions>? = null)
