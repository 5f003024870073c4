package c6

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import b5.Logger
import com.pusher.client.Pusher
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import org.json.JSONObject

// The listeners of the device's sign-in channel (LoginService and WorkerClass).

const val SIGN_IN_EVENT = "App/Events/Senddatatoapp"

/** Logs the connection's state changes and errors. */
class PusherConnectionListener(private val pusher: Pusher) : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange) {
        val socket = if (change.currentState == ConnectionState.CONNECTED) " socket " + pusher.connection.socketId else ""
        Logger.log("Pusher", "${change.previousState} -> ${change.currentState}$socket")
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        Logger.log("Pusher", "Connection error $code: $message")
    }
}

/** Logs the subscription to the device's channel. */
class LoginSubscriptionListener : ChannelEventListener {
    override fun onSubscriptionSucceeded(channelName: String) {
        Logger.log("Pusher", "Subscribed to $channelName")
    }

    override fun onEvent(event: PusherEvent) {
        Logger.log("Pusher", "Event ${event.eventName} on ${event.channelName}")
    }
}

/** Logs the sign-in event. */
class AppEventListener : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        Logger.log("Pusher", "Sign-in data received on ${event.channelName}")
    }
}

/**
 * Every event of the channel; the sign-in event restarts the app (MainActivity, in a new task, so
 * AuthActivity goes and stops LoginService) with the credentials it carries, then disconnects.
 */
class LoginChannelListener(private val pusher: Pusher, private val context: Context) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        if (event.eventName != SIGN_IN_EVENT) return
        try {
            val data = JSONObject(event.data)
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            for (key in arrayOf("AmsClientID", "AmsClientSecret", "AMSEnvironment")) {
                intent.putExtra(key, data.getString(key))
            }
            context.startActivity(intent)
            pusher.disconnect()
        } catch (e: Exception) {
            Logger.log("Error", e.message.toString())
        }
    }
}

/** LoginChannelListener for WorkerClass: the worker's application context starts the app. */
class WorkerChannelListener(pusher: Pusher, val worker: Worker, context: Context) :
    SubscriptionEventListener by LoginChannelListener(pusher, context)

typealias WorkerConnectionListener = PusherConnectionListener
typealias WorkerSubscriptionListener = LoginSubscriptionListener
typealias WorkerEventListener = AppEventListener
