package unnamed;

/** A value of the dependency graph: holds the SDK's tokens. */
public class TokenContainer {
}
