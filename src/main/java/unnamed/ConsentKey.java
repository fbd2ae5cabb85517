/*
 * An immutable name and default pair; the default is an untyped Object, so readers must cast it.
 */
package unnamed;

/** A flag of the flag registry, with the value it has until set. */
public final class ConsentKey {
    public final String name;
    public final Object defaultValue;

    public ConsentKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
