/*
 * Rebuilds an object from a Bundle and returns it as a plain Object.
 */
package unnamed;

import android.os.Bundle;

/** Makes an object again from the Bundle it was saved to. */
public interface BundleCreator {
    Object fromBundle(Bundle bundle);
}
