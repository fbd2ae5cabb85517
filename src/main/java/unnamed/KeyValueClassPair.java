/*
 * Pairs a key class with a value class and leaves building a primitive from key material to
 * subclasses. create returns the FactoryKeyValueClassPair subclass backed by the given factory.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyValueClassPair {
    public final Class keyClass;
    public final Class valueClass;

    public KeyValueClassPair(Class keyClass, Class valueClass, PairMarker marker) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
    }

    public static KeyValueClassPair create(PrimitiveFactory factory, Class keyClass, Class valueClass) {
        return new FactoryKeyValueClassPair(keyClass, valueClass, factory);
    }

    public final Class getKeyClass() {
        return this.keyClass;
    }

    public final Class getValueClass() {
        return this.valueClass;
    }

    public abstract Primitive createPrimitive(KeyMaterial key) throws GeneralSecurityException;
}
