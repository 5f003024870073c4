/*
 * Robolectric test of CustomFirebaseService's message and token handling. A data-only message must
 * post nothing. A message with notification keys must post one notification on my_channel_01 with
 * its title and body. A new token must be logged under the tag Token.
 */
package app.jalderel.android.services

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Push messages through the real firebase-messaging RemoteMessage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomFirebaseServiceTest {
    /**
     * RemoteMessage is built straight from a Bundle of string pairs through its public
     * constructor.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    @Test
    fun notificationMessageIsPostedDataOnlyIsNotAndTokenIsLogged() {
        val service = Robolectric.buildService(CustomFirebaseService::class.java).create().get()
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(message("from" to "sender", "AmsClientID" to "id1"))
        assertTrue(manager.allNotifications.isEmpty())

        // "gcm.n.e" set to "1" marks the bundle as a notification message, and the
        // gcm.notification keys carry its title and body.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.notification.title" to "Hello", "gcm.notification.body" to "New post"))
        val posted = manager.allNotifications.single()
        assertEquals("my_channel_01", posted.channelId)
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New post", posted.extras.getString(Notification.EXTRA_TEXT))

        service.onNewToken("token-1")
        // ShadowLog holds the android.util.Log lines that Robolectric captured.
        assertEquals("token-1", ShadowLog.getLogsForTag("Token").last().msg)
    }
}
