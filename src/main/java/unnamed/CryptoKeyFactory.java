/*
 * Builds a KeyedPrimitive from KeyMaterial, and may fail with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CryptoKeyFactory {

    public KeyedPrimitive create(KeyMaterial keyMaterial) throws GeneralSecurityException;
}
