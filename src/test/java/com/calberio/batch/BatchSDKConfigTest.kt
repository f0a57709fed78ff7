/*
 * Checks how BatchSDK configures the Batch library. The API key is chosen from the stored custom
 * server address, the deeplink interceptor handles navigate links, and the user id, installation
 * id and new intents are forwarded. The SDK and the preferences come from the global Koin
 * container, and the assertions read the values back from Batch's static state.
 */
package com.calberio.batch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import com.batch.android.Batch
import com.calberio.feature.interop.batch.BatchSDK
import com.`is`.android.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BatchSDKConfigTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val batchSdk: BatchSDK = GlobalContext.get().get()
    private val prefs: SharedPreferences = GlobalContext.get().get()

    private fun keyFor(address: String?): String {
        // Stores or removes the custom address, then runs init again so that the key reflects that
        // preference. It returns the key Batch was configured with.
        prefs.edit { if (address == null) remove(KEY_ADDRESS) else putString(KEY_ADDRESS, address) }
        batchSdk.init(app)
        return Batch.config!!.apiKey
    }

    @Test
    fun initUsesTheDevKeyOnlyForTheDevQaAndPreprodAddresses() {
        val devKey = app.getString(R.string.batch_dev_key)
        val prodKey = app.getString(R.string.batch_prod_key)
        for (res in listOf(R.string.server_address_default_dev, R.string.server_address_default_qa, R.string.server_address_default_preprod)) {
            assertEquals(devKey, keyFor(app.getString(res)))
        }
        // Any other address, such as a local one, and also no address at all, falls back to the
        // prod key.
        assertEquals(prodKey, keyFor("http://localhost:8080/"))
        assertEquals(prodKey, keyFor(null))
        // The advertising ID stays off. This is checked only after the last init, the one with no
        // address.
        assertFalse(Batch.config!!.canUseAdvertisingID)
    }

    @Test
    fun navigateDeeplinkOpensTheMainActivityOnTheNamedScreenOthersGiveNull() {
        batchSdk.init(app)
        val interceptor = Batch.Actions.deeplinkInterceptor!!

        val intent = interceptor.getIntent(app, "https://isapp/navigate/PLAN")!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("PLAN", intent.getStringExtra(BatchSDKConfig.FRAGMENT_NAVIGATION))
        // A link on another host with the same path gives no intent, so matching depends on the
        // host as well as the path.
        assertNull(interceptor.getIntent(app, "https://example.org/open/PLAN"))
        // No task stack is built, even for a link that does yield an intent.
        assertNull(interceptor.getTaskStackBuilder(app, "https://isapp/navigate/PLAN"))
    }

    @Test
    fun customUserIdChannelIdAndNewIntentReachBatch() {
        batchSdk.setCustomUserId("user-42")
        assertEquals("user-42", Batch.User.identifier)
        // The channel id is the installation ID Batch reports.
        assertEquals(Batch.User.getInstallationID(), batchSdk.channelId)

        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val intent = Intent(Intent.ACTION_VIEW)
        batchSdk.onNewIntent(activity, intent)
        assertEquals(intent, Batch.lastIntent)
    }

    private companion object {
        const val KEY_ADDRESS = "KEY_ADDRESS_IP_CUSTOM_2"
    }
}
