package com.calberio.webservice.core.data

/** A commercial mode as the server sends it. */
data class CommercialModeResponse(
    val id: String? = null,
    val name: String? = null,
    val color: String? = null,
)
