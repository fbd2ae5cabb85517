/*
 * Static helpers over raw collections; the class cannot be instantiated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The returned list is immutable, so adding to it throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Always returns a new list, keeping the non-null elements in iteration order.
     */
    public static List filterNotNull(Iterable iterable) {
        List result = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    /** The size of a collection, or the default for another iterable. */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        // For example, a three-element HashSet gives 3, while any non-Collection iterable gives
        // defaultSize without being walked.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
