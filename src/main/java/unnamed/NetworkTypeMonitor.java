/*
 * Holds the latest network type; the static updateNetworkType overwrites it with each reported
 * value.
 */
package unnamed;

/** Follows the network type that the telephony callbacks report. */
public class NetworkTypeMonitor {
    public int networkType;

    public static void updateNetworkType(NetworkTypeMonitor monitor, int networkType) {
        monitor.networkType = networkType;
    }
}
