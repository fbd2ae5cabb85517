package unnamed;

import java.security.GeneralSecurityException;

/**
 * Transforms a byte array into another byte array.
 */
public interface BytesCipher {
  /**
   * Processes {@code plaintext}.
   *
   * @param plaintext the input bytes.
   * @return the resulting bytes.
   */
  public byte[] process(final byte[] plaintext) throws GeneralSecurityException;
}
