package com.calberio.instantbase.model

/**
 * A part of the network (a group of lines) that alerts can be subscribed to.
 */
data class SubNetwork(val id: String)
