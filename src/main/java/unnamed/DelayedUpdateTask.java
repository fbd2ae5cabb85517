/*
 * Runnable that passes its stored int to UpdateScheduler.applyUpdate along with the source's
 * target.
 */
package unnamed;

public final class DelayedUpdateTask implements Runnable {

    public final UpdateSource source;
    public final int value;

    public DelayedUpdateTask(UpdateSource source, int value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public final void run() {
        // The target is read when the task runs, not when it is built.
        UpdateScheduler.applyUpdate(this.source.target, this.value);
    }
}
