/*
 * Passes null as the superclass's third argument and overrides createPrimitive, so every primitive
 * comes from factory instead.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** A key and primitive class pair whose primitives its factory makes. */
public class FactoryKeyValueClassPair extends KeyValueClassPair {
    private final PrimitiveFactory factory;

    public FactoryKeyValueClassPair(Class keyClass, Class valueClass, PrimitiveFactory factory) {
        super(keyClass, valueClass, null);
        this.factory = factory;
    }

    @Override
    public Primitive createPrimitive(KeyMaterial key) throws GeneralSecurityException {
        // Exceptions from factory reach the caller unchanged.
        return factory.create(key);
    }
}
