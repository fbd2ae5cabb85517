/*
 * Subclasses supply invoke, which returns a result, and cancel, which takes a Throwable.
 */
package unnamed;

/** Runs when the job it is attached to is cancelled. */
public abstract class CancelHandlerNode {
    public abstract Object invoke(Object cause);

    public abstract void cancel(Throwable cause);
}
