/*
 * Copies the key at construction, so later writes to the caller's array can't change it;
 * subclasses make a CipherPrimitive from a key and a starting counter.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/** Holds a key and makes counter-mode primitives for keys. */
public abstract class PrimitiveAeadBase {
    protected final byte[] key;

    protected PrimitiveAeadBase(byte[] key) throws GeneralSecurityException {
        this.key = key.clone();
    }

    public abstract CipherPrimitive createPrimitive(byte[] key, int initialCounter) throws InvalidKeyException;
}
