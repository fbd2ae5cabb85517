/*
 * Shared, static flag definitions: the string names are the registry keys, and every default here
 * is Boolean.FALSE, so each flag reads as off until set.
 */
package unnamed;

/** The flags that the bundled SDK pieces read. */
public final class ConsentKeys {
    public static final ConsentKey consentFallback = new ConsentKey("consent_fallback", Boolean.FALSE);
    public static final ConsentKey PAYLOAD_ENTRY_ENABLED = new ConsentKey("payload_entry_enabled", Boolean.FALSE);
    public static final ConsentKey USE_SCHEDULED_SIGNALS = new ConsentKey("use_scheduled_signals", Boolean.FALSE);
    public static final ConsentKey ATTACH_AD_SOURCE = new ConsentKey("attach_ad_source", Boolean.FALSE);

    private ConsentKeys() {
    }
}
