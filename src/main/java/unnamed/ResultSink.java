/*
 * The setters are independent, so a sink can hold both a result and an exception.
 */
package unnamed;

/** Takes the result of a task, or its failure. */
public class ResultSink {
    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
