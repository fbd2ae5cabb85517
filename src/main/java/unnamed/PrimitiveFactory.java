/*
 * A single method that turns KeyMaterial into a Primitive or throws GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Makes a primitive for key material. */
public interface PrimitiveFactory {
    Primitive create(KeyMaterial key) throws GeneralSecurityException;
}
