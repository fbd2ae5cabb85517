/*
 * Ad event listener that ignores every event and error; its constructor also ignores the host.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbze;

public final class NoOpListener implements AdEventListener {
  @Override
  public final void onEvent(AdEvent nprPlayerEvent) {}

  @Override
  public final void onError(zzbze nprPlayerError) {}

  public NoOpListener(ListenerHost host) {}
}
