// Stand-in for the Batch SDK's deeplink interceptor interface (com.batch.android, not served by any
// registry): the app turns a deeplink into the intent or back stack to open.
package com.batch.android

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

interface BatchDeeplinkInterceptor {

    fun getIntent(context: Context, deeplink: String): Intent?

    fun getTaskStackBuilder(context: Context, deeplink: String): TaskStackBuilder?
}
