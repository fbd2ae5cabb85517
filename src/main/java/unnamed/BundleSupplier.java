package unnamed;

/** A factory of the dependency graph: get() builds its value from the providers it was given. */
public interface BundleSupplier extends ValueProvider {
}
