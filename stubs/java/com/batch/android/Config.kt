// Stand-in for the Batch SDK's configuration (com.batch.android, not served by any registry): keeps the
// API key and the advertising-id choice.
package com.batch.android

class Config(val apiKey: String) {

    var canUseAdvertisingID = true
        private set

    fun setCanUseAdvertisingID(canUse: Boolean) = apply { canUseAdvertisingID = canUse }
}
