package com.calberio.feature.interop.batch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

/**
 * The push/in-app messaging service set up by the app at start.
 */
interface BatchSDK {

    /** Id of this installation, to find it in the service's console. */
    val channelId: String

    fun init(app: Application)

    fun onNewIntent(activity: Activity, intent: Intent?)

    fun setCustomUserId(userId: String?)

    fun displayDebugView(context: Context)
}
