/*
 * Static null checks. One check throws without a message, one throws with a caller-supplied
 * message, and one compares two values for equality where null equals null.
 */
package unnamed;

public abstract class NullChecks {

    public static Object requireNonNullValue(Object obj) {
        // getClass on null throws NullPointerException with no message; otherwise obj is returned
        // unchanged.
        obj.getClass();
        return obj;
    }

    public static Object requireNonNullWithMessage(Object obj, Object message) {
        if (obj == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        } else {
            return obj;
        }
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
