/*
 * Completes a ResultSink from installation entry updates: exceptions are passed on as failures,
 * and an update yields a token result only when k() holds and the state does not report it
 * expired. Returning true means the sink was completed.
 */
package unnamed;

public class InstallationStatusHandler implements StateListener {
    public final InstallationChecks state;
    public final ResultSink taskCompletionSource;

    public InstallationStatusHandler(InstallationChecks state, ResultSink taskCompletionSource) {
        this.state = state;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public boolean onException(Exception exception) {
        this.taskCompletionSource.setException(exception);
        return true;
    }

    @Override
    public boolean onEntryUpdated(com.google.firebase.installations.local.b installationResponse) {
        if (!installationResponse.k() || this.state.isExpired(installationResponse)) {
            // The sink is left untouched, so a later update can still complete it.
            return false;
        }
        this.taskCompletionSource.setResult(InstallationResult.builder().setToken(installationResponse.b()).setExpiration(installationResponse.c()).setCreationTime(installationResponse.h()).build());
        return true;
    }
}
