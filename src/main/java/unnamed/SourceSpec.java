package unnamed;

/** The source of a connection. */
public class SourceSpec {
}
