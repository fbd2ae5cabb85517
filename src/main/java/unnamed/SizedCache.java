/*
 * On a get miss, LruCache calls create, which forwards to apply; a non-null result is cached, and
 * the least recently used entry is evicted once maxSize is passed.
 */
package unnamed;

import android.util.LruCache;

/** A cache of at most maxSize entries; a key it lacks is mapped through apply. */
public abstract class SizedCache extends LruCache<Object, Object> {
    public SizedCache(int maxSize) {
        super(maxSize);
    }

    public abstract Object apply(Object key);

    @Override
    protected Object create(Object key) {
        return apply(key);
    }
}
