/*
 * Wraps one ConsentData in a ModuleValue so that it can be provided.
 */
package unnamed;

/** Provides the ConsentData. */
public class ConsentDataModule extends ModuleValue<ConsentData> {
    public ConsentDataModule(ConsentData value) {
        super(value);
    }
}
