package app.chat4

import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/** A TCP relay to the stand-in's TLS port: offline() drops every connection and refuses new ones. */
internal class Relay(private val target: Int) {
    private var listener = ServerSocket(0)
    val port = listener.localPort
    private val sockets = java.util.concurrent.CopyOnWriteArrayList<Socket>()

    init { online() }

    fun online() {
        // Rebinds the same port so addresses already configured stay valid; reuseAddress lets it
        // bind right after the old listener closed.
        if (listener.isClosed) listener = ServerSocket().apply { reuseAddress = true; bind(java.net.InetSocketAddress(port)) }
        val server = listener
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once the listener closes, which ends this loop.
                val client = runCatching { server.accept() }.getOrNull() ?: break
                val upstream = Socket("127.0.0.1", target)
                sockets += listOf(client, upstream)
                pump(client, upstream); pump(upstream, client)
            }
        }
    }

    private fun pump(from: Socket, to: Socket) = thread(isDaemon = true) {
        runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
        // When either direction ends, both sockets close, which stops the opposite pump as well.
        runCatching { from.close(); to.close() }
    }

    fun offline() {
        listener.close()
        sockets.forEach { runCatching { it.close() } }
        sockets.clear()
    }

    fun close() = offline()
}
