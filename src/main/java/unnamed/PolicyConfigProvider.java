/*
 * Fixes ModuleValue's type to PolicyConfig; get returns the value passed in.
 */
package unnamed;

/** Provides the PolicyConfig. */
public class PolicyConfigProvider extends ModuleValue<PolicyConfig> {
    public PolicyConfigProvider(PolicyConfig value) {
        super(value);
    }
}
