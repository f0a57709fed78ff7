package com.calberio.android.eticketing.repositories

import android.content.Context
import com.calberio.android.eticketing.R
import com.`is`.android.Parameters

/**
 * Ticketing account settings: the network (the app's) and user (from resources) the
 * ticketing routes are called for, and the profile chosen on the profile card (none until one is
 * chosen).
 */
class TicketingSettings(private val context: Context) {
    private val prefs = context.getSharedPreferences("ticketing_settings", Context.MODE_PRIVATE)

    val networkId: Int get() = Parameters.getNetwork(context)
    val userId: Int get() = context.resources.getInteger(R.integer.mticket_user_id)

    var profileId: Long?
        get() = prefs.getLong(KEY_PROFILE_ID, -1L).takeIf { it >= 0 }
        set(value) = prefs.edit().putLong(KEY_PROFILE_ID, value ?: -1L).apply()

    private companion object {
        const val KEY_PROFILE_ID = "profile_id"
    }
}
