/*
 * Fixes ModuleValue's type to SignalSource and returns the given instance.
 */
package unnamed;

/** Provides the SignalSource. */
public class SignalSourceModule extends ModuleValue<SignalSource> {
    public SignalSourceModule(SignalSource value) {
        super(value);
    }
}
