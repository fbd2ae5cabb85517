/*
 * Holds one nullable Boolean; callers must test for null before unboxing
 * consentAdsPersonalization().
 */
package unnamed;

/** The user's consent answers; a null answer is one not given. */
public class ConsentData {
    private final Boolean adsPersonalization;

    public ConsentData(Boolean adsPersonalization) {
        this.adsPersonalization = adsPersonalization;
    }

    public Boolean consentAdsPersonalization() {
        return adsPersonalization;
    }
}
