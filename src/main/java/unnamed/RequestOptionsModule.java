/*
 * Fixes ModuleValue's type to RequestOptions and returns the given instance.
 */
package unnamed;

/** Provides the RequestOptions. */
public class RequestOptionsModule extends ModuleValue<RequestOptions> {
    public RequestOptionsModule(RequestOptions value) {
        super(value);
    }
}
