/*
 * Bundles the preferences, clock, log, event store, enabled flag and session manager that
 * measurement sessions use. The static verify helpers throw IllegalStateException naming whichever
 * part is null.
 */
package measurement;

import android.content.Context;
import android.os.SystemClock;

import time.Clock;

/** The parts that measurement sessions run on. */
public class MeasurementService {

    public MeasurementPreferences preferences;
    public Clock clock = new Clock();
    public DiagnosticLog log = new DiagnosticLog("Measurement");
    public EventLogger eventLogger = new EventLogger();
    public boolean enabled = true;
    private final SessionManager sessionManager = new SessionManager();

    public MeasurementService(Context context) {
        preferences = new MeasurementPreferences(context);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public static void verifyPreferences(MeasurementPreferences preferences) {
        verify(preferences, "Preferences");
    }

    public static void verifyLog(DiagnosticLog log) {
        verify(log, "Log");
    }

    public static void verifyEventLogger(EventLogger eventLogger) {
        verify(eventLogger, "Event logger");
    }

    /**
     * Shared by the three checks, so each message reads like Log not created.
     */
    private static void verify(Object part, String name) {
        if (part == null) {
            throw new IllegalStateException(name + " not created");
        }
    }

    public static class SessionManager {

        /**
         * Elapsed realtime counts from boot and includes sleep, so session length is unaffected by
         * wall-clock changes; resetSession restarts the count from now.
         */
        public long sessionStartElapsed = SystemClock.elapsedRealtime();

        public void resetSession() {
            sessionStartElapsed = SystemClock.elapsedRealtime();
        }
    }
}
