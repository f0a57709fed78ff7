package com.calberio.webservice.core.data.place

/** An address found by the place search (also the address of a ride-sharing station). */
data class AddressResponse(
    val name: String? = null,
    val type: String? = null,
    val city: String? = null,
    val postCode: String? = null,
    val inseeCode: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val modes: List<String> = emptyList(),
)
