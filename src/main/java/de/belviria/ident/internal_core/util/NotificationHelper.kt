package de.belviria.ident.internal_core.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Helper class to create or edit notifications. Use [createNotificationChannel] to
 * create a notification channel, then [createNotification] to create a new notification and use
 * [showNotification] to actually notify the user. The [cancelNotification] will make a
 * notification disappear again.
 */
object NotificationHelper {
    /**
     * Create a new notification channel for the given [context] with the given [id], [name]
     * and [description] with the given [importance].
     */
    fun createNotificationChannel(
        context: Context,
        id: String,
        name: String,
        description: String?,
        importance: Int = NotificationManagerCompat.IMPORTANCE_DEFAULT,
    ) {
        // NotificationChannel exists only from API 26 on, so callers on older devices must not
        // reach this. Creating a channel whose id already exists does not change its importance
        // afterwards.
        val channel = NotificationChannel(id, name, importance)
        description?.let {
            channel.description = it
        }
        // A pattern of a single zero entry means no delay and no vibration segment, so vibration
        // is enabled but produces no buzz.
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(0)
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create a new notification for the given [channelId] (see [createNotificationChannel]) with the
     * given [titleText], [messageText], [smallIconResId], optional [largeIcon] and [contentIntent], which
     * will be triggered if the notification is clicked. An action is only added if [actionText],
     * [actionIconResId] and [actionPendingIntent] are all given.
     */
    @Suppress("LongParameterList")
    fun createNotification(
        context: Context,
        channelId: String,
        titleText: String,
        messageText: String?,
        @DrawableRes smallIconResId: Int,
        largeIcon: Bitmap?,
        contentIntent: PendingIntent,
        autoCancel: Boolean = true,
        onGoing: Boolean = false,
        actionText: String? = null,
        @DrawableRes actionIconResId: Int? = null,
        actionPendingIntent: PendingIntent? = null,
    ): Notification {
        // Priority is what pre-channel Android versions use; on newer ones the channel importance
        // decides instead.
        val builder = NotificationCompat.Builder(context, channelId)
            .apply {
                setOngoing(onGoing).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(autoCancel)
            }
        return builder.apply {
            setContentTitle(titleText)
            // The ticker reuses the title, so accessibility services announce the same text as the
            // header.
            setTicker(titleText)
            setSmallIcon(smallIconResId)
            setLargeIcon(largeIcon)
            setContentIntent(contentIntent)
            messageText?.let {
                setContentText(it)
            }
            // All three action values must be non-null; if any is missing the notification has no
            // action and no error is raised.
            if (actionText != null && actionIconResId != null && actionPendingIntent != null) {
                addAction(actionIconResId, actionText, actionPendingIntent)
            }
        }.build()
    }

    /**
     * Send a notification to the user with the given [context], [notification] and [notificationId].
     * The notification id can be used to update this notification later or [cancelNotification].
     */
    fun showNotification(context: Context, notification: Notification, notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Only one notification with the same notification id can be displayed
        // If the same id is used again, the former notification is replaced
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Cancelling an id that is not shown does nothing.
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationId)
    }
}
