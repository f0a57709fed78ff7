/*
 * Implements BatchSDK on top of the Batch SDK. init picks the dev or prod API key from the stored
 * server address and installs a deep-link interceptor that routes navigate links to
 * activityIntentClass. It then applies the config and registers the lifecycle helper. The
 * remaining members pass straight through to Batch.
 */
package com.calberio.batch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchDeeplinkInterceptor
import com.batch.android.Config
import com.calberio.feature.interop.batch.BatchSDK

class BatchSDKConfig(
    private val prefs: SharedPreferences,
    private val activityIntentClass: Class<Activity>
) : BatchSDK {

    /**
     * Exposes the Batch installation ID as the channel identifier.
     */
    override val channelId: String
        get() = Batch.User.getInstallationID()

    override fun displayDebugView(context: Context) {
        Batch.Debug.startDebugActivity(context)
    }

    override fun onNewIntent(
        activity: Activity,
        intent: Intent?
    ) {
        Batch.onNewIntent(activity, intent)
    }

    override fun setCustomUserId(userId: String?) {
        Batch.User.editor()
            .setIdentifier(userId)
            .save()
    }

    override fun init(app: Application) {
        // Reads the custom address key and falls back to the initial server address resource. A
        // device with no custom address is therefore judged by that initial address.
        val serverAddress = prefs.getServerAddress(app)

        // Only an exact match with the dev, QA or preprod default selects the dev key. Any other
        // value, including null or a custom address, uses the prod key.
        val isNotProdEnvironment =
            serverAddress == app.resources.getString(com.calberio.repository.core.R.string.server_address_default_dev) ||
                serverAddress == app.resources.getString(com.calberio.repository.core.R.string.server_address_default_qa) ||
                serverAddress == app.resources.getString(com.calberio.repository.core.R.string.server_address_default_preprod)

        val batchKey = if (isNotProdEnvironment) {
            app.resources.getString(R.string.batch_dev_key)
        } else {
            app.resources.getString(R.string.batch_prod_key)
        }
        // The interceptor is set before setConfig so it is already in place when Batch is
        // configured.
        Batch.Actions.setDeeplinkInterceptor(
            object : BatchDeeplinkInterceptor {
                override fun getIntent(
                    context: Context,
                    deeplink: String
                ): Intent? {
                    // Links that do not contain NAVIGATE_DEEPLINK return null, so this interceptor
                    // builds no intent for them.
                    val uri = if (deeplink.contains(NAVIGATE_DEEPLINK)) {
                        deeplink
                    } else {
                        return null
                    }
                    val lastPathSegment = Uri.parse(uri).lastPathSegment ?: return null
                    val intent = Intent(context.applicationContext, activityIntentClass)
                    intent.putExtra(FRAGMENT_NAVIGATION, lastPathSegment)
                    return intent
                }

                override fun getTaskStackBuilder(
                    context: Context,
                    deeplink: String
                ): TaskStackBuilder? = null
            }
        )
        // The advertising ID is never used, whichever key is chosen.
        Batch.setConfig(Config(batchKey).setCanUseAdvertisingID(false))

        app.registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }

    private fun SharedPreferences.getServerAddress(context: Context): String? =
        getString(
            "KEY_ADDRESS_IP_CUSTOM_2",
            context.getString(com.calberio.repository.core.R.string.server_address_initial)
        )

    companion object {
        const val NAVIGATE_DEEPLINK = "https://isapp/navigate"
        const val FRAGMENT_NAVIGATION = "MainCalbeRio.fragment.navigation"
    }
}
