/*
 * Runs under WorkManager and opens the same kind of per-device Pusher subscription as
 * LoginService, using Worker listeners that also receive this worker and the application context.
 * doWork builds and connects the client, subscribes, binds the listeners and reports success at
 * once. Nothing in doWork disconnects the client afterwards. The client is kept in the companion's
 * connection, which all instances share, so a later run or any onStopped disconnects the client of
 * the latest run.
 */
package app.jalderel.android.services

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import a6.AppConfig
import b5.Logger
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import c6.WorkerChannelListener
import c6.WorkerConnectionListener
import c6.WorkerEventListener
import c6.WorkerSubscriptionListener
import com.pusher.client.connection.ConnectionState

class WorkerClass(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    companion object {
        /** The client of the latest run; a new run or a stop disconnects it. */
        private var connection: Pusher? = null
    }

    @SuppressLint("HardwareIds")
    override fun doWork(): Result {

        val device_id: String = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        val context = applicationContext


        val options = PusherOptions()
        options.setCluster("mt1")
        options.setWssPort(443)
        options.setWsPort(AppConfig.pusherPort)
        options.setUseTLS(AppConfig.pusherUseTLS)
        options.setHost(AppConfig.pusherHost)

        val pusher = if (AppConfig.environment != "live") {
            Pusher("PUSHER_APP_KEY_TEST", options)
        } else
            Pusher("PUSHER_APP_KEY_LIVE", options)
        // Disconnects the previous run's client before replacing it, so repeated runs do not keep
        // several connections open.
        connection?.disconnect()
        connection = pusher

        val channelName = "AppMySite" + Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        // The order follows LoginService: a connection listener for every state, then connect,
        // then subscribe and bind.
        val connectionEventListener = WorkerConnectionListener(pusher)
        pusher.connection.bind(ConnectionState.ALL, connectionEventListener)
        pusher.connect()

        val subscriptionListener = WorkerSubscriptionListener()
        val eventListener = WorkerEventListener()
        // Unlike the login variant, this listener also gets the worker itself and the application
        // context.
        val channelEventListener = WorkerChannelListener(pusher, this, context)


        val myChannel = pusher.subscribe(channelName, subscriptionListener)

        myChannel.bind("App/Events/Senddatatoapp", eventListener)
        myChannel.bindGlobal(channelEventListener)

        // Success is reported as soon as the listeners are bound. Events that arrive later are
        // handled by the listeners, not by doWork.
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        Logger.log("WorkerClass", "---------onStopped----------")
        // Disconnects whatever the shared companion holds, which is the latest run's client even
        // if another instance started it.
        connection?.disconnect()
    }
}
