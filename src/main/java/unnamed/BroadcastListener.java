/*
 * Each callback names the channel, the RequestState and a flag for one transfer; onRead also
 * carries the number of bytes just read.
 */
package unnamed;

/** Hears a data channel's transfers open, read, close and fail. */
public interface BroadcastListener {
    void onOpen(DataChannel channel, RequestState state, boolean enabled);

    void onRead(DataChannel channel, RequestState state, boolean enabled, int bytes);

    void onClose(DataChannel channel, RequestState state, boolean enabled);

    void onFailure(DataChannel channel, RequestState state, boolean enabled);
}
