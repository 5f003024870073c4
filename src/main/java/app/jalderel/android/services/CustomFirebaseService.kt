/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification.
 * onMessageReceived logs the message and passes it to showNotification. showNotification reads the
 * notification title and body, builds a notification on the "my_channel_01" channel, plays the
 * default notification sound and posts it under an id taken from the current time. onNewToken only
 * logs the new registration token. Failures while showing a message are logged rather than thrown
 * out of the service.
 */
package app.jalderel.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.jalderel.android.R
import b5.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class CustomFirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.log("MessageNotification", message.toString())
        Logger.log("MessageNotification", message.notification?.body.toString())

        // This try is a second guard, because showNotification already catches its own exceptions.
        try {
            showNotification(message)
        } catch (e: Exception) {
            Logger.log("Error", e.message.toString())
        }
    }

    override fun onNewToken(token: String) {
        try {
            Logger.log("Token", token)
        } catch (e: Exception) {
            Logger.log("Error", e.message.toString())
        }
    }

    fun showNotification(message: RemoteMessage) {
        try {
            // A message without a notification payload makes the !! throw here. The catch at the
            // end then logs it and nothing is shown.
            val notificationTitle = message.notification!!.title
            val notificationBody = message.notification!!.body

            val mBuilder = NotificationCompat.Builder(applicationContext, "my_channel_01")
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ic_launcher_main
                    )
                )
                .setSmallIcon(R.drawable.ic_notify_icon)
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setSubText("")
                .setAutoCancel(true)
                .setChannelId("my_channel_01")
            // Sound playback has its own try so that a missing or unplayable ringtone still lets
            // the notification be posted.
            try {
                val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                RingtoneManager.getRingtone(applicationContext, notification).play()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // From Android 8.0 a notification is not shown unless its channel exists, so the
            // channel is created before notify. Creating it again with the same id on later
            // messages does no harm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "my_channel_01", "title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            val n = mBuilder.build()
            // The millisecond clock truncated to Int gives each message its own id, so earlier
            // notifications are not replaced. Two messages in the same millisecond share an id,
            // and the second replaces the first.
            val id = System.currentTimeMillis().toInt()
            notificationManager.notify(id, n)
        } catch (e: Exception) {
            Logger.log("Error", e.message.toString())
        }

    }

}
