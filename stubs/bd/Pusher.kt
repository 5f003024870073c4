// Stand-in for the shrunk name bd.Pusher: the real com.pusher.client.Pusher of pusher-java-client
// 2.4.4, built from bd.PusherOptions, with b() = getConnection().bind(state, listener).
package bd

import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState

class Pusher(apiKey: String, options: PusherOptions) : com.pusher.client.Pusher(apiKey, options.options) {
    fun b(listener: ConnectionEventListener, vararg states: ConnectionState) {
        for (state in states) connection.bind(state, listener)
    }
}
