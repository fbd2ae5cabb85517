package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the SDK's server-set flags: a key's value is its default until set. Nothing in
 * the app sets one; only a test's own call does.
 */
public final class ConsentRegistry {
    private static final ConsentRegistry INSTANCE = new ConsentRegistry();

    private final ConcurrentHashMap<ConsentKey, Object> values = new ConcurrentHashMap<>();

    private ConsentRegistry() {
    }

    public static ConsentRegistry getInstance() {
        return INSTANCE;
    }

    public Object getValue(ConsentKey key) {
        return values.getOrDefault(key, key.defaultValue);
    }

    public void set(ConsentKey key, Object value) {
        values.put(key, value);
    }
}
