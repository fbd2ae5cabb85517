package unnamed;

/** An event that an EventChannel takes. */
public class ChannelEvent {
}
