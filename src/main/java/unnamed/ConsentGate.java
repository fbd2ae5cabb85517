/*
 * Reports whether consent is granted: any non-null consentAdsPersonalization() value yields true,
 * and only when it is null does the registry's value for the fallback key decide.
 */
package unnamed;

public final class ConsentGate implements BundleSupplier {
    public final ValueProvider provider;

    public ConsentGate(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Boolean get() {
        // The provider must be a ConsentDataModule or this cast throws ClassCastException.
        ConsentData data = ((ConsentDataModule) this.provider).provide();
        boolean consentGranted = true;
        if (data.consentAdsPersonalization() == null) {
            ConsentKey gate = ConsentKeys.consentFallback;
            if (!((Boolean) ConsentRegistry.getInstance().getValue(gate)).booleanValue()) {
                consentGranted = false;
            }
        }
        return Boolean.valueOf(consentGranted);
    }
}
