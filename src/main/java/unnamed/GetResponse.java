/*
 * An immutable pair of an HTTP status code and the response body text.
 */
package unnamed;

/** The status code and body of an HTTP GET. */
public class GetResponse {
    public final int code;
    public final String body;

    public GetResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
