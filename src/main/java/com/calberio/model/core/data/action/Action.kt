package com.calberio.model.core.data.action

/**
 * A button offered by a server-described screen: its [title] and whether it is the main ([Type.PRIMARY])
 * or a secondary one.
 */
data class Action(
    val title: String,
    val type: Type,
) {
    enum class Type { PRIMARY, SECONDARY }
}
