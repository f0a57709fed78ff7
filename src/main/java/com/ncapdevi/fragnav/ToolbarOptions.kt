package com.ncapdevi.fragnav

/**
 * What a [NavigationFragment] shows in the host's toolbar: a [title] (the host's label when null)
 * and, when [onActionIconListener] is set, an up icon that calls it.
 */
data class ToolbarOptions(
    val title: String? = null,
    val onActionIconListener: (() -> Unit)? = null,
)
