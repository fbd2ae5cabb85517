package unnamed;

/** A primitive that turns bytes into other bytes. */
public interface CipherPrimitive extends Primitive, BytesCipher {
}
