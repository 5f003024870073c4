// Stands in for the shrunk name of androidx.core's NotificationCompat.Builder; hands on to the real one.
package h3

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat

@Suppress("ClassName")
class q_2(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)

    /** Holds the `when` and `icon` the caller sets; [b] hands them to the builder. */
    val w = Notification()

    fun f(defaults: Int): q_2 = apply { builder.setDefaults(defaults) }
    fun e(title: CharSequence?): q_2 = apply { builder.setContentTitle(title) }
    fun d(text: CharSequence?): q_2 = apply { builder.setContentText(text) }
    fun b(): Notification = builder.setWhen(w.`when`).setSmallIcon(w.icon).build()
}
