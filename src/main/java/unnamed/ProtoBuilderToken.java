package unnamed;

/** Marks the constructor of a message builder. */
public final class ProtoBuilderToken {
}
