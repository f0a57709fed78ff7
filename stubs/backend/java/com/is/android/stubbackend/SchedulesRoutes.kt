/*
 * Registers schedule lookups on the stub server that filter the lines and stop areas of the
 * schedules data file in memory. Text search compares accent-stripped, lowercased strings, and a
 * missing or unparsable limit returns every match.
 */
package com.`is`.android.stubbackend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.Normalizer

/**
 * Schedules: lines searched by modes ("a|b"), context, text, school lines and limit; lines with
 * disruptions; the lines of a locality; stop areas of a search context; all lines
 * (stubs/backend/data/schedules.json).
 */
fun schedulesRoutes(backend: StubBackend) {
    val data = StubBackend.data("schedules").asJsonObject
    val lines = data.getAsJsonArray("lines").map { it.asJsonObject }
    val stopAreas = data.getAsJsonArray("stopAreas").map { it.asJsonObject }

    fun norm(text: String?) = Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD)
        .replace(Regex("\\p{M}"), "").lowercase()

    fun JsonObject.strings(name: String) = getAsJsonArray(name)?.map { it.asString }.orEmpty()

    fun JsonObject.matches(search: String?, vararg fields: String) =
        search.isNullOrEmpty() || fields.any { has(it) && norm(get(it).asString).contains(norm(search)) }

    fun searchLines(query: Map<String, String>): List<JsonObject> {
        val modes = query["modes"].orEmpty().split('|').filter { it.isNotEmpty() }
        return lines.filter { line ->
            (modes.isEmpty() || line["mode"].asString in modes) &&
                (query["contextType"].isNullOrEmpty() || query["contextType"] in line.strings("contexts")) &&
                (query["scholar"] != "false" || !line["scholar"].asBoolean) &&
                line.matches(query["search"], "sname", "lname")
        }.take(query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
    }

    fun answer(name: String, items: List<JsonObject>) =
        StubBackend.Response(200, JsonObject().apply { add(name, JsonArray().apply { items.forEach(::add) }) }.toString())

    backend.on("GET", "/schedules/lines") { answer("lines", searchLines(it.query)) }
    backend.on("GET", "/schedules/lines/disruptions") {
        answer("lines", searchLines(it.query.filterKeys { key -> key == "modes" || key == "search" }))
    }
    backend.on("GET", "/schedules/localities/([^/]+)/lines") { request ->
        val found = lines.filter { request.groups[0] in it.strings("localities") }
        if (found.isEmpty()) StubBackend.Response.notFound() else answer("lines", found)
    }
    backend.on("GET", "/schedules/stopareas") { request ->
        val ofContext = stopAreas.filter { request.query["contextType"] in it.strings("contexts") }
        if (ofContext.isEmpty()) return@on StubBackend.Response.notFound()
        answer("stopAreas", ofContext.filter { it.matches(request.query["search"], "name") }
            .take(request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE))
    }
    backend.on("GET", "/schedules/lines/all") { request ->
        StubBackend.Response(200, JsonArray().apply {
            lines.filter { request.query["scholar"] == "1" || !it["scholar"].asBoolean }.forEach(::add)
        }.toString())
    }
}
