/*
 * Holds one flag key, consent_precedence_check, defaulting to false; the class can't be
 * instantiated.
 */
package unnamed;

/** The measurement flags, read from the flag registry. */
public final class MeasurementFlags {
    public static final ConsentKey CONSENT_PRECEDENCE_CHECK = new ConsentKey("consent_precedence_check", Boolean.FALSE);

    private MeasurementFlags() {
    }
}
