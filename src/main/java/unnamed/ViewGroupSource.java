package unnamed;

import android.view.ViewGroup;

/** Where ViewGroupSupplier reads its view group, anew on each call. */
public interface ViewGroupSource {
    ViewGroup getViewGroup();
}
