/*
 * Adds a HashMap index over OrderedMapBase nodes, so a key's node is found by hash lookup instead
 * of through the base structure. Nodes are appended through the base and recorded in the index,
 * and put only inserts absent keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyedMapCache extends OrderedMapBase {

    public HashMap entries;

    public KeyedMapCache() {
        this.entries = new HashMap();
    }

    @Override
    public Object put(Object key, Object value) {
        // An existing key keeps its old value; the new value is dropped and the old one returned.
        OrderedMapBase.Node2 node = getNode(key);
        if (node != null) {
            return node.value;
        }
        entries.put(key, appendNode(key, value));
        return null;
    }

    @Override
    public Object remove(Object key) {
        Object obj = super.remove(key);
        // The index entry is removed together with the base removal, so the two stay in step.
        entries.remove(key);
        return obj;
    }

    public Map.Entry getEntry(Object key) {
        if (contains(key)) {
            // Returns the previous node of the key's node, not the key's own node.
            return ((OrderedMapBase.Node2) entries.get(key)).previous;
        }
        return null;
    }

    public boolean contains(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public OrderedMapBase.Node2 getNode(Object key) {
        return (OrderedMapBase.Node2) entries.get(key);
    }

}
