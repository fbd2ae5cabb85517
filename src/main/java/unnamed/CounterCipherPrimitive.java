/*
 * Builds the key and the 16-byte counter block once, then runs AES-CTR over each input with a new
 * Cipher per call, so the output length always equals the input length.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode: the counter block is 12 zero bytes and the 32-bit initial counter, big
 * endian. The same call encrypts and decrypts.
 */
public class CounterCipherPrimitive implements CipherPrimitive {
    private final SecretKeySpec key;
    private final IvParameterSpec counter;

    public CounterCipherPrimitive(byte[] key, int initialCounter) throws InvalidKeyException {
        // Only 16- and 32-byte keys pass, so a 24-byte key is refused as well.
        if (key.length != 16 && key.length != 32) {
            throw new InvalidKeyException("An AES key is 16 or 32 bytes, not " + key.length);
        }
        this.key = new SecretKeySpec(key, "AES");
        // putInt writes big endian into bytes 12 to 15; for example, initialCounter 1 gives
        // fifteen zero bytes followed by 0x01.
        this.counter = new IvParameterSpec(ByteBuffer.allocate(16).putInt(12, initialCounter).array());
    }

    @Override
    public byte[] process(byte[] input) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, counter);
        } catch (InvalidAlgorithmParameterException e) {
            // Rewrapped so that callers handle a single checked exception type.
            throw new GeneralSecurityException(e);
        }
        return cipher.doFinal(input);
    }
}
