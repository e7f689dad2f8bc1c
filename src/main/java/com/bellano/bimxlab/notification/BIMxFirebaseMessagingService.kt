/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications or data
 * refreshes. A message with data may refresh a badge notification and, when its body is non-empty,
 * posts a high-importance notification that reopens MainActivity in a fresh task. A message with
 * no data refreshes the team work session list and the current model list instead. New tokens go
 * to PushNotificationConnector with the application's client id. Channel "1", used by updateBadge,
 * is created by createBadgeNotificationChannel, which has to run first for badges to appear on Android
 * 8 and later.
 */
package com.bellano.bimxlab.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bellano.bimx.connector.ModelBrowserDataConnector
import com.bellano.bimx.connector.PushNotificationConnector
import com.bellano.bimx.connector.TeamWorkBaseConnector
import com.bellano.bimxlab.BIMxApplication
import com.bellano.bimxlab.R
import notifications.nextNotificationId

open class BIMxFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(message: String) {
        val intent = Intent(this, com.bellano.bimxlab.MainActivity::class.java)

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 plus FLAG_UPDATE_CURRENT makes every message notification share one
        // PendingIntent that relaunches MainActivity; FLAG_IMMUTABLE is needed for apps targeting
        // Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId = "2"

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.notification_color))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Created on every message; Android treats re-creating an existing channel id as a no-op
        // apart from name and description, so the importance set here only counts the first time.
        val channel = NotificationChannel(
            channelId,
            packageName,
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationManager.createNotificationChannel(channel)

        // Each message notification takes the next id from a running counter
        notificationManager.notify(nextNotificationId++, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("*Firebase : ", "message arrived")
        // The branch depends on the data map alone: an empty map triggers the refresh path and no
        // notification is shown.
        if (!remoteMessage.data.isEmpty()) {
            Log.d("*Firebase Message:", "message arrived with data")
            val badge = remoteMessage.data["badge"]
            if (badge != null) {
                val badgeCount = badge.toInt()
                Log.d("*Firebase Badge: ", badgeCount.toString())
                // Badge handling runs before the body notification because updateBadge cancels all
                // of this app's notifications; the other order would remove the message just
                // posted.
                updateBadge(badgeCount, this)
            }

            val body = remoteMessage.data["body"]
            if (body != null) {
                if (body.isNotEmpty()) {
                    showNotification(body)
                }
            }
        } else {
            TeamWorkBaseConnector.INSTANCE.refreshSessionList((application as BIMxApplication).sessions) {}
            ModelBrowserDataConnector.INSTANCE.refreshModelList((application as BIMxApplication).dataAddress!!, true)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Called by Firebase whenever a token is issued or rotated; each one is handed to
        // startClient together with the application's clientId.
        PushNotificationConnector.INSTANCE.startClient((application as BIMxApplication).clientId,token)
    }

    companion object {
        fun createBadgeNotificationChannel(context: Context) {
            val name: CharSequence = context.getString(R.string.notification_title)
            val channel = NotificationChannel("1", name, NotificationManager.IMPORTANCE_MIN)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        fun updateBadge(badgeCount: Int, context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Clears every notification this app has posted, message notifications included,
            // before re-posting the badge under the fixed id 2; a count of 0 or less just leaves
            // them cleared.
            notificationManager.cancelAll()
            if (badgeCount > 0) {
                val builder = NotificationCompat.Builder(context, "1")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.notification_title))
                    .setPriority(NotificationCompat.PRIORITY_MIN) // Ensure the notification is low priority
                    .setNumber(badgeCount) // Set the badge number
                notificationManager.notify(2, builder.build())
            }
        }
    }

}
