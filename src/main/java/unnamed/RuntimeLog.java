package unnamed;

import android.os.Build;
import android.util.Log;

/**
 * Logs messages to the android log. This will write logs to logcat.
 */
public abstract class RuntimeLog {

    /**
     * Tags longer than this are truncated by createTag, because on API levels below 26
     * Log.isLoggable rejects longer tags.
     */
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "TRuntime.";

    /**
     * Joins prefix and tag and keeps at most 23 characters: "TRuntime." (9) plus "SchedulerConfig"
     * (15) is 24, so the final "g" is dropped.
     */
    public static String createTag(String prefix, String tag) {
        String suffixed = prefix + tag;
        if (suffixed.length() > MAX_TAG_LENGTH) {
            suffixed = suffixed.substring(0, MAX_TAG_LENGTH);
        }
        return suffixed;
    }

    // Before API 26 log tags are truncated to 23 characters.
    public static String buildTag(String tag) {
        boolean isLongPrefixSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        return isLongPrefixSupported ? (TAG_PREFIX + tag) : createTag(TAG_PREFIX, tag);
    }

    public static void error(String tag, String message, Throwable throwable) {
        String builtTag = buildTag(tag);
        // The level check uses the full prefixed tag, so the log threshold for that exact tag
        // applies.
        if (Log.isLoggable(builtTag, Log.ERROR)) {
            Log.e(builtTag, message, throwable);
        }
    }

    public static void warn(String tag, String messageFormat, Object messageArg) {
        String builtTag = buildTag(tag);
        if (Log.isLoggable(builtTag, Log.WARN)) {
            // String.format runs only after isLoggable succeeds, so suppressed messages cost no
            // formatting.
            Log.w(builtTag, String.format(messageFormat, messageArg));
        }
    }

    public static void info(String tag, String messageFormat, Object messageArg) {
        String builtTag = buildTag(tag);
        if (Log.isLoggable(builtTag, Log.INFO)) {
            Log.i(builtTag, String.format(messageFormat, messageArg));
        }
    }

    public static void debug(String tag, String messageFormat, Object messageArg) {
        String builtTag = buildTag(tag);
        if (Log.isLoggable(builtTag, Log.DEBUG)) {
            Log.d(builtTag, String.format(messageFormat, messageArg));
        }
    }

    /**
     * Varargs form for several format arguments; a single argument resolves to the overload above.
     */
    public static void debug(String tag, String messageFormat, Object... messageArgs) {
        String builtTag = buildTag(tag);
        if (Log.isLoggable(builtTag, Log.DEBUG)) {
            Log.d(builtTag, String.format(messageFormat, messageArgs));
        }
    }
}
