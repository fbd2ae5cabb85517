package unnamed;

/** Marks the constructor of a ConfigBuilder. */
public class ConfigBuilderToken {
}
