/*
 * Value consumer holding a dispatch owner and a callback. accept casts the incoming message to
 * DispatchEvent.
 */
package unnamed;

public final class DispatchConsumer implements ValueConsumer {

    public final DispatchOwner owner;
    public final DispatchCallback callback;

    public DispatchConsumer(DispatchOwner owner, DispatchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void accept(Object message) {
        // Throws ClassCastException if the message is not a DispatchEvent.
        DispatchEvent event = (DispatchEvent) message;
    }
}
