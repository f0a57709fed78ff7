/*
 * Stand-in for the transit operator's server (not this app's code, and not to be had here): a small working
 * HTTP server on 127.0.0.1, run in-process by the tests and by build/start. It keeps real state, loaded from the
 * JSON files of stubs/backend/data/, and answers only the endpoints that the app calls; each area registers
 * its endpoints in a <Area>Routes file of this package, listed in `areas` below.
 */
package com.`is`.android.stubbackend

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubBackend private constructor(private val server: HttpServer) {

    class Request(
        val method: String,
        val path: String,
        val groups: List<String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String
    ) {
        fun json(): JsonElement = JsonParser.parseString(body)
    }

    class Response(val status: Int, val body: String = "") {
        companion object {
            fun json(value: Any?, status: Int = 200) = Response(status, gson.toJson(value))
            fun notFound() = Response(404, "{\"error\":\"not found\"}")
        }
    }

    private class Route(val method: String, val path: Regex, val handle: (Request) -> Response)

    private val routes = mutableListOf<Route>()

    /** Every request received, as "METHOD /path?query", for checks of what the app sent. */
    val received = mutableListOf<String>()

    val address: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Registers an endpoint; [path] is a regular expression over the request path, its groups go to the handler. */
    fun on(method: String, path: String, handle: (Request) -> Response) {
        routes += Route(method, Regex(path), handle)
    }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.rawPath
        synchronized(this) { received += "${exchange.requestMethod} $path${uri.rawQuery?.let { "?$it" } ?: ""}" }
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val response = try {
            routes.firstNotNullOfOrNull { route ->
                route.path.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let {
                    synchronized(this) {
                        route.handle(Request(exchange.requestMethod, path, it.groupValues.drop(1), query, headers, body))
                    }
                }
            } ?: Response.notFound()
        } catch (e: Exception) {
            Response(500, gson.toJson(mapOf("error" to e.toString())))
        }
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        val gson = Gson()

        /** The areas' endpoint registrations. */
        private val areas: List<(StubBackend) -> Unit> = listOf(
            ::todRoutes,
            ::schedulesRoutes,
            TicketingRoutes::register,
            MaasRoutes::register,
            AlertsRoutes::register,
        )

        /** Loads stubs/backend/data/<name>.json: the starting state of one area. */
        fun data(name: String): JsonElement =
            JsonParser.parseString(File(dataDir(), "$name.json").readText())

        private fun dataDir(): File {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null && !File(dir, "stubs/backend/data").isDirectory) dir = dir.parentFile
            return File(dir ?: error("stubs/backend/data not found"), "stubs/backend/data")
        }

        /** Starts a server with fresh state on a free loopback port. */
        fun start(): StubBackend {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val backend = StubBackend(server)
            areas.forEach { it(backend) }
            server.createContext("/") { backend.serve(it) }
            server.start()
            return backend
        }

        /** Starts a server and points the app's server address setting at it. */
        fun start(context: Context): StubBackend = start().also {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("KEY_ADDRESS_IP_CUSTOM_2", it.address).commit()
        }
    }
}
