/*
 * The single get method that ModuleValue, SetProvider and ProviderWrapper implement.
 */
package unnamed;

/** Hands out a value of the dependency graph. */
public interface ValueProvider {
    Object get();
}
