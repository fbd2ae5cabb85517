/*
 * Supplier that returns the same StoredValue, given at construction, on every call.
 */
package unnamed;

public final class ConstantSupplier implements BundleSupplier {

    public final StoredValue value;

    public ConstantSupplier(StoredValue object) {
        this.value = object;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
