package unnamed;

/** Hears a task's completion. */
public interface CompletionListener {
}
