/*
 * Fixes ModuleValue's type to TokenContainer and returns the given instance.
 */
package unnamed;

/** Provides the TokenContainer. */
public class TokenContainerProvider extends ModuleValue<TokenContainer> {
    public TokenContainerProvider(TokenContainer value) {
        super(value);
    }
}
