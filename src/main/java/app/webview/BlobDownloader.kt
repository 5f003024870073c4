/*
 * Receives base64 file data from page JavaScript, decodes it and writes it to a file in the public
 * Downloads directory. It then posts a notification that opens the file through a FileProvider
 * URI, and shows a toast. The companion fields mimeType and fileName are shared by every instance
 * and are expected to be set before JavaScript calls getBase64FromBlobData. The file name is
 * copied into an instance field when that call is made, but the mime type is still read from the
 * companion field when the prefix is built and when the view intent is typed.
 */
package app.webview

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.util.Base64
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import app.jalderel.android.R

import io.sentry.instrumentation.file.SentryFileOutputStream

import logging.DebugLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DateFormat
import java.util.Date

class BlobDownloader(private val context: Context){
    companion object {
        /**
         * Static and shared across instances, so a value set for one download stays in place until
         * it is overwritten. If it is left null, toString() turns it into the text "null".
         */
        var mimeType: String? = null
        var fileName:String? = null
    }

    private var mimeTypeCopy:String = ""
    private var fileNameCopy:String = ""

    @JavascriptInterface
    @Throws(IOException::class)
    fun getBase64FromBlobData(base64Data: String) {
        // Snapshots the shared values at call time. If fileName is null, the file is written under
        // the name "null".
        mimeTypeCopy = mimeType.toString()
        fileNameCopy = fileName.toString()
        convertBase64StringToPdfAndStoreIt(base64Data)

    }

    private fun getCurrentTime(): String {
        val dateTime = DateFormat.getDateTimeInstance()
            .format(Date())
        return dateTime.toString()
    }

    @Throws(IOException::class)
    private fun convertBase64StringToPdfAndStoreIt(base64PDf: String) {
        DebugLog.log("BASE 64", base64PDf)
        DebugLog.log("Mime Type", mimeTypeCopy)
        val currentDateTime = getCurrentTime()
        val downloadsDir: File =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val path: String = downloadsDir.toString() + "/" + fileNameCopy
        val dwldsPath = File(path)
        // Canonical paths resolve "..", so a name like "../x.pdf" resolves outside Downloads and
        // is rejected before anything is written.
        if (!dwldsPath.canonicalPath.startsWith(downloadsDir.canonicalPath + File.separator)) {
            throw IOException("Invalid file name: $fileNameCopy")
        }
        val base64PdfEdited = "data:" + mimeType + ";base64"

        var bytes: ByteArray

        // Strip the first data-URI prefix before decoding
        val tIndex = base64PDf.indexOf(base64PdfEdited)
        // If the prefix is not found, for example because mimeType differs from the type inside
        // the data URI, the whole string is decoded unchanged.
        if (tIndex >= 0) {
            val s: CharSequence = base64PDf.replaceRange(tIndex, tIndex + base64PdfEdited.length, "")
            bytes = Base64.decode(s.toString(), Base64.DEFAULT)

        } else {
            bytes = Base64.decode(base64PDf, Base64.DEFAULT)
        }

        // Append is false, so an existing file with the same name is overwritten. The Sentry
        // factory wraps the stream so the write is recorded as file I/O.
        val os: OutputStream = SentryFileOutputStream.Factory.create(FileOutputStream(dwldsPath, false), dwldsPath, false)

        // use closes the stream even when write or flush throws. The IOException then propagates
        // out of the JavaScript call.
        os.use {
            it.write(bytes)
            it.flush()
        }
        val fileExists = dwldsPath.exists()

        if (fileExists) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The authority must match a FileProvider declared with packageName + ".provider",
            // otherwise getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider", dwldsPath
            )
            intent.setDataAndType(uri, mimeType)
            // Without this grant, the app chosen to view the file could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val flag: Int
            val pendingIntent: PendingIntent
            // The request code is 1 and the notification id is 1, so each new download
            // notification replaces the previous one.
            flag = PendingIntent.FLAG_IMMUTABLE
            pendingIntent = PendingIntent.getActivity(
                context, 1,
                intent, flag
            )
            val NOTIFICATION_CHANNEL_ID = "MYCHANNEL"

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var notificationChannel: NotificationChannel
            var notification: Notification
            // Android O and later require a channel. createNotificationChannel is called after
            // building the notification but before notify, and repeating it for an existing id has
            // no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_LOW
                notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "name", importance
                )
                notification =
                    Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setContentText("File Downloaded")
                        .setContentTitle("File downloaded")
                        .setContentIntent(pendingIntent)
                        .setChannelId(NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .build()
                notificationManager.createNotificationChannel(notificationChannel)
                notificationManager.notify(1, notification)
            } else {
                // Below O this notification has no content intent, so tapping it does not open the
                // file, and the Handler removes it after 1000 ms.
                val mBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
                mBuilder.setWhen(System.currentTimeMillis())
                mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                mBuilder.setContentTitle("MY TITLE")
                mBuilder.setContentText("MY TEXT CONTENT")
                notificationManager.notify(1, mBuilder.build())
                Handler().postDelayed({
                    notificationManager.cancel(1)
                }, 1000)
            }
        }
        // Shown whether or not the file exists check passed.
        Toast.makeText(context, "FILE DOWNLOADED!", Toast.LENGTH_SHORT).show()
    }
}
