/*
 * Holds one ViewGroup for its lifetime; getViewGroup returns that same view, or null if it was
 * built with null.
 */
package unnamed;

import android.view.ViewGroup;

/** Where ViewGroupSupplier reads its view group. */
public class ViewGroupSource {
    private final ViewGroup viewGroup;

    public ViewGroupSource(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }
}
