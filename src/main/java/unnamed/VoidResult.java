/*
 * One shared instance; the private constructor stops any other from being made.
 */
package unnamed;

/** The result of a collection that finished. */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
