/*
 * Reads and writes session state in the private file named measurement through small typed
 * entries, each bound to one key; keys never set read as false, 0 or null.
 */
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

/** Session state kept in a SharedPreferences file. */
public class MeasurementPreferences {

    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final SharedPreferences prefs;
    public final BooleanEntry sessionPending = new BooleanEntry("session_pending");
    public final LongEntry lastActivityTime = new LongEntry("last_activity_time");
    public final LongEntry sessionId = new LongEntry("session_id");
    public final StringEntry referrer = new StringEntry("referrer");

    public MeasurementPreferences(Context context) {
        prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
    }

    public boolean isSessionExpired(long nowMillis) {
        // The test is strictly greater: with last activity at 1,000,000, a now of 2,800,000 is not
        // expired but 2,800,001 is; a last activity time never set reads as 0.
        return nowMillis - lastActivityTime.get() > SESSION_TIMEOUT_MILLIS;
    }

    public class BooleanEntry {

        public final String key;

        BooleanEntry(String key) {
            this.key = key;
        }

        public boolean get() {
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            // apply updates the in-memory values at once and writes to disk in the background,
            // without reporting whether the write succeeded.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public class LongEntry {

        public final String key;

        LongEntry(String key) {
            this.key = key;
        }

        public long get() {
            return prefs.getLong(key, 0L);
        }

        public void set(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public class StringEntry {

        public final String key;

        StringEntry(String key) {
            this.key = key;
        }

        public String read() {
            return prefs.getString(key, null);
        }
    }
}
