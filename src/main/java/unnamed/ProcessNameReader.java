/*
 * Copies at most 256 bytes of /proc/self/cmdline, decodes them as UTF-8 and trims surrounding
 * whitespace; if nothing is read, or on any IOException, the result is null.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads this process's name from /proc/self/cmdline: the text before the first NUL. */
public final class ProcessNameReader {
    private ProcessNameReader() {
    }

    /** The name, or null when it can't be read. */
    public static String read() {
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            int b;
            // in.read returns 0 at the NUL and -1 at end of file, and either one stops the copy; a
            // longer name is cut at 256 bytes.
            while (length < buffer.length && (b = in.read()) > 0) {
                buffer[length++] = (byte) b;
            }
            return length == 0 ? null : new String(buffer, 0, length, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
