/*
 * Registers ticketing endpoints on the stub server over state loaded from the ticketing data file
 * and changed in place. Online and offline validation both go through validate, which finds the
 * user's contract and refuses with 409 when it is consumed or short of tickets (passes skip the
 * count). It then updates the contract's counters and status and appends a validation with an id
 * of V101, V102 and so on. The offline route trims that answer to the two ids. New profiles get id
 * 100 plus the list's size at that moment.
 */
package com.`is`.android.stubbackend

import com.`is`.android.stubbackend.StubBackend.Response
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Ticketing endpoints (state from data/ticketing.json): the user's contracts (of one profile, or
 * those without profile when none is given), their validations
 * (online and offline: a ticket is used, the contract turns ACTIVE, a QR code proof is made), QR code
 * refresh, and ticketing profiles.
 */
object TicketingRoutes {
    private const val BASE = "/networks/\\d+/ticketing"

    fun register(backend: StubBackend) {
        val state = StubBackend.data("ticketing").asJsonObject
        val contracts = state.getAsJsonArray("contracts").map { it.asJsonObject }
        val validations = state.getAsJsonArray("validations")
        val profiles = state.getAsJsonArray("profiles")
        var counter = 0

        fun JsonObject.int(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asInt
        fun JsonObject.string(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString
        fun now() = Instant.now().truncatedTo(ChronoUnit.MILLIS)

        /** Uses [number] tickets of the contract (a pass has no count) and records the validation at [at]. */
        fun validate(userId: Int, request: JsonObject, at: Instant): Response {
            val contract = contracts.firstOrNull { it.string("id") == request.string("contractId") && it.int("userId") == userId }
                ?: return Response.notFound()
            val product = contract.getAsJsonObject("product")
            val number = request.int("number") ?: 1
            val isPass = product.string("productType") == "PASS"
            if (contract.string("status") == "CONSUMED" || (!isPass && (contract.int("remainingTickets") ?: 0) < number)) {
                return Response.json(mapOf("error" to "no ticket left"), 409)
            }
            if (!isPass) contract.addProperty("remainingTickets", contract.int("remainingTickets")!! - number)
            contract.addProperty("activeTickets", (contract.int("activeTickets") ?: 0) + number)
            contract.addProperty("status", "ACTIVE")
            val id = "V${100 + ++counter}"
            val validation = JsonObject().apply {
                addProperty("contractValidationId", id)
                addProperty("contractId", contract.string("id"))
                addProperty("userId", userId)
                addProperty("productLabel", product.string("label"))
                addProperty("validationTimestamp", at.toString())
                addProperty("endValidityDate", at.plus((product.int("validityMinutes") ?: 60).toLong(), ChronoUnit.MINUTES).toString())
                addProperty("qrCode", "$id-0")
                request.string("qrCodeTagId")?.let { addProperty("qrCodeTagId", it) }
            }
            validations.add(validation)
            return Response.json(validation)
        }

        backend.on("GET", "$BASE/contracts") { request ->
            val userId = request.query["userId"]?.toInt()
            val profileId = request.query["profileId"]?.toLong()
            Response.json(mapOf("contracts" to contracts.filter {
                it.int("userId") == userId && it.get("profileId")?.asLong == profileId
            }))
        }
        backend.on("GET", "$BASE/validations") { request ->
            val userId = request.query["userId"]?.toInt()
            Response.json(mapOf("validations" to validations.filter { it.asJsonObject.int("userId") == userId }))
        }
        backend.on("POST", "$BASE/validations") { request ->
            validate(request.query.getValue("userId").toInt(), request.json().asJsonObject, now())
        }
        backend.on("POST", "$BASE/validations/offline") { request ->
            val body = request.json().asJsonObject
            val at = StubBackend.gson.fromJson(body.get("validationDate"), Date::class.java).toInstant()
            val response = validate(body.int("userId") ?: 0, body.getAsJsonObject("validation"), at)
            if (response.status != 200) response else {
                val validation = StubBackend.gson.fromJson(response.body, JsonObject::class.java)
                Response.json(mapOf("contractValidationId" to validation.string("contractValidationId"), "contractId" to validation.string("contractId")))
            }
        }
        backend.on("GET", "$BASE/validations/([^/]+)/qrcode") { request ->
            val validation = validations.map { it.asJsonObject }.firstOrNull { it.string("contractValidationId") == request.groups[0] }
                ?: return@on Response.notFound()
            val qrCode = "${request.groups[0]}-${now().toEpochMilli()}"
            validation.addProperty("qrCode", qrCode)
            Response.json(mapOf("qrCode" to qrCode))
        }
        backend.on("GET", "$BASE/externalusers/allprofiles") { Response.json(mapOf("profiles" to profiles)) }
        backend.on("POST", "$BASE/externalusers") { request ->
            profiles.add(request.json().asJsonObject.apply { addProperty("id", 100L + profiles.size()) })
            Response(201)
        }
        backend.on("PUT", "$BASE/externalusers/associate/([^/]+)") { request ->
            profiles.add(request.json().asJsonObject.apply {
                addProperty("id", 100L + profiles.size())
                addProperty("supportId", request.groups[0])
            })
            Response(200)
        }
        backend.on("PUT", "$BASE/externalusers/(\\d+)") { request ->
            val profile = profiles.map { it.asJsonObject }.firstOrNull { it.get("id").asLong == request.groups[0].toLong() }
                ?: return@on Response.notFound()
            request.json().asJsonObject.entrySet().forEach { (key, value) -> profile.add(key, value) }
            Response(200)
        }
    }
}
