/*
 * There is only one shared instance, since the private constructor stops any other from being
 * made.
 */
package unnamed;

/** The result of a call that returns nothing. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
