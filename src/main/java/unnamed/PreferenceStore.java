package unnamed;

/** A value of the dependency graph: stores the SDK's preferences. */
public class PreferenceStore {
}
