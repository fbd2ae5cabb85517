/*
 * Keeps a parent ListOwner and a growing list of strings seeded with the constructor message;
 * addString appends, and getStrings returns the list field itself, not a copy.
 */
package unnamed;

import java.util.ArrayList;

public final class StringListHolder {

    public final ListOwner owner;
    public final ArrayList strings = new ArrayList();

    public StringListHolder(ListOwner parent, String message) {
        this.owner = parent;
        strings.add(message);
    }

    public final ListOwner getOwner() {
        return owner;
    }

    public final ArrayList getStrings() {
        return strings;
    }

    public final void addString(String message) {
        strings.add(message);
    }
}
