package unnamed;

/** Hears a task's cancellation. */
public interface CancellationListener {
}
