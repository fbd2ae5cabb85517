/*
 * Keeps entries in a doubly linked list from start to end, in first-insertion order. getNode walks
 * from start comparing keys with equals, so a lookup takes time in proportion to the size. put and
 * remove find keys only through getNode, so a subclass that overrides it changes both.
 */
package unnamed;

/**
 * An insertion-ordered map of linked nodes. Lookups walk the links; subclasses may keep an index
 * and override getNode.
 */
public class OrderedMapBase {
    /** An entry, linked to the one added before it and the one after. */
    public static class Node2 implements java.util.Map.Entry {
        public final Object key;
        public final Object value;
        public Node2 previous;
        public Node2 next;

        Node2(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public Object setValue(Object value) {
            // Values are fixed: to change one, remove the key and put it again.
            throw new UnsupportedOperationException("An entry's value can't be changed");
        }
    }

    private Node2 start;
    private Node2 end;

    public Node2 getNode(Object key) {
        Node2 node = start;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /** Keeps the value of a key that is there already and returns it; else adds and returns null. */
    public Object put(Object key, Object value) {
        Node2 node = getNode(key);
        // Example: put(a, 1) then put(a, 2) keeps 1 and returns 1, and the 2 is dropped.
        if (node != null) {
            return node.value;
        }
        appendNode(key, value);
        return null;
    }

    /** Links a new node after the last one. */
    public Node2 appendNode(Object key, Object value) {
        Node2 node = new Node2(key, value);
        // An empty list has end null, so the first node becomes both start and end.
        if (end == null) {
            start = node;
        } else {
            end.next = node;
            node.previous = end;
        }
        end = node;
        return node;
    }

    /** Unlinks the key's node and returns its value, or null when the key is not there. */
    public Object remove(Object key) {
        Node2 node = getNode(key);
        if (node == null) {
            return null;
        }
        // Removing the head moves start forward, and removing the tail moves end back; removing
        // the only node leaves both null.
        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            start = node.next;
        }
        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            end = node.previous;
        }
        return node.value;
    }
}
