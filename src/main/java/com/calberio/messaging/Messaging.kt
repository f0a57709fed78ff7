package com.calberio.messaging

import android.content.Context
import com.calberio.log.Timber
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's access to the push service: the device's push token, null when it cannot be had.
 */
class Messaging(private val context: Context) {
    suspend fun getToken(): String? = withContext(Dispatchers.IO) {
        try {
            FirebaseMessaging.getInstance(context).token
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }
}
