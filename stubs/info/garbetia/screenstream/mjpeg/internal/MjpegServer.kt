// Replacement of the MJPEG module's HTTP server (library not served): a plain ServerSocket on the given
// address and port. "/" gives a page showing the stream; STREAM_PATH gives a multipart/x-mixed-replace
// stream of the latest JPEG frames; anything else is 404.
package info.garbetia.screenstream.mjpeg.internal

import com.elvishew.xlog.XLog
import info.garbetia.screenstream.common.getLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

internal class MjpegServer(private val frameFlow: StateFlow<ByteArray?>) {
    private companion object {
        const val STREAM_PATH = "/stream.mjpeg"
        const val BOUNDARY = "mjpegframe"
        const val INDEX_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Screen mirroring</title></head>" +
            "<body style=\"margin:0;background:#000;display:flex;align-items:center;justify-content:center;height:100vh\">" +
            "<img src=\"$STREAM_PATH\" alt=\"\" style=\"max-width:100%;max-height:100%\"></body></html>"
    }

    private var serverSocket: ServerSocket? = null
    private var coroutineScope: CoroutineScope? = null
    private var acceptJob: Job? = null
    private val clients = ConcurrentHashMap.newKeySet<Socket>()

    @Throws(IOException::class)
    fun start(address: InetAddress, port: Int) {
        val socket = ServerSocket().apply {
            reuseAddress = true
            bind(InetSocketAddress(address, port))
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        serverSocket = socket
        coroutineScope = scope
        acceptJob = scope.launch {
            while (isActive) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                scope.launch { serveClient(client) }
            }
        }
    }

    fun stop() {
        runCatching { serverSocket?.close() }
        serverSocket = null
        // The port is free only once the blocked accept has returned.
        runBlocking { acceptJob?.join() }
        acceptJob = null
        coroutineScope?.cancel()
        coroutineScope = null
        clients.forEach { runCatching { it.close() } }
        clients.clear()
    }

    private suspend fun serveClient(client: Socket) {
        client.use { serve(client) }
    }

    private suspend fun serve(client: Socket) {
        clients.add(client)
        try {
            val reader = client.getInputStream().bufferedReader(Charsets.ISO_8859_1)
            val requestLine = reader.readLine() ?: return
            while (!reader.readLine().isNullOrEmpty()) {
            }
            val path = requestLine.split(' ').getOrNull(1)?.substringBefore('?') ?: "/"
            val out = client.getOutputStream().buffered()
            when (path) {
                "/", "/index.html" -> writeResponse(out, "200 OK", "text/html; charset=utf-8", INDEX_HTML.toByteArray())
                STREAM_PATH -> {
                    out.write(
                        ("HTTP/1.1 200 OK\r\n" +
                            "Content-Type: multipart/x-mixed-replace; boundary=$BOUNDARY\r\n" +
                            "Cache-Control: no-cache, no-store, must-revalidate\r\n" +
                            "Pragma: no-cache\r\n" +
                            "Connection: close\r\n\r\n").toByteArray()
                    )
                    out.flush()
                    frameFlow.filterNotNull().collect { frame ->
                        out.write("--$BOUNDARY\r\nContent-Type: image/jpeg\r\nContent-Length: ${frame.size}\r\n\r\n".toByteArray())
                        out.write(frame)
                        out.write("\r\n".toByteArray())
                        out.flush()
                    }
                }
                else -> writeResponse(out, "404 Not Found", "text/plain", "Not found".toByteArray())
            }
        } catch (ex: IOException) {
            XLog.d(getLog("serveClient", ex.toString()))
        } finally {
            clients.remove(client)
        }
    }

    private fun writeResponse(out: OutputStream, status: String, contentType: String, body: ByteArray) {
        out.write(
            ("HTTP/1.1 $status\r\nContent-Type: $contentType\r\nContent-Length: ${body.size}\r\n" +
                "Connection: close\r\n\r\n").toByteArray()
        )
        out.write(body)
        out.flush()
    }
}
