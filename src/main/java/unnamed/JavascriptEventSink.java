/*
 * One callback with two strings, a header and a payload, per event.
 */
package unnamed;

/** Receives the events that an ad's JavaScript fires. */
public interface JavascriptEventSink {
    void onEvent(String header, String payload);
}
