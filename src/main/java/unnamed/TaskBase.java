/*
 * Abstract task contract. Callers register success, failure, cancellation, and completion
 * callbacks, either directly or on a given executor. They can also query completion, cancellation,
 * success, result, and exception, and chain continuation steps. Each registration and continuation
 * method returns a TaskBase, so calls can be chained.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class TaskBase {

    /**
     * Only this success variant takes a ResultListener; the others below take a TaskCallback.
     */
    public abstract TaskBase addOnSuccessListener(Executor executor, ResultListener resultListener);

    public abstract TaskBase addOnCanceledListener(CancellationListener cancellation);

    public abstract TaskBase addOnCanceledListenerExecutor(Executor executor, CancellationListener cancellation);

    public abstract TaskBase addOnCompleteListener(Executor executor, CompletionListener completion);

    public abstract TaskBase addOnFailureListener(Executor executor, FailureListener failure);

    public abstract TaskBase addOnFailureListenerDirect(TaskCallback failureCallback);

    public abstract TaskBase addOnFailureListenerExecutor(Executor executor, TaskCallback failureCallback);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

    public abstract TaskBase addOnSuccessListenerDirect(TaskCallback successCallback);

    public abstract TaskBase addOnSuccessListenerExecutor(Executor executor, TaskCallback successCallback);

    /**
     * continueWith and continueWithExecutor take the same ContinuationStep; they differ only in
     * whether an executor is supplied.
     */
    public abstract TaskBase continueWith(ContinuationStep continuation);

    public abstract TaskBase continueWithExecutor(Executor executor, ContinuationStep continuation);
}
