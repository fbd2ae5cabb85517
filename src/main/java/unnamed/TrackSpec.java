package unnamed;

/** A track of a connection. */
public class TrackSpec {
}
