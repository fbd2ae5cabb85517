/*
 * Exposes its source's ViewGroup both as a ViewGroup through getViewGroup and as an Object through
 * get, querying the source each time.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupSupplier implements BundleSupplier {
  public final ViewGroupSource provider;

  public ViewGroupSupplier(ViewGroupSource provider) {
    this.provider = provider;
  }

  public final ViewGroup getViewGroup() {
    return this.provider.getViewGroup();
  }

  @Override
  public final Object get() {
    return this.provider.getViewGroup();
  }
}
