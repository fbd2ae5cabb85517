/*
 * Fails fast on a null collector through NullChecks, naming it "collector".
 */
package unnamed;

/** Checks on a flow's collector. */
public final class CollectorChecks {
    private CollectorChecks() {
    }

    public static void checkCollector(ValueCollector collector) {
        NullChecks.requireNonNullWithMessage(collector, "collector");
    }
}
