/*
 * Sends one HTTPS GET built from a base URL and a map of query parameters, with any headers added
 * through addHeader before execute. Connect and read timeouts are 10 seconds each. The whole body
 * is read as UTF-8 and returned with the status code. Because the connection is cast to
 * HttpsURLConnection, a plain http URL fails with ClassCastException.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    public final String url;
    /**
     * Kept as passed in; its iteration order decides the order of the query parameters.
     */
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public HttpGetRequest(String baseUrl, Map<String, String> params) {
        this.url = baseUrl;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Execute an HTTP GET request.
     */
    public GetResponse execute() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        String responseBody = null;
        int responseCode;
        try {
            String requestUrl = appendQuery(url, params);
            DebugLog.getInstance().log("GET Request URL: " + requestUrl);
            URL urlObject = new URL(requestUrl);
            // The cast needs an https URL, since openConnection returns a plain HttpURLConnection
            // for http.
            connection = (HttpsURLConnection) urlObject.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // For error status codes HttpURLConnection throws IOException here, so those responses
            // reach the caller as exceptions rather than as a GetResponse.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                responseBody = readStream(inputStream);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new GetResponse(responseCode, responseBody);
    }

    /**
     * Add HTTP header to the request
     */
    public HttpGetRequest addHeader(String key, String value) {
        // Returns this so calls can be chained; headers only take effect if added before execute.
        this.headers.put(key, value);
        return this;
    }

    public final String appendQuery(String baseUrl, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                baseUrl = baseUrl + "&";
            }
            return baseUrl + query;
        }
        return baseUrl + "?" + query;
    }

    /**
     * Return a query string based on the given params.
     */
    public final String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        if (!iter.hasNext()) {
            return "";
        }
        Map.Entry<String, String> firstEntry = iter.next();
        stringBuilder.append(firstEntry.getKey()).append("=").append(firstEntry.getValue() != null ? URLEncoder.encode(firstEntry.getValue(), "UTF-8") : "");
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            stringBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return stringBuilder.toString();
    }

    /**
     * Read the response stream into a string.
     */
    public final String readStream(final InputStream inputStream) throws IOException {
        final Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        final char[] buffer = new char[8192];
        final StringBuilder stringBuilder = new StringBuilder();
        // Reads in chunks of up to 8192 characters until the reader returns -1.
        for (int read; (read = reader.read(buffer)) != -1; ) {
            stringBuilder.append(buffer, 0, read);
        }
        return stringBuilder.toString();
    }
}
