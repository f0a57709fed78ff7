// Stand-in for the Batch SDK's event data (com.batch.android, not served by any registry): keeps the
// attributes put in it.
package com.batch.android

class BatchEventData {

    val attributes = linkedMapOf<String, String>()

    fun put(key: String, value: String) = apply { attributes[key] = value }
}
