/*
 * Checks that the high-importance booking notification channel already exists, with its title and
 * description strings, once the Robolectric application has started, without the test creating it.
 */
package com.calberio.maas.notifications

import android.app.NotificationManager
import com.calberio.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookingNotificationChannelTest {

    @Test
    fun `the booking channel is created at start`() {
        val app = RuntimeEnvironment.getApplication()
        // The channel is read straight from the system service. It is expected to have been
        // registered during application start.
        val channel = app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel(BookingNotificationChannelBuilder.MAAS_BOOKING_CHANNEL_ID)
        assertEquals(app.getString(R.string.maas_booking_notification_channel_title), channel.name)
        assertEquals(app.getString(R.string.maas_booking_notification_channel_description), channel.description)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }
}
