package com.calberio.authentication.ui.profile

import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.profile.ProfileCard
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ncapdevi.fragnav.NavigationFragment
import kotlin.reflect.KClass

/**
 * A feature's part of the profile screen: the cards it adds (an error adds none), which cards are
 * its own, the adapter delegates drawing them, and its place among the features.
 */
interface ProfileCardDelegate {
    suspend fun getAdapterItems(): Result<ProfileCard>
    fun getFilter(item: ProfileCard): Boolean
    fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<ProfileCard>>>
    fun getType(): KClass<out ProfileCard>
    fun order(): Int
}
