// Stand-in for the Pusher Channels service (ws-<cluster>.pusher.com) that LoginService and
// WorkerClass reach through pusher-java-client: a Pusher-protocol (v7) websocket server on
// 127.0.0.1. Each connection belongs to the app key of its /app/<key> path; it answers with
// pusher:connection_established, subscribes on pusher:subscribe (pusher_internal:
// subscription_succeeded), unsubscribes, answers pusher:ping, and publish() sends an event to the
// sockets of one app key subscribed to one channel, as the service's HTTP publish would.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

object PusherServer {
    private class Client(val appKey: String) { val channels: MutableSet<String> = ConcurrentHashMap.newKeySet() }

    private val clients = ConcurrentHashMap<WebSocket, Client>()
    private val ids = AtomicInteger()
    private var server: WebSocketServer? = null

    /** Starts listening on 127.0.0.1:[port] (0 = a free port) and returns the port. */
    @JvmStatic
    @Synchronized
    fun start(port: Int = 0): Int {
        stop()
        val started = CountDownLatch(1)
        val s = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
            override fun onStart() = started.countDown()
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
                val key = conn.resourceDescriptor.substringAfter("/app/").substringBefore('?')
                clients[conn] = Client(key)
                val socketId = "${ids.incrementAndGet()}.${System.nanoTime() % 1000000}"
                conn.send(message("pusher:connection_established", null, "{\"socket_id\":\"$socketId\",\"activity_timeout\":120}"))
            }
            override fun onMessage(conn: WebSocket, text: String) {
                val client = clients[conn] ?: return
                val msg = JsonParser.parseString(text).asJsonObject
                val data = msg.get("data")?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it }
                val channel = (data as? JsonObject)?.get("channel")?.asString
                when (msg.get("event")?.asString) {
                    "pusher:subscribe" -> if (channel != null) {
                        client.channels.add(channel)
                        conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"))
                    }
                    "pusher:unsubscribe" -> client.channels.remove(channel)
                    "pusher:ping" -> conn.send(message("pusher:pong", null, "{}"))
                }
            }
            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) { clients.remove(conn) }
            override fun onError(conn: WebSocket?, ex: Exception) { if (conn == null) started.countDown() }
        }
        s.isReuseAddr = true
        s.start()
        started.await()
        server = s
        return s.port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(1000)
        server = null
        clients.clear()
    }

    /** Sends [event] with [data] (a JSON string) to the sockets of [appKey] on [channel]; returns how many. */
    @JvmStatic
    fun publish(appKey: String, channel: String, event: String, data: String): Int {
        val targets = clients.filter { it.value.appKey == appKey && channel in it.value.channels }.keys
        targets.forEach { it.send(message(event, channel, data)) }
        return targets.size
    }

    /** How many sockets of [appKey] are subscribed to [channel]. */
    @JvmStatic
    /** The channels the sockets of that app key are subscribed to. */
    fun channels(appKey: String): Set<String> = clients.values.filter { it.appKey == appKey }.flatMap { it.channels }.toSet()

    fun subscribers(appKey: String, channel: String) =
        clients.values.count { it.appKey == appKey && channel in it.channels }

    private fun message(event: String, channel: String?, data: String) = JsonObject().apply {
        addProperty("event", event)
        if (channel != null) addProperty("channel", channel)
        addProperty("data", data)
    }.toString()
}
