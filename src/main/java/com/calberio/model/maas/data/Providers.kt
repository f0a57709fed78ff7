package com.calberio.model.maas.data

/**
 * The mobility service providers of the network as the server lists them: the linkable [providers],
 * the [externalServices] only opened in a web page and the [proServices] looked up by MSP id.
 */
data class Providers(
    val providers: List<Provider>,
    val externalServices: List<ExternalService>,
    val proServices: List<Provider>,
)

/** A partner service that has no account to link. */
data class ExternalService(
    val id: String,
    val name: String,
    val logoUrl: String,
)
