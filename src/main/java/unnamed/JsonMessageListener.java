/*
 * Combines the JavascriptMessageSink and JavascriptEventSink contracts, redeclaring their three
 * callbacks for JSON, raw payload and header-plus-payload messages.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonMessageListener extends JavascriptMessageSink, JavascriptEventSink {

    @Override
    void onJsonMessage(String message, JSONObject json);

    @Override
    void onPayload(String message);

    @Override
    void onEvent(String header, String payload);
}
