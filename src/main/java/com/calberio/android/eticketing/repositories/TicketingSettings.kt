package com.calberio.android.eticketing.repositories

import android.content.Context
import com.calberio.android.eticketing.R

/**
 * Ticketing account settings: the network and user the ticketing routes are called for (defaults
 * from resources) and the profile chosen on the profile card (none until one is chosen).
 */
class TicketingSettings(context: Context) {
    private val prefs = context.getSharedPreferences("ticketing_settings", Context.MODE_PRIVATE)
    private val resources = context.resources

    val networkId: Int get() = prefs.getInt(KEY_NETWORK_ID, resources.getInteger(R.integer.mticket_network_id))
    val userId: Int get() = prefs.getInt(KEY_USER_ID, resources.getInteger(R.integer.mticket_user_id))

    var profileId: Long?
        get() = prefs.getLong(KEY_PROFILE_ID, -1L).takeIf { it >= 0 }
        set(value) = prefs.edit().putLong(KEY_PROFILE_ID, value ?: -1L).apply()

    private companion object {
        const val KEY_NETWORK_ID = "network_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_PROFILE_ID = "profile_id"
    }
}
