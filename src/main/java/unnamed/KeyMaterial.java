package unnamed;

/** The material of a key. */
public class KeyMaterial {
}
