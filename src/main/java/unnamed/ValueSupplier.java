/*
 * Supplier that reads a fresh value from its ValueSource on every get.
 */
package unnamed;

public final class ValueSupplier implements BundleSupplier {
  public final ValueSource source;

  public ValueSupplier(ValueSource source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    return this.source.getValue();
  }
}
