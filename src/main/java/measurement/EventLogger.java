/*
 * In memory only: properties are keyed by name, so the latest set wins, while events are appended
 * in call order.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the user properties set and the events logged. */
public class EventLogger {

    /**
     * One timestamped value with its origin and name; for events the value is the parameter
     * Bundle.
     */
    public record Entry(long timestampMillis, Object value, String origin, String name) {
    }

    public final Map<String, Entry> userProperties = new HashMap<>();
    public final List<Entry> events = new ArrayList<>();

    public void setUserProperty(long timestampMillis, Object value, String origin, String name) {
        // A later set with the same name replaces the earlier entry, unlike logEvent, which always
        // appends.
        userProperties.put(name, new Entry(timestampMillis, value, origin, name));
    }

    public void logEvent(long timestampMillis, Bundle params, String origin, String name) {
        events.add(new Entry(timestampMillis, params, origin, name));
    }
}
