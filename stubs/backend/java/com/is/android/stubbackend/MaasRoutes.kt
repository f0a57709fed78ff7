package com.`is`.android.stubbackend

import com.google.gson.JsonObject

/**
 * Mobility-services endpoints of the stub server: the providers list (with each one's linked state),
 * linking an account with the authorization code of the provider's login page, and signing up.
 */
object MaasRoutes {

    fun register(backend: StubBackend) {
        val state = StubBackend.data("maas").asJsonObject
        val base = "/networks/\\d+/maas/providers"

        fun provider(id: String): JsonObject? =
            (state.getAsJsonArray("providers") + state.getAsJsonArray("proServices"))
                .map { it.asJsonObject }
                .firstOrNull { it.get("id")?.asString == id }

        backend.on("GET", base) { StubBackend.Response(200, state.toString()) }

        backend.on("POST", "$base/([^/]+)/token") { request ->
            val provider = provider(request.groups[0]) ?: return@on StubBackend.Response.notFound()
            val code = request.json().asJsonObject.get("code")?.takeUnless { it.isJsonNull }?.asString
            if (code.isNullOrBlank()) return@on StubBackend.Response(400, "{\"error\":\"missing code\"}")
            provider.addProperty("isLinked", true)
            StubBackend.Response(200, provider.toString())
        }

        backend.on("POST", "$base/([^/]+)/signup") { request ->
            val provider = provider(request.groups[0]) ?: return@on StubBackend.Response.notFound()
            provider.addProperty("signupPending", true)
            StubBackend.Response(200, provider.toString())
        }
    }
}
