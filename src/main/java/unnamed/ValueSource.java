package unnamed;

/** Where ValueSupplier reads its value, anew on each call. */
public interface ValueSource {
    Object getValue();
}
