/*
 * Robolectric tests for TaggedDelegate as a session and consent wrapper over a MeasurementService
 * and SessionComponent, judged by what lands in the service's preferences and event logger.
 * Session calls go through onWorker, which blocks the test until a pooled thread finishes, because
 * the wrapper rejects those calls on the test thread.
 */
package app.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Log;

import java.time.Duration;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.EventLogger;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.SessionComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import setup.SetupOptions;

@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {

    /**
     * One hour in milliseconds, the unit of the times passed to startSessionIfNeeded; HOUR / 4 is
     * fifteen minutes.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * JUnit builds a new test object for each test method, so each test gets its own service,
     * component and delegate.
     */
    private final MeasurementService service = new MeasurementService(RuntimeEnvironment.getApplication());
    private final SessionComponent component = new SessionComponent(service);
    private final TaggedDelegate session = new TaggedDelegate(component);

    /**
     * Runs the task on the common pool and waits; rethrowing the ExecutionException's cause lets
     * assertThrows see the task's own IllegalStateException.
     */
    private static void onWorker(Runnable task) throws Throwable {
        try {
            CompletableFuture.runAsync(task).get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }

    @Test
    public void sessionStartsOnlyAfterTimeout() throws Throwable {
        // Without initialization, a session call throws even on a worker thread.
        component.initialize();
        MeasurementPreferences preferences = service.preferences;
        // Stores the referrer "store", which the "_ssr" event must carry under "_ffr".
        preferences.prefs.edit().putString(preferences.referrer.key, "store").apply();
        // Moving the clock five seconds gives elapsedRealtime() a value that the recorded session
        // start must match.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // Activity time of 36,000,000 ms; the session id is expected in seconds, 36,000,000 / 1000
        // = 36,000.
        long t = 10 * HOUR;
        onWorker(() -> session.startSessionIfNeeded(t));
        assertEquals(SystemClock.elapsedRealtime(), service.getSessionManager().sessionStartElapsed);
        assertEquals(t, preferences.lastActivityTime.get());
        assertEquals(t / 1000, preferences.sessionId.get());
        assertFalse(preferences.sessionPending.get());
        assertEquals(new EventLogger.Entry(t, t / 1000, "auto", "_sid"), service.eventLogger.userProperties.get("_sid"));
        // Expected order: "_s" with the id under "_sid", then "_ssr" with the stored referrer.
        List<EventLogger.Entry> events = service.eventLogger.events;
        assertEquals("_s", events.get(0).name());
        assertEquals("auto", events.get(0).origin());
        assertEquals(t / 1000, ((android.os.Bundle) events.get(0).value()).getLong("_sid"));
        assertEquals("_ssr", events.get(1).name());
        assertEquals("store", ((android.os.Bundle) events.get(1).value()).getString("_ffr"));

        // Fifteen minutes later falls inside the session: no third event, only the last activity
        // time moves.
        onWorker(() -> session.startSessionIfNeeded(t + HOUR / 4));
        assertEquals(2, events.size());
        assertEquals(t + HOUR / 4, preferences.lastActivityTime.get());

        // With the service disabled, a two-hour gap logs nothing but leaves a session marked
        // pending.
        service.enabled = false;
        onWorker(() -> session.startSessionIfNeeded(t + 2 * HOUR));
        assertEquals(2, events.size());
        assertTrue(preferences.sessionPending.get());
    }

    @Test
    public void foregroundCheckStartsExpiredSession() throws Throwable {
        // The first check starts a session with "_s"; an immediate second check logs nothing.
        onWorker(session::checkForeground);
        assertEquals("_s", service.eventLogger.events.get(0).name());
        onWorker(session::checkForeground);
        assertEquals(1, service.eventLogger.events.size());
    }

    @Test
    public void sessionCallsNeedWorkerThreadAndInitialization() {
        // After initialization, each of the three calls still throws when run on the test thread,
        // and none logs an event.
        assertThrows(IllegalStateException.class, () -> onWorker(() -> session.startSessionIfNeeded(HOUR)));
        component.initialize();
        assertThrows(IllegalStateException.class, () -> session.startSessionIfNeeded(HOUR));
        assertThrows(IllegalStateException.class, session::checkForeground);
        assertThrows(IllegalStateException.class, () -> session.startNewSession(HOUR));
        assertTrue(service.eventLogger.events.isEmpty());
    }

    @Test
    public void debugLoggingFollowsTheLogsTag() {
        TaggedDelegate delegate = new TaggedDelegate(service, new SetupOptions());
        assertFalse(delegate.isDebugLoggable());
        ShadowLog.setLoggable(service.log.getTag(), Log.DEBUG);
        assertTrue(delegate.isDebugLoggable());
    }

    @Test
    public void consentStringFollowsEnumOrder() {
        // The string is "1" followed by one character per ConsentType in enum order, with "-" for
        // a type that has no source.
        EnumMap<ConsentType, ConsentSource> given = new EnumMap<>(ConsentType.class);
        given.put(ConsentType.AD_STORAGE, ConsentSource.API);
        TaggedDelegate consent = new TaggedDelegate(given);
        // Clearing the map after construction checks that the delegate's string no longer depends
        // on it.
        given.clear();
        assertEquals("1a---", consent.toString());

        consent.setConsent(ConsentType.AD_PERSONALIZATION, ConsentSource.TCF);
        consent.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, -10);
        // The type slots read AD_STORAGE "a", ANALYTICS_STORAGE from code -10 "m", AD_USER_DATA
        // unset, and AD_PERSONALIZATION from TCF "t".
        assertEquals("1am-t", consent.toString());

        // Each code replaces AD_USER_DATA, read back at index 3: -30 gives "t", -20 and 0 give
        // "a", -10 "m", 30 "i", and 5 "-", as for an unset type.
        int[] codes = {-30, -20, 0, -10, 30, 5};
        StringBuilder seen = new StringBuilder();
        for (int code : codes) {
            consent.setConsentFromCode(ConsentType.AD_USER_DATA, code);
            seen.append(consent.toString().charAt(3));
        }
        assertEquals("taami-", seen.toString());
    }
}
