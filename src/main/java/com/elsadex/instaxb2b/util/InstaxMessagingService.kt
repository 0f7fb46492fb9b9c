/*
 * Turns each Firebase Cloud Messaging message into a notification that opens the splash screen
 * activity. onMessageReceived takes the title and body from the data payload, or else from the
 * notification payload. It passes them with the event type to sendUpdateNotification, which
 * ensures the channel exists and posts the notification. New tokens are only logged.
 */
package com.elsadex.instaxb2b.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.elsadex.instaxb2b.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import logging.AppLog

class InstaxMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * These are the keys under which the launch intent carries the event type and a true flag
         * marking a launch from a notification.
         */
        const val PUSH_NOTIFICATION_EVENT_TYPE = "pushNotificationEventType"
        const val INTENT_PARAM_IS_FROM_PUSH_NOTIFICATION = "intentParamIsFromPushNotification"
    }

    private fun sendUpdateNotification(title: String?, body: String?, eventType: String?) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "instax Biz"
        val color = ContextCompat.getColor(this, R.color.primaryText)

        val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)

        // Creating a channel whose ID already exists does not add a duplicate, so this can run for
        // every message.
        notificationManager.createNotificationChannel(channel)

        val intent = Intent().apply {
            setClassName("com.elsadex.instaxBiz", "com.elsadex.instaxb2b.ui.startup.SplashScreenActivity")
            // Together these flags bring an existing instance of the activity forward to receive
            // the intent, instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(INTENT_PARAM_IS_FROM_PUSH_NOTIFICATION, true)
            putExtra(PUSH_NOTIFICATION_EVENT_TYPE, eventType)
        }

        // A random request code makes PendingIntents differ, so FLAG_UPDATE_CURRENT does not
        // rewrite the extras of one handed out earlier.
        val requestId = Random().nextInt()

        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val contentIntent = PendingIntent.getActivity(applicationContext, requestId, intent, flags)

        val builder = NotificationCompat.Builder(applicationContext, channelId).also {
            it.setSmallIcon(R.mipmap.ic_launcher)
            it.setContentTitle(title)
            it.setContentText(body)
            it.setSound(null)
            it.setAutoCancel(true)
            it.color = color
            it.setLights(Color.RED, 3000, 3000)
            it.setContentIntent(contentIntent)
        }

        val notification = builder.build()
        // With the fixed ID 1, each new notification replaces the one posted before it.
        notificationManager.notify(1, notification)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLog.logMessage("Message data payload: ${remoteMessage.data}")
        var title: String? = remoteMessage.data["title"]
        // R8 had inlined RemoteMessage.getNotification() (its private bundle and notification fields): called as such below.
        // Fall back to the notification payload when the data payload lacks a field
        if (title == null) {
            title = remoteMessage.notification?.title
        }
        var body = remoteMessage.data["desc"]
        if (body == null) {
            body = remoteMessage.notification?.body
        }
        val eventType =
            StringBuilder().append(remoteMessage.data["event_type"]).toString()
        // Appending "" turns a missing title or body into the text "null". StringBuilder.append
        // does the same for a missing event_type.
        sendUpdateNotification(title + "", body + "", eventType)
    }

    override fun onNewToken(token: String) {
        AppLog.logValue("Refreshed token: ", token)
    }
}
