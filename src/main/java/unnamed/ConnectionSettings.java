/*
 * A mutable set of connection settings, filled through static setters that take the settings
 * object as their first argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The settings of a connection: its tracks, source, filter and output. */
public class ConnectionSettings {
    /**
     * Tracks accumulate in call order and duplicates are kept; the other three fields stay null
     * until set and are overwritten by later calls.
     */
    public final List<TrackSpec> tracks = new ArrayList<>();
    public SourceSpec source;
    public FilterGroup filter;
    public OutputOptions output;

    public static void addTrack(ConnectionSettings settings, TrackSpec track) {
        settings.tracks.add(track);
    }

    public static void setSource(ConnectionSettings settings, SourceSpec source) {
        settings.source = source;
    }

    public static void setFilter(ConnectionSettings settings, FilterGroup filter) {
        settings.filter = filter;
    }

    public static void setOutput(ConnectionSettings settings, OutputOptions output) {
        settings.output = output;
    }
}
