/*
 * Robolectric tests that build TaggedDelegate instances from an integer tag and a target, call one
 * of its interface methods and check the effect on that target. They cover futures,
 * profile-install logging, location errors, render listeners, JSON frames and web settings.
 */
package app.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import binarymessages.BinaryHandler;

import com.google.android.gms.location.LocationAvailability;

import completion.CompletionSource;

import concurrent.Completer;

import errors.ErrorCode;

import io.flutter.embedding.engine.renderer.m_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import location.LocationClient;
import location.LocationTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import render.RenderListenerHolder;

@RunWith(RobolectricTestRunner.class)
public class CallbackJobsTest {

    @Test
    public void futuresComplete() throws Exception {
        Completer done = new Completer();
        // Tag 1 over a Completer: onSuccess completes the future with the value passed.
        new TaggedDelegate(1, done).onSuccess("value");
        assertEquals("value", done.future.get());

        Completer failed = new Completer();
        IOException error = new IOException("lost");
        new TaggedDelegate(1, failed).notifyError(error);
        // The failure comes out of get wrapped in ExecutionException, whose cause is the exact
        // throwable that was passed.
        assertSame(error, assertThrows(ExecutionException.class, failed.future::get).getCause());

        // Tag 19 without a target builds its own nested delegate holding a CompletionSource, and
        // clearCallback completes that with null.
        TaggedDelegate outer = new TaggedDelegate(19);
        outer.clearCallback();
        CompletionSource source = (CompletionSource) ((TaggedDelegate) outer.delegate).delegate;
        assertTrue(source.future.isDone());
        assertNull(source.future.get());
    }

    @Test
    public void profileResultsAreLoggedAndKept() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        TaggedDelegate callback = new TaggedDelegate(6, receiver);
        // Tag 6 stores each result code on the receiver; code 1 logs a debug success line.
        callback.reportInstallResult(1, null);
        assertEquals(1, receiver.resultCode);
        IOException cause = new IOException("disk");
        // Code 7 logs at error level with the passed throwable attached.
        callback.reportInstallResult(7, cause);
        assertEquals(7, receiver.resultCode);
        callback.logCompressedDiagnostic();

        // ShadowLog keeps lines per tag in call order, so indexes 0 to 2 match the three calls.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertSame(cause, logs.get(1).throwable);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void locationOffIsReportedOnlyWhenUnavailable() {
        Context context = RuntimeEnvironment.getApplication();
        List<ErrorCode> errors = new ArrayList<>();
        LocationTracker tracker = new LocationTracker();
        // The method reference collects every error code reported.
        tracker.errorCallback = errors::add;
        LocationClient client = new LocationClient(context, tracker);

        // Location is switched off in the shadow LocationManager, so the availability value alone
        // decides the outcome.
        shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(false);
        // With 999 nothing is reported; with 1000 and location off, locationServicesDisabled is
        // reported once.
        new TaggedDelegate(7, new LocationAvailability(999)).onLocationAvailability(client);
        assertTrue(errors.isEmpty());
        new TaggedDelegate(7, new LocationAvailability(1000)).onLocationAvailability(client);
        assertEquals(List.of(ErrorCode.locationServicesDisabled), errors);

        // With location back on, the same 1000 value adds no error, so the count stays at 1.
        shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(true);
        new TaggedDelegate(7, new LocationAvailability(1000)).onLocationAvailability(client);
        assertEquals(1, errors.size());
    }

    @Test
    public void renderListenerIsSetAndCleared() {
        RenderListenerHolder holder = new RenderListenerHolder();
        // Tag 8 sets the holder's listener field, and clearListener sets it back to null.
        TaggedDelegate host = new TaggedDelegate(8, holder);
        m_2 listener = new m_2() { };
        host.setListener(listener);
        assertSame(listener, holder.listener);
        host.clearListener();
        assertNull(holder.listener);
    }

    @Test
    public void binaryFramesAreDecodedAsJson() {
        TaggedDelegate handler = new TaggedDelegate(9, new BinaryHandler() { });
        // The é takes two bytes in UTF-8; remaining being 0 shows that the whole frame was read.
        ByteBuffer frame = ByteBuffer.wrap("{\"a\": [1, \"é\"]}".getBytes(StandardCharsets.UTF_8));
        handler.processFrame(frame, null);
        assertEquals(0, frame.remaining());
        // Truncated JSON comes out as IllegalArgumentException, not as a JSON exception.
        ByteBuffer broken = ByteBuffer.wrap("{\"a\": ".getBytes(StandardCharsets.UTF_8));
        assertThrows(IllegalArgumentException.class, () -> handler.processFrame(broken, null));
    }

    @Test
    public void paymentRequestSettingReachesWebSettings() {
        List<Boolean> settings = new ArrayList<>();
        // The cast turns settings::add into the boundary interface, so each forwarded value is
        // appended in call order.
        TaggedDelegate delegate = new TaggedDelegate(11, (org.chromium.support_lib_boundary.WebSettingsBoundaryInterface) settings::add);
        delegate.setPaymentRequestEnabled2(true);
        delegate.setPaymentRequestEnabled2(false);
        assertEquals(List.of(true, false), settings);
    }
}
