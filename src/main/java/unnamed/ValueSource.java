/*
 * Keeps one value, fixed at construction, and getValue returns that same reference.
 */
package unnamed;

/** Where ValueSupplier reads its value. */
public class ValueSource {
    private final Object value;

    public ValueSource(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
