package unnamed;

/** Hears a task's failure. */
public interface FailureListener {
}
