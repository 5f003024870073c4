/*
 * Keeps a Pusher realtime subscription open on a per-device channel as a started service. Each
 * start builds a client from AppConfig, picks the test or live key by environment, subscribes to a
 * channel named after the device's ANDROID_ID and attaches the event listeners. On Android 8.0 and
 * later it then promotes itself to the foreground with a low-importance "Running..." notification.
 * Only one client is held in connection: a new start disconnects the previous one and onDestroy
 * disconnects the last. Bound clients get LoginBinder, which has no methods.
 */
package app.jalderel.android.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import app.jalderel.android.R
import a6.AppConfig
import b5.Logger
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import c6.AppEventListener
import c6.LoginChannelListener
import c6.LoginSubscriptionListener
import c6.PusherConnectionListener
import com.pusher.client.connection.ConnectionState

class LoginService : Service() {
    private val binder = LoginBinder()
    /**
     * Client of the most recent start; null until the first onStartCommand.
     */
    private var connection: Pusher? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    @SuppressLint("HardwareIds")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Logger.log("CustomApp", "Inside the Login Service----------")
        val device_id: String = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)


        val options = PusherOptions()
        // The secure port is fixed at 443, while the plain port, the TLS flag and the host come
        // from AppConfig.
        options.setCluster("mt1")
        options.setWssPort(443)
        options.setWsPort(AppConfig.pusherPort)
        options.setUseTLS(AppConfig.pusherUseTLS)
        options.setHost(AppConfig.pusherHost)

        // Any environment other than exactly "live", for example "staging", uses the test key.
        val pusher = if (AppConfig.environment != "live") {
            Pusher("PUSHER_APP_KEY_TEST", options)
        } else
            Pusher("PUSHER_APP_KEY_LIVE", options)
        // A new start replaces the client of the previous one.
        connection?.disconnect()
        connection = pusher

        // The listener is bound for all connection states before connect(), so the transition out
        // of the initial state is also reported.
        val connectionEventListener = PusherConnectionListener(pusher)
        pusher.connection.bind(ConnectionState.ALL, connectionEventListener)
        pusher.connect()

        // The fixed prefix plus ANDROID_ID gives each device its own channel to listen on.
        val channelName = "AppMySite" + Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        val subscriptionListener = LoginSubscriptionListener()
        val eventListener = AppEventListener()
        val channelEventListener = LoginChannelListener(pusher, this)

        val myChannel = pusher.subscribe(channelName, subscriptionListener)

        // The named event goes to AppEventListener. bindGlobal also routes every event on the
        // channel, that one included, to LoginChannelListener, which is given the client and this
        // service.
        myChannel.bind("App/Events/Senddatatoapp", eventListener)
        myChannel.bindGlobal(channelEventListener)


        // Below Android 8.0 the service is never moved to the foreground and no status
        // notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId =
                "Foreground Service ID"
            val channel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(
                NotificationManager::class.java
            )!!
            manager.createNotificationChannel(channel)
            val notification = Notification.Builder(applicationContext, channelId)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ic_launcher_main
                    )
                )
                .setSmallIcon(R.drawable.ic_notify_icon)
                .setContentTitle(resources.getString(R.string.app_name))
                .setContentText("Running...")
                .setSubText("")
                .setAutoCancel(true)
                .setChannelId(channelId)
                .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 14 the foreground service type must be passed, and here it is data
                // sync. Every older branch makes the same two-argument call with notification id
                // 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    startForeground(1, notification)
                }
            } else {
                startForeground(1, notification)
            }
        }
        // Returns the start mode that Service gives by default.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // The last client is disconnected so its socket does not outlive the service.
        connection?.disconnect()
        super.onDestroy()
    }

    /**
     * Holds no state; onBind returns this same instance to every caller.
     */
    inner class LoginBinder : Binder()
}
