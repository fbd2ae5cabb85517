/*
 * Keeps one value from construction; provide returns it typed as T, and get returns the same
 * reference, null included.
 */
package unnamed;

/**
 * A module of the dependency graph that provides the one value it was built with, through
 * provide() or get().
 */
public class ModuleValue<T> implements ValueProvider {
    private final T value;

    public ModuleValue(T value) {
        this.value = value;
    }

    public T provide() {
        return value;
    }

    @Override
    public T get() {
        return value;
    }
}
