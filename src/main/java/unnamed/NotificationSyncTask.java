/*
 * Deferred action that hands the request's payload to the handler when it is executed.
 */
package unnamed;

public final class NotificationSyncTask implements PendingAction {

    public final RequestHandler manager;
    public final SyncRequest request;

    public NotificationSyncTask(RequestHandler manager, SyncRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void execute() {
        SyncRequest request = this.request;
        // The payload is read at execute time, not when the task is built.
        this.manager.handle(request.payload);
    }
}
