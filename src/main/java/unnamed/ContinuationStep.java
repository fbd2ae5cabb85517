package unnamed;

/** Hears a task's result, to go on from it. */
public interface ContinuationStep {
}
