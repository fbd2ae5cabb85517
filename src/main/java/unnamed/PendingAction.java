/*
 * A single no-argument callback whose execute runs the deferred work.
 */
package unnamed;

/** An action that runs later. */
public interface PendingAction {
    void execute();
}
