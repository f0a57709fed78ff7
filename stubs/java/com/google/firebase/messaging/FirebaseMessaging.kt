// Stand-in for the push-token part of Firebase Cloud Messaging, which no registry here serves and
// which needs Google's servers: it gives the app one push token per installation, kept in the
// stand-in's own preferences so a run can read it back.
package com.google.firebase.messaging

import android.content.Context
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    /** This installation's push token, made on first use. */
    val token: String
        get() {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().replace("-", "")
                .also { prefs.edit().putString(KEY, it).commit() }
        }

    companion object {
        private const val PREFS = "firebase_messaging_stand_in"
        private const val KEY = "token"

        @JvmStatic
        fun getInstance(context: Context) = FirebaseMessaging(context.applicationContext)
    }
}
