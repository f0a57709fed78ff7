package com.calberio.model.core.data.network

/**
 * The app's transport network.
 */
class AppNetwork private constructor() {

    /**
     * An operator (brand) of the network, keyed by [id].
     */
    data class Operator(
        val id: String,
        val name: String,
    )
}
