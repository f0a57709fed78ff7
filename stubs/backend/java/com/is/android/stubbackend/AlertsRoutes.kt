/*
 * Registers the alerting and disruption endpoints on the stub server, with state loaded once from
 * the alerts data file and kept in local variables that the handlers share. Subscribers live in an
 * in-memory map keyed by generated ids. POST and PUT run the body's subscription changes through
 * apply, which returns an error message at the first change it cannot apply; POST then drops the
 * new subscriber and PUT keeps the old list. The disruptions board groups disruptions by the mode
 * of their lines and splits them by whether startDate has passed.
 */
package com.`is`.android.stubbackend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Line alerts (subscribers and their line and sub-network subscriptions) and the disruptions board,
 * from stubs/backend/data/alerts.json. Subscribers are created, changed and deleted for real.
 */
object AlertsRoutes {
    private const val NETWORK = "v3/networks/\\d+"

    fun register(backend: StubBackend) {
        val data = StubBackend.data("alerts").asJsonObject
        val lines = data.getAsJsonArray("lines").associateBy { it.asJsonObject["id"].asString }
        val subNetworks = data.getAsJsonArray("subNetworks").map { it.asString }.toSet()
        val disruptions = data.getAsJsonArray("disruptions").map { it.asJsonObject }
        val subscribers = mutableMapOf<String, MutableList<JsonObject>>()
        val media = mutableMapOf<String, JsonElement?>()
        var nextId = 1

        fun answer(id: String) = StubBackend.Response.json(
            mapOf("id" to id, "media" to media[id], "subscriptions" to subscribers.getValue(id))
        )

        // Applies the body's subscription changes; a message when one names an unknown line or sub-network.
        fun apply(subscriptions: MutableList<JsonObject>, body: JsonObject): String? {
            body.getAsJsonArray("subscriptions")?.forEach { element ->
                val change = element.asJsonObject
                val id = change.text("id") ?: return "Subscription without id"
                val type = change.text("type")
                val known = if (type == "SUB_NETWORK") id in subNetworks else id in lines
                if (!known) return "Unknown $type $id"
                val current = subscriptions.firstOrNull { it.text("id") == id && it.text("type") == type }
                when (change.text("action")) {
                    "ADD" -> {
                        subscriptions.remove(current)
                        subscriptions += JsonObject().apply {
                            addProperty("id", id)
                            addProperty("type", type)
                            addProperty("status", "ENABLED")
                            if (type == "LINE") add("line", lines.getValue(id))
                            change["schedules"]?.let { add("schedules", it) }
                        }
                    }
                    "DELETE" -> subscriptions.remove(current)
                    else -> current?.apply {
                        when (change.text("action")) {
                            "ENABLE" -> addProperty("status", "ENABLED")
                            "DISABLE" -> addProperty("status", "DISABLED")
                            else -> change.text("status")?.let { addProperty("status", it) }
                        }
                        change["schedules"]?.let { add("schedules", it) }
                    } ?: return "Not subscribed to $type $id"
                }
            }
            return null
        }

        backend.on("POST", "/$NETWORK/alerting/subscribers") { request ->
            val id = "subscriber-${nextId++}"
            subscribers[id] = mutableListOf()
            media[id] = request.json().asJsonObject["media"]
            val error = apply(subscribers.getValue(id), request.json().asJsonObject)
            if (error != null) {
                subscribers.remove(id)
                StubBackend.Response.json(mapOf("error" to error), 400)
            } else answer(id)
        }
        backend.on("GET", "/$NETWORK/alerting/subscribers/([^/]+)") { request ->
            val id = request.groups[0]
            if (id in subscribers) answer(id) else StubBackend.Response.notFound()
        }
        backend.on("PUT", "/$NETWORK/alerting/subscribers/([^/]+)") { request ->
            val id = request.groups[0]
            val subscriptions = subscribers[id] ?: return@on StubBackend.Response.notFound()
            // Changes apply to a copy, so a rejected body changes nothing.
            val changed = subscriptions.map { it.deepCopy() }.toMutableList()
            val error = apply(changed, request.json().asJsonObject)
            if (error != null) return@on StubBackend.Response.json(mapOf("error" to error), 400)
            subscribers[id] = changed
            request.json().asJsonObject["media"]?.let { media[id] = it }
            answer(id)
        }
        backend.on("DELETE", "/$NETWORK/alerting/subscribers/([^/]+)") { request ->
            if (subscribers.remove(request.groups[0]) != null) StubBackend.Response(204)
            else StubBackend.Response.notFound()
        }

        val now = { Date() }
        fun started(disruption: JsonObject) = disruption.text("startDate")
            ?.let { !SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(it)!!.after(now()) } ?: true

        backend.on("GET", "/$NETWORK/disruptions/board") {
            val modes = lines.values.map { it.asJsonObject.text("mode") }.distinct()
            StubBackend.Response.json(mapOf("lines" to modes.map { mode ->
                val ofMode = disruptions.filter { disruption ->
                    disruption.getAsJsonArray("lineIds").any { lines[it.asString]?.asJsonObject?.text("mode") == mode }
                }
                mapOf(
                    "mode" to mode,
                    "currentDisruptions" to ofMode.filter(::started),
                    "futureDisruptions" to ofMode.filterNot(::started),
                )
            }))
        }
        backend.on("GET", "/$NETWORK/disruptions/lines") { request ->
            val ids = request.query["lines"].orEmpty().split('|').filter { it.isNotEmpty() }
            ids.firstOrNull { it !in lines }?.let {
                return@on StubBackend.Response.json(mapOf("error" to "Unknown line $it"), 404)
            }
            StubBackend.Response.json(mapOf("disruptions" to ids.map { id ->
                mapOf("lineId" to id, "disruptions" to disruptions.filter { d ->
                    d.getAsJsonArray("lineIds").any { it.asString == id }
                })
            }))
        }
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonArray.associateBy(key: (JsonElement) -> String) = associate { key(it) to it }
}
