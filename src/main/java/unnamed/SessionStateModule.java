/*
 * Fixes ModuleValue's type to SessionState and returns the given instance.
 */
package unnamed;

/** Provides the SessionState. */
public class SessionStateModule extends ModuleValue<SessionState> {
    public SessionStateModule(SessionState value) {
        super(value);
    }
}
