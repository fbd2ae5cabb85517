/*
 * Supplies CounterCipherPrimitive instances to the PrimitiveAeadBase it extends. The constructor
 * hands the key bytes to the base class, and createPrimitive builds each primitive from key bytes
 * and an int.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class AesKeyHandleFactory extends PrimitiveAeadBase {

    public AesKeyHandleFactory(byte[] keys) throws GeneralSecurityException {
        super(keys);
    }

    @Override
    public final CipherPrimitive createPrimitive(byte[] keys, int magic) throws InvalidKeyException {
        return new CounterCipherPrimitive(keys, magic);
    }

}
