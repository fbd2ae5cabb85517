/*
 * The held message is set once at construction and never replaced; ensureMutable hands it to
 * NullChecks.requireNonNullWithMessage with the text no message to build.
 */
package unnamed;

/** The base of the message builders: it holds the message that the setters write. */
public abstract class ProtoMessageBase {
    protected final Object instance;

    protected ProtoMessageBase(Object instance) {
        this.instance = instance;
    }

    /** Checks that there is a message to write, before a setter writes it. */
    protected final void ensureMutable() {
        NullChecks.requireNonNullWithMessage(instance, "no message to build");
    }
}
