// Stand-in for a TV (a device): a UPnP AV media renderer, as a DLNA smart TV is, living on 127.0.0.1 for tests, tries
// and the start command. It answers SSDP M-SEARCH on a UDP port (one responder per port, shared by every TV started on
// it, so one discovery target finds them all), serves its device description over HTTP, takes the AVTransport and
// RenderingControl SOAP calls of the com.connectsdk replacement and keeps the play state. Given a media URL it fetches
// it as a TV does and records what it got (fetchCount, lastFetchedBytes). It reads the length of MP4 media; other
// media it cannot decode, so it plays them for defaultDurationMs. A TV made with a pairingType asks for pairing first.
// Run two: `TvStandIn.main` (see its comment).
package com.altador.tvstandin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class TvStandIn(
    val friendlyName: String,
    val modelName: String = friendlyName,
    val ssdpPort: Int = DEFAULT_SSDP_PORT,
    /** null, "FIRST_SCREEN" (the user allows the phone on the TV: [confirmPairing]) or "PIN_CODE" ([pairingCode]). */
    val pairingType: String? = null,
    val pairingCode: String = "1234",
) {
    val udn = "uuid:" + UUID.randomUUID()
    private var server: HttpServer? = null
    val httpPort: Int get() = server!!.address.port
    val location: String get() = "http://127.0.0.1:$httpPort/description.xml"

    /** Every SOAP action taken, in order. */
    val actions = CopyOnWriteArrayList<String>()
    @Volatile var currentUri: String? = null; private set
    @Volatile var currentTitle: String? = null; private set
    /** NO_MEDIA_PRESENT, STOPPED, PLAYING or PAUSED_PLAYBACK. */
    @Volatile var transportState = "NO_MEDIA_PRESENT"; private set
    @Volatile var playMode = "NORMAL"; private set
    @Volatile var volume = 20; private set
    @Volatile var muted = false; private set
    @Volatile var durationMs = 0L; private set
    @Volatile var defaultDurationMs = 60_000L
    private var positionBaseMs = 0L
    private var playingSince = 0L

    @Volatile var fetchCount = 0; private set
    @Volatile var lastFetchedBytes: ByteArray? = null; private set
    @Volatile var lastFetchedContentType: String? = null; private set

    @Volatile var paired = pairingType == null; private set
    @Volatile var pairingRequested = false; private set
    @Volatile private var pairingConfirmed = false

    fun start(): TvStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.executor = Executors.newCachedThreadPool { Thread(it, "tv-$friendlyName").apply { isDaemon = true } }
        http.createContext("/description.xml") { reply(it, 200, description()) }
        http.createContext("/upnp/control/AVTransport") { control(it, AV_TRANSPORT) }
        http.createContext("/upnp/control/RenderingControl") { control(it, RENDERING_CONTROL) }
        http.createContext("/pair") { pair(it) }
        http.start()
        server = http
        SsdpResponder.register(ssdpPort, this)
        log("on at $location, answers SSDP on 127.0.0.1:$ssdpPort")
        return this
    }

    fun stop() {
        SsdpResponder.unregister(ssdpPort, this)
        server?.stop(0)
        log("off")
    }

    /** The user allows the phone on the TV's screen (FIRST_SCREEN pairing). */
    fun confirmPairing() {
        pairingConfirmed = true
    }

    @Synchronized
    fun positionMs(): Long {
        if (transportState != "PLAYING") return positionBaseMs
        var position = positionBaseMs + System.currentTimeMillis() - playingSince
        if (durationMs <= 0) return positionBaseMs
        if (position >= durationMs) {
            if (playMode == "REPEAT_ONE") {
                position %= durationMs
            } else {
                transportState = "STOPPED"
                positionBaseMs = 0
                return 0
            }
        }
        return position
    }

    /**
     * This stub's description lists only AVTransport and RenderingControl, and neither has an
     * SCPDURL or eventSubURL. A UPnP MediaRenderer:1 must also offer ConnectionManager, and every
     * service entry must carry both of those URLs.
     */
    private fun description() = """<?xml version="1.0"?>
<root xmlns="urn:schemas-upnp-org:device-1-0">
<specVersion><major>1</major><minor>0</minor></specVersion>
<device>
<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>
<friendlyName>${escape(friendlyName)}</friendlyName>
<manufacturer>TV stand-in</manufacturer>
<modelName>${escape(modelName)}</modelName>
<UDN>$udn</UDN>
${if (pairingType != null) "<X_pairingType>$pairingType</X_pairingType><X_pairingURL>/pair</X_pairingURL>" else ""}
<serviceList>
<service><serviceType>$AV_TRANSPORT</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><controlURL>/upnp/control/AVTransport</controlURL></service>
<service><serviceType>$RENDERING_CONTROL</serviceType><serviceId>urn:upnp-org:serviceId:RenderingControl</serviceId><controlURL>/upnp/control/RenderingControl</controlURL></service>
</serviceList>
</device>
</root>"""

    private fun pair(exchange: HttpExchange) {
        val key = exchange.requestBody.readBytes().toString(Charsets.UTF_8).trim()
        when {
            paired -> {}
            pairingType == "FIRST_SCREEN" && pairingConfirmed -> paired = true
            pairingType != "FIRST_SCREEN" && key.isNotEmpty() && key == pairingCode -> paired = true
            key.isEmpty() && !pairingRequested -> {
                pairingRequested = true
                log(if (pairingType == "FIRST_SCREEN") "shows: allow this phone?" else "shows pairing code $pairingCode")
            }
        }
        if (paired) log("paired")
        reply(exchange, if (paired) 200 else 401, "")
    }

    private fun control(exchange: HttpExchange, serviceType: String) {
        // This stub accepts any HTTP method and never reads InstanceID. UPnP control calls are
        // POSTs, and a renderer answers an unknown InstanceID with an error.
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val action = (exchange.requestHeaders.getFirst("SOAPACTION") ?: "").trim('"', ' ').substringAfter('#')
        actions += action
        if (!paired) return fault(exchange, 606, "Action not authorized")
        val out: String = synchronized(this) {
            when (action) {
                "SetAVTransportURI" -> {
                    val uri = value(body, "CurrentURI")
                    log("SetAVTransportURI $uri")
                    val media = try {
                        fetch(uri)
                    } catch (e: Exception) {
                        log("could not load $uri: $e")
                        return fault(exchange, 716, "Resource not found")
                    }
                    currentUri = uri
                    currentTitle = value(value(body, "CurrentURIMetaData"), "dc:title").ifEmpty { null }
                    durationMs = if (media.second?.startsWith("image") == true) 0 else mp4DurationMs(media.first) ?: defaultDurationMs
                    transportState = "STOPPED"
                    positionBaseMs = 0
                    ""
                }
                "Play" -> {
                    // The Speed argument is ignored and playback always runs at speed 1. A UPnP
                    // renderer refuses a speed it does not support with error 717.
                    if (currentUri == null) return fault(exchange, 701, "Transition not available")
                    if (transportState != "PLAYING") {
                        positionBaseMs = positionMs()
                        playingSince = System.currentTimeMillis()
                        transportState = "PLAYING"
                    }
                    log("plays ${currentTitle ?: currentUri}")
                    ""
                }
                "Pause" -> {
                    // Pause succeeds in any state here. The AVTransport service answers a Pause
                    // that is not allowed in the current state with error 701.
                    positionBaseMs = positionMs()
                    if (transportState == "PLAYING") transportState = "PAUSED_PLAYBACK"
                    log("paused at ${time(positionBaseMs)}")
                    ""
                }
                "Stop" -> {
                    positionBaseMs = 0
                    if (currentUri != null) transportState = "STOPPED"
                    log("stopped")
                    ""
                }
                "Seek" -> {
                    // The Unit argument is ignored and Target is always read as H:MM:SS time.
                    // AVTransport Seek interprets Target by its Unit, such as REL_TIME, ABS_TIME
                    // or TRACK_NR.
                    val target = millis(value(body, "Target"))
                    positionBaseMs = if (durationMs > 0) target.coerceIn(0, durationMs) else 0
                    playingSince = System.currentTimeMillis()
                    log("seeks to ${time(positionBaseMs)}")
                    ""
                }
                "SetPlayMode" -> {
                    // Any NewPlayMode is stored as given. AVTransport refuses a mode the device
                    // does not support with error 712.
                    playMode = value(body, "NewPlayMode")
                    ""
                }
                "GetPositionInfo" -> "<Track>1</Track><TrackDuration>${time(durationMs)}</TrackDuration>" +
                    "<TrackMetaData></TrackMetaData><TrackURI>${escape(currentUri ?: "")}</TrackURI>" +
                    "<RelTime>${time(positionMs())}</RelTime><AbsTime>${time(positionMs())}</AbsTime>" +
                    "<RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>"
                "GetTransportInfo" -> "<CurrentTransportState>${positionMs().run { transportState }}</CurrentTransportState>" +
                    "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>"
                "SetVolume" -> {
                    // Channel is ignored and the range is fixed at 0 to 100. RenderingControl
                    // volume is set per channel, such as Master, over a range the device declares.
                    volume = value(body, "DesiredVolume").toIntOrNull()?.coerceIn(0, 100)
                        ?: return fault(exchange, 402, "Invalid Args")
                    log("volume $volume")
                    ""
                }
                "GetVolume" -> "<CurrentVolume>$volume</CurrentVolume>"
                "SetMute" -> {
                    muted = value(body, "DesiredMute").let { it == "1" || it.equals("true", true) }
                    log(if (muted) "muted" else "unmuted")
                    ""
                }
                "GetMute" -> "<CurrentMute>${if (muted) 1 else 0}</CurrentMute>"
                else -> return fault(exchange, 401, "Invalid Action")
            }
        }
        reply(
            exchange, 200, envelope("<u:${action}Response xmlns:u=\"$serviceType\">$out</u:${action}Response>")
        )
    }

    /** GETs the media as the TV's player would; the bytes and their content type. */
    private fun fetch(uri: String): Pair<ByteArray, String?> {
        val connection = URL(uri).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 20000
        try {
            if (connection.responseCode != 200) throw IllegalStateException("HTTP ${connection.responseCode}")
            val bytes = connection.inputStream.use { it.readBytes() }
            lastFetchedBytes = bytes
            lastFetchedContentType = connection.contentType
            fetchCount++
            log("loaded ${bytes.size} bytes (${connection.contentType}) from $uri")
            return bytes to connection.contentType
        } finally {
            connection.disconnect()
        }
    }

    private fun fault(exchange: HttpExchange, code: Int, description: String) {
        log("refused ${actions.lastOrNull()}: $code $description")
        reply(
            exchange, 500, envelope(
                "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>" +
                    "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>$code</errorCode>" +
                    "<errorDescription>$description</errorDescription></UPnPError></detail></s:Fault>"
            )
        )
    }

    private fun log(message: String) = println("[TV $friendlyName] $message")

    /** Answers M-SEARCH on 127.0.0.1:port for every TV registered on that port. */
    private class SsdpResponder(val port: Int) {
        val tvs = CopyOnWriteArrayList<TvStandIn>()
        val socket = DatagramSocket(InetSocketAddress("127.0.0.1", port))

        init {
            Thread({
                val buffer = ByteArray(4096)
                while (!socket.isClosed) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: Exception) {
                        break
                    }
                    val message = String(packet.data, 0, packet.length, Charsets.UTF_8)
                    if (!message.startsWith("M-SEARCH") || !message.contains("ssdp:discover")) continue
                    val st = message.lines().firstOrNull { it.startsWith("ST:", true) }?.substringAfter(':')?.trim()
                    for (tv in tvs) {
                        // A real UPnP device also answers an ST that names one of its service
                        // types, such as AVTransport:1. Here such searches get no reply.
                        if (st != "ssdp:all" && st != "upnp:rootdevice" && st != tv.udn &&
                            st != "urn:schemas-upnp-org:device:MediaRenderer:1") continue
                        // MX is not honoured: answers go out at once, not after a random wait of
                        // up to MX seconds as SSDP asks of devices.
                        val answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                            "LOCATION: ${tv.location}\r\nSERVER: Linux/1.0 UPnP/1.0 TvStandIn/1.0\r\nST: $st\r\n" +
                            "USN: ${tv.udn}::$st\r\n\r\n").toByteArray(Charsets.UTF_8)
                        try {
                            socket.send(DatagramPacket(answer, answer.size, packet.socketAddress))
                        } catch (e: Exception) {
                            break
                        }
                    }
                }
            }, "ssdp-standin-$port").apply { isDaemon = true }.start()
        }

        companion object {
            private val responders = HashMap<Int, SsdpResponder>()

            @Synchronized
            fun register(port: Int, tv: TvStandIn) {
                responders.getOrPut(port) { SsdpResponder(port) }.tvs += tv
            }

            @Synchronized
            fun unregister(port: Int, tv: TvStandIn) {
                val responder = responders[port] ?: return
                responder.tvs -= tv
                if (responder.tvs.isEmpty()) {
                    responder.socket.close()
                    responders.remove(port)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_SSDP_PORT = 11900
        const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"
        const val RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1"

        /**
         * Starts TVs on 127.0.0.1 until killed: `[--ssdp-port=N] [name[=model[=FIRST_SCREEN|PIN_CODE]] ...]`, by
         * default "Living Room TV" and "Bedroom TV" on port 11900. Point the app's discovery at them with
         * -Dconnectsdk.ssdp.target=127.0.0.1:11900 (or DiscoveryManager.ssdpTarget). A line on stdin allows the
         * phone on every TV that asks on its screen (FIRST_SCREEN).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull { it.startsWith("--ssdp-port=") }?.substringAfter('=')?.toInt() ?: DEFAULT_SSDP_PORT
            val specs = args.filterNot { it.startsWith("--") }
                .ifEmpty { listOf("Living Room TV=LR-55 stand-in", "Bedroom TV=BR-43 stand-in") }
            val tvs = specs.map { spec ->
                val parts = spec.split('=')
                TvStandIn(parts[0], parts.getOrElse(1) { parts[0] }, port, parts.getOrNull(2)).start()
            }
            println("TVs ready: discovery target 127.0.0.1:$port")
            while (readLine() != null) tvs.forEach { it.confirmPairing() }
            Thread.currentThread().join()
        }

        private fun reply(exchange: HttpExchange, status: Int, body: String) {
            val bytes = body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "text/xml; charset=\"utf-8\"")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }

        private fun envelope(body: String) = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>$body</s:Body></s:Envelope>"

        private fun value(xml: String, name: String): String =
            Regex("<(?:[\\w-]+:)?${Regex.escape(name.substringAfter(':'))}(?:\\s[^>]*)?>([^<]*)</").find(xml)
                ?.groupValues?.get(1)?.let(::unescape) ?: ""

        private fun unescape(text: String) = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&apos;", "'").replace("&amp;", "&")

        private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;")

        private fun time(ms: Long): String {
            val s = ms / 1000
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        }

        private fun millis(time: String): Long {
            val parts = time.trim().split(':')
            if (parts.size != 3) return 0
            return ((parts[0].toLongOrNull() ?: 0) * 3600 + (parts[1].toLongOrNull() ?: 0) * 60) * 1000 +
                ((parts[2].toDoubleOrNull() ?: 0.0) * 1000).toLong()
        }

        /** The movie length in an MP4's mvhd box, if there is one. */
        private fun mp4DurationMs(bytes: ByteArray): Long? {
            val at = (0..bytes.size - 4).firstOrNull {
                bytes[it] == 'm'.code.toByte() && bytes[it + 1] == 'v'.code.toByte() &&
                    bytes[it + 2] == 'h'.code.toByte() && bytes[it + 3] == 'd'.code.toByte()
            } ?: return null
            val v1 = bytes.getOrNull(at + 4)?.toInt() == 1
            val scaleAt = if (v1) at + 24 else at + 16
            val length = if (v1) 8 else 4
            if (scaleAt + 4 + length > bytes.size) return null
            fun read(from: Int, n: Int) = (from until from + n).fold(0L) { acc, i -> acc shl 8 or (bytes[i].toLong() and 0xff) }
            val scale = read(scaleAt, 4)
            return if (scale > 0) read(scaleAt + 4, length) * 1000 / scale else null
        }
    }
}
