/*
 * A single-method callback that takes the Throwable behind the cancellation.
 */
package unnamed;

/** Hears a cancellation, with its cause. */
public interface CancelCallback {
    void onCancel(Throwable cause);
}
