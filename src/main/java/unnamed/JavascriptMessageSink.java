/*
 * Messages arrive either with a parsed JSONObject or as a bare payload string.
 */
package unnamed;

import org.json.JSONObject;

/** Receives the messages that an ad's JavaScript posts. */
public interface JavascriptMessageSink {
    void onJsonMessage(String message, JSONObject json);

    void onPayload(String message);
}
