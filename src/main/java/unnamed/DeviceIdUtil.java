/*
 * Hashes the device's Android id with MD5 and returns the digest as uppercase hex.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The id under which this device is listed as a test device: the MD5 of its Android id. */
public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    public static String getTestDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            for (byte b : digest) {
                // Two uppercase digits per byte make 32 characters in all; a byte of -1 prints as
                // FF, not -1.
                id.append(String.format("%02X", b));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
