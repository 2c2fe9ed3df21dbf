/*
 * Keeps one tag for Android logging; its Verbose member is an inner instance, so it reads the
 * enclosing log's tag instead of storing a copy.
 */
package measurement;

import android.util.Log;

public class DiagnosticLog {

    private final String tag;
    public final Verbose verbose = new Verbose();

    public DiagnosticLog(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Writes verbose lines under the log's tag. */
    public class Verbose {

        public void log(String message) {
            Log.v(tag, message);
        }

        /**
         * Appends the value after a colon, so count and 3 give count: 3.
         */
        public void logValue(Object value, String message) {
            Log.v(tag, message + ": " + value);
        }
    }
}
