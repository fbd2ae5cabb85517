package unnamed;

/** A cryptographic primitive. */
public interface Primitive {
}
