/*
 * Builds the Android notification channel for booking notifications, at high importance, with its
 * title and description read from string resources through the supplied context.
 */
package com.calberio.maas.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.calberio.core.R
import com.calberio.core.data.notification.NotificationChannelBuilderInterface

class BookingNotificationChannelBuilder(private val context: Context) : NotificationChannelBuilderInterface {

    override fun createChannel(): NotificationChannel =
        NotificationChannel(
            MAAS_BOOKING_CHANNEL_ID,
            context.getString(R.string.maas_booking_notification_channel_title),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = context.getString(R.string.maas_booking_notification_channel_description) }

    companion object {
        /**
         * Posted booking notifications must use this same ID, since Android identifies a channel
         * by its ID and changing it creates a separate channel.
         */
        const val MAAS_BOOKING_CHANNEL_ID = "MAAS_BOOKING_CHANNEL"
    }
}
