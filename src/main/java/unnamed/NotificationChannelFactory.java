/*
 * Wraps the NotificationChannel constructor, which exists only from API 26, so callers must check
 * the level first.
 */
package unnamed;

import android.app.NotificationChannel;

/** Makes notification channels. */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
