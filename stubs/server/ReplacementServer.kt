// Stands in for every HTTPS host the app calls (association.example, members.example, portal.example, ngo.example,
// donors.example, api.qrserver.com, images.unsplash.com): one TLS MockWebServer on port 443 of the address that the
// hosts file (stubs/hosts, or -Dstubs.hosts=...) gives these names.
package com.elderix.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer

object ReplacementServer {
    val hosts = listOf("association.example", "members.example", "portal.example", "ngo.example", "donors.example",
        "api.qrserver.com", "images.unsplash.com")

    // Store and down-set live in the JVM's system properties, so every class loader (each Robolectric sandbox
    // loads this class anew) sees the one server's data.
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> shared(key: String, make: () -> T): T = System.getProperties().computeIfAbsent(key) { make() } as T

    val store: Store = Store(shared("com.elderix.stubs.store") { HashMap<String, Any?>() })
    val down: MutableSet<String> = shared("com.elderix.stubs.down") { ConcurrentHashMap.newKeySet<String>() }
    private const val RUNNING = "com.elderix.stubs.running"

    fun start(): Unit = synchronized(store.root) {
        if (System.getProperty(RUNNING) != null) return   // started by this or another class loader of this JVM
        if (store.root.isEmpty()) store.reset()
        val cert = HeldCertificate.Builder().commonName("replacement-server")
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }.build()
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            val server = MockWebServer().apply {
                protocols = listOf(Protocol.HTTP_1_1)
                useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
                dispatcher = Routes(store, down)
            }
            try { server.start(InetAddress.getByName(hosts[0]), 443); break } catch (e: IOException) {
                check(System.currentTimeMillis() < deadline) { "Port 443 is held by another process: ${e.message}" }
                Thread.sleep(1000)
            }
        }
        trust(cert)
        System.setProperty(RUNNING, "https://${hosts[0]}:443")
    }

    fun reset() = store.reset()

    private fun trust(cert: HeldCertificate) {
        val file = File("target/replacement-server-trust.p12").absoluteFile.apply { parentFile.mkdirs() }
        val ks = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("replacement-server", cert.certificate) }
        file.outputStream().use { ks.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        // In case the JDK's default SSL context was built before the properties were set.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build().sslSocketFactory())
    }
}

internal class Routes(private val store: Store, private val down: Set<String>) : Dispatcher() {
    override fun dispatch(request: RecordedRequest): MockResponse {
        val host = request.getHeader("Host").orEmpty().substringBefore(':').lowercase()
        if (host in down) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        return try {
            val c = Call(request)
            synchronized(store.root) {
                // Any request to images.unsplash.com, whatever its path or query, gets the same
                // seed file images/placeholder.png, while the real host serves the photo that the
                // path names; if that seed file is missing, seedImage gives null and the caller
                // gets the JSON 404 below.
                when (host) {
                    "association.example" -> agrk(store, c)
                    "members.example" -> membersSite(store, c)
                    "portal.example" -> portal(store, c)
                    "ngo.example" -> ngo(store, c)
                    "donors.example" -> donorsSite(store, c)
                    "api.qrserver.com" -> if (c.path.startsWith("/v1/create-qr-code")) qrCode(c) else null
                    "images.unsplash.com" -> seedImage("placeholder.png")
                    else -> null
                }
            } ?: json(mapOf("code" to "rest_no_route", "message" to "No route for ${request.method} ${request.path}",
                "data" to mapOf("status" to 404)), 404)
        } catch (e: Exception) {
            json(mapOf("success" to false, "message" to "Server error: $e", "data" to emptyMap<String, Any>()), 500)
        }
    }
}

/** One request: query values (trimmed, "" when absent), and the body as JSON, form fields or multipart parts. */
internal class Call(val r: RecordedRequest) {
    val url = r.requestUrl!!
    val path: String = url.encodedPath
    fun q(name: String) = url.queryParameter(name)?.trim().orEmpty()
    private val text: String by lazy { r.body.clone().readUtf8() }
    val json: Map<String, Any?> by lazy {
        @Suppress("UNCHECKED_CAST")
        (runCatching { gson.fromJson(text, Map::class.java) as Map<String, Any?>? }.getOrNull() ?: emptyMap())
    }
    fun form(name: String) = "http://form/?$text".toHttpUrl().queryParameter(name).orEmpty()

    /** Text parts by name, and the one file part (any field name) as file name to bytes. */
    fun multipart(): Pair<Map<String, String>, Pair<String, ByteArray>?> {
        val texts = HashMap<String, String>()
        var file: Pair<String, ByteArray>? = null
        val boundary = r.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return texts to null
        val reader = MultipartReader(r.body.clone(), boundary)
        while (true) {
            val part = reader.nextPart() ?: break
            val cd = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(cd)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
            if (fileName != null) file = fileName to part.body.readByteArray() else texts[name] = part.body.readUtf8()
        }
        reader.close()
        return texts to file
    }
}

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

internal fun json(body: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=UTF-8").setBody(gson.toJson(body))

internal fun ok(data: Any?, message: String = "") = json(mapOf("success" to true, "message" to message, "data" to data))

internal fun fail(message: String) = json(mapOf("success" to false, "message" to message, "data" to emptyMap<String, Any>()))

internal fun html(body: String, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "text/html; charset=UTF-8").setBody(body)

internal fun bytes(b: ByteArray, type: String): MockResponse = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(b))

internal fun image(b: ByteArray) = bytes(b, if (b.isNotEmpty() && b[0] == 0x89.toByte()) "image/png" else "image/jpeg")

internal fun seedImage(name: String): MockResponse? = File(SEED, "images/$name").takeIf { it.isFile }?.let { image(it.readBytes()) }

internal fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
