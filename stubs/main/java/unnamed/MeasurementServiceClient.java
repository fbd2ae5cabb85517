package unnamed;

import android.util.Log;

/**
 * Stand-in for the measurement service's client, which is not rebuilt: it holds the service it is
 * bound to (null when none is), counts the calls that completed, and logs to the platform log.
 */
public class MeasurementServiceClient {
    /** The client's logger. */
    public static class Logger {
        public Logger errorLog() {
            return this;
        }

        public void log(String message) {
            Log.e("Measurement", message);
        }

        public void logWithValue(String message, Object value) {
            Log.e("Measurement", message + ": " + value);
        }
    }

    private final MeasurementServiceInterface service;
    private final Logger logger = new Logger();
    public int completedCalls;

    public MeasurementServiceClient(MeasurementServiceInterface service) {
        this.service = service;
    }

    public static MeasurementServiceInterface getService(MeasurementServiceClient client) {
        return client.service;
    }

    public static void onServiceCallComplete(MeasurementServiceClient client) {
        client.completedCalls++;
    }

    public Logger getLogger() {
        return logger;
    }
}
