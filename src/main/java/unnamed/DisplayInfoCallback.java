/*
 * Telephony callback that turns each display-info change into one of two network type values and
 * passes it to the owning NetworkTypeMonitor.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeMonitor owner;

    public DisplayInfoCallback(NetworkTypeMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int i;
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 and 5 set the flag, so the monitor receives 10; any other override
        // type gives 5.
        if (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) {
            i = 1;
        } else {
            i = 0;
        }
        if (1 == i) {
            NetworkTypeMonitor.updateNetworkType(owner, 10);
        } else {
            NetworkTypeMonitor.updateNetworkType(owner, 5);
        }
    }

}
