// Stand-in for the Batch SDK's user data editor (com.batch.android, not served by any registry): changes
// are applied to Batch.User on save(), and dropped when the installation is opted out.
package com.batch.android

class BatchUserDataEditor internal constructor() {

    private val changes = mutableListOf<() -> Unit>()

    fun setIdentifier(identifier: String?) = apply { changes += { Batch.User.identifier = identifier } }

    fun clearTagCollection(collection: String) = apply {
        changes += { Batch.User.tagCollections.remove(collection) }
    }

    fun addTag(collection: String, tag: String) = apply {
        changes += { Batch.User.tagCollections[collection] = Batch.User.tagCollections[collection].orEmpty() + tag }
    }

    fun save() {
        if (!Batch.isOptedOut) changes.forEach { it() }
        changes.clear()
    }
}
