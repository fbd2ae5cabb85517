/*
 * checkNotEmpty returns its argument unchanged, so it can wrap an assignment; a string of only
 * spaces isn't empty and passes.
 */
package unnamed;

/** Argument checks on strings. */
public final class StringChecks {
    private StringChecks() {
    }

    /** Returns the string, or throws IllegalArgumentException when it is null or empty. */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
