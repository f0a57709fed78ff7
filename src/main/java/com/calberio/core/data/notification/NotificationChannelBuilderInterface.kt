package com.calberio.core.data.notification

import android.app.NotificationChannel

/** Builds one notification channel of the app; the application registers every bound builder at start. */
interface NotificationChannelBuilderInterface {
    fun createChannel(): NotificationChannel
}
