/*
 * A single method that receives an already-made object to set up further.
 */
package unnamed;

/** Initializes an object after it is made. */
public interface ObjectInitializer {
    void initialize(Object object);
}
