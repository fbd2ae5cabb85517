package unnamed;

/** The output of a connection. */
public class OutputOptions {
}
