/*
 * Callback interface, an IInterface, receiving one zze per ad request result.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdResultCallback extends IInterface {
  void onAdRequestResult(zze adZeroError);
}
