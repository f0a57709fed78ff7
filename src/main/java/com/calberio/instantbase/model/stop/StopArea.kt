package com.calberio.instantbase.model.stop

/**
 * A stop area as the stops search shows it (read from the server by Gson).
 */
class StopArea(
    var id: String = "",
    var name: String = ""
)
