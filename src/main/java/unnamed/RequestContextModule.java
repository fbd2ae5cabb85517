/*
 * Fixes ModuleValue's type to RequestContext and returns the given instance.
 */
package unnamed;

/** Provides the RequestContext. */
public class RequestContextModule extends ModuleValue<RequestContext> {
    public RequestContextModule(RequestContext value) {
        super(value);
    }
}
