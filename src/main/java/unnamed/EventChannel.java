package unnamed;

/**
 * A channel that receives events and messages.
 */
public interface EventChannel {

    /**
     * Handles the given events.
     */
    void submitEvents(ChannelEvent... events);

    /**
     * Checks if the channel is ready.
     */
    boolean isReady();

    /**
     * Passes a message to the channel.
     */
    void onMessage(String message);
}
