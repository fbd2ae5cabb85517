/*
 * Helpers for Android notification channels. One creates a channel at importance 3 and rebuilds a
 * notification to post on it. It returns null when the channel's importance is 0. The other
 * reports whether a channel is enabled.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationChannels {

    public static Notification buildChannelNotification(
            Context context,
            NotificationManager notificationManager,
            Notification notification,
            String channelId,
            String channelName) {
        // Creating a channel whose id already exists does not reset an importance the user has
        // changed. The check below therefore sees the user's choice.
        notificationManager.createNotificationChannel(
                NotificationChannelFactory.create(channelId, channelName, 3));
        if (notificationManager.getNotificationChannel(channelId).getImportance() == 0) {
            // Null means the channel is turned off, so the caller should not post the
            // notification.
            return null;
        }
        // recoverBuilder rebuilds a builder from the existing notification, so its other fields
        // carry over and only the channel id is added.
        Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
        builder.setChannelId(channelId);
        return builder.build();
    }

    public static boolean isChannelEnabled(NotificationManager notificationManager, String channelId) {
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        // A channel that does not exist yet counts as enabled; only an existing channel with
        // importance 0 is off.
        return notificationChannel == null || notificationChannel.getImportance() != 0;
    }
}
