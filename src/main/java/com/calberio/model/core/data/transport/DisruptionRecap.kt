package com.calberio.model.core.data.transport

/**
 * Summary of the disruptions on a line: how many, and the highest severity among them.
 */
data class DisruptionRecap(
    val count: Int,
    val highestSeverity: String?,
)
