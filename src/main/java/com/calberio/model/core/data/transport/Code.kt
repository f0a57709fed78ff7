package com.calberio.model.core.data.transport

/**
 * An identifier of a line in another system (e.g. type "source", value "L12").
 */
data class Code(
    val type: String,
    val value: String,
)
