package unnamed;

/** Hears a task's success or failure. */
public interface TaskCallback {
}
