package unnamed;

/** A primitive made for a key. */
public interface KeyedPrimitive {
}
