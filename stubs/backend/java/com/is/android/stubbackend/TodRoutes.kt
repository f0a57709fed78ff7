/*
 * Serves one line from the TOD data, without directions unless withDirections=true.
 */
package com.`is`.android.stubbackend

import com.google.gson.JsonObject

/** Transport on demand: lines with their directions and stop points (stubs/backend/data/tod.json), the TOD form. */
fun todRoutes(backend: StubBackend) {
    val data = StubBackend.data("tod").asJsonObject
    val lines = data.getAsJsonArray("lines").map { it.asJsonObject }
    backend.on("GET", "/lines/([^/]+)") { request ->
        lines.firstOrNull { it["id"].asString == request.groups[0] }?.let { line ->
            val answer = line.deepCopy()
            if (request.query["withDirections"] != "true") answer.remove("directions")
            StubBackend.Response(200, answer.toString())
        } ?: StubBackend.Response.notFound()
    }
    backend.on("GET", "/tod/form") { StubBackend.Response(200, data.getAsJsonObject("form").toString()) }
}
