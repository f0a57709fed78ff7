/*
 * Holds one provider's name and actions, with an optional header image, description and
 * primary-actions title.
 */
package com.calberio.maas.data.service.model

import com.calberio.model.core.data.action.Action

import kotlinx.collections.immutable.ImmutableList

data class ProviderItem(
    val name: String,
    val actions: ImmutableList<Action>,
    val description: Int?,
    val headerImage: String?,
    val primaryActionsTitle: Int?
)
