/*
 * Declares a sink that takes timestamped messages and exposes a token and a byte payload.
 */
package unnamed;

public interface RecordSink {

    void reset();

    String getToken();

    byte[] getPayload();

    void flush();

    void writeEntry(long timestamp, String message);
}
