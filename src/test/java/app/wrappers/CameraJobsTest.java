/*
 * Robolectric tests of camera presence updates and image frames, driven through TaggedDelegate
 * tags 2 and 3. The presence tests check four things: an update rewrites the repository,
 * listeners, id set and camera list together; an unchanged list reaches no listener; all of them
 * roll back when a listener throws; and failures ask for a refresh only while the provider is
 * running.
 */
package app.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.os.Looper;
import android.view.Surface;

import camera.CameraPresenceListener;
import camera.CameraPresenceProvider;
import camera.CameraRepository;
import camera.ImageReaderProxy;
import camera.ImageTagBundle;

import com.google.android.gms.internal.measurement.L1_2;

import factory.CameraFactory;

import image.CameraIdentifier;
import image.ImageProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    /**
     * Wraps each id in a one-element list with a null second value; equal ids give equal
     * identifiers, so lists from separate calls compare equal.
     */
    private static List<CameraIdentifier> cameras(String... ids) {
        List<CameraIdentifier> list = new ArrayList<>();
        for (String id : ids) {
            list.add(new CameraIdentifier(Arrays.asList(id), null));
        }
        return list;
    }

    /**
     * Provider in the running state with a fresh factory and repository and the given listeners;
     * its refresh trigger stays null.
     */
    private static CameraPresenceProvider runningProvider(CameraPresenceListener... listeners) {
        CameraPresenceProvider provider = new CameraPresenceProvider();
        provider.running.set(true);
        provider.cameraFactory = new CameraFactory();
        provider.cameraRepository = new CameraRepository();
        provider.dependentListeners.addAll(Arrays.asList(listeners));
        return provider;
    }

    @Test
    public void presenceUpdatesReachRepositoryAndListeners() {
        CameraRepository listener = new CameraRepository();
        CameraPresenceProvider provider = runningProvider(listener);
        TaggedDelegate observer = new TaggedDelegate(2, provider);

        // The second update replaces the first, so a is dropped everywhere rather than merged.
        observer.updateCameras(cameras("a", "b"));
        observer.updateCameras(cameras("b", "c"));
        assertEquals(Arrays.asList("b", "c"), provider.cameraRepository.cameraIds);
        assertEquals(Arrays.asList("b", "c"), listener.cameraIds);
        assertEquals(Set.of("b", "c"), provider.presentCameraIds);
        assertEquals(cameras("b", "c"), provider.currentCameras);

        // Nulling the field detects a call: the repeated update leaves it null, so an unchanged
        // camera list tells no listener.
        listener.cameraIds = null;
        observer.updateCameras(cameras("b", "c"));
        assertNull(listener.cameraIds);

        // A null update counts as no cameras: listeners get an empty list and the id set empties.
        observer.updateCameras(null);
        assertEquals(List.of(), listener.cameraIds);
        assertTrue(provider.presentCameraIds.isEmpty());
    }

    @Test
    public void failingListenerRollsBack() {
        CameraRepository first = new CameraRepository();
        // The second listener throws on every update.
        CameraPresenceProvider provider = runningProvider(first, ids -> {
            throw new IllegalStateException("broken");
        });
        provider.presentCameraIds.add("a");
        provider.currentCameras = cameras("a");

        // After the failure the repository, first listener, id set and camera list are all back at
        // a, so the first listener was also told of the rollback.
        new TaggedDelegate(2, provider).updateCameras(cameras("b"));
        assertEquals(List.of("a"), first.cameraIds);
        assertEquals(List.of("a"), provider.cameraRepository.cameraIds);
        assertEquals(Set.of("a"), provider.presentCameraIds);
        assertEquals(cameras("a"), provider.currentCameras);
    }

    @Test
    public void factoryFailureAndErrorsTriggerRefreshWhileRunning() {
        AtomicInteger refreshes = new AtomicInteger();
        CameraPresenceProvider provider = runningProvider();
        provider.refreshTrigger = refreshes::incrementAndGet;
        // A factory that always throws makes every update fail.
        provider.cameraFactory = new CameraFactory() {
            @Override
            public void update(List cameraIds) {
                throw new IllegalStateException("no cameras");
            }
        };
        TaggedDelegate observer = new TaggedDelegate(2, provider);

        observer.updateCameras(cameras("a"));
        observer.onError(new RuntimeException("lost"));
        // One failed update plus one error give two refreshes.
        assertEquals(2, refreshes.get());

        // Once stopped, neither path refreshes, and the failed updates never added a to the id
        // set.
        provider.running.set(false);
        observer.updateCameras(cameras("a"));
        observer.onError(new RuntimeException("lost"));
        assertEquals(2, refreshes.get());
        assertTrue(provider.presentCameraIds.isEmpty());
    }

    /**
     * Posts one frame into the surface, then runs the queued main-looper work so that the frame is
     * delivered.
     */
    private static void drawFrame(Surface surface) {
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageReaderHandsOutFramesAndTellsListeners() {
        // Tag 3 is built over 64, 48, RGB_565 and 4; before any frame is drawn, nothing can be
        // acquired.
        TaggedDelegate reader = new TaggedDelegate(3, new L1_2(64, 48, ImageFormat.RGB_565, 4));
        assertEquals(64, reader.getWidth());
        assertEquals(48, reader.getHeight());
        assertEquals(4, reader.queryCapacity());
        assertNull(reader.acquireNextImage());

        List<ImageReaderProxy> told = new ArrayList<>();
        List<Runnable> queued = new ArrayList<>();
        // The executor only queues work, so the listener runs when the test runs the queue, and it
        // is given the delegate itself.
        reader.addListener(told::add, queued::add);
        drawFrame(reader.getSurface());
        assertTrue(told.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(List.of(reader), told);

        ImageProxy image = reader.acquireLatestImage();
        assertEquals(64, image.getWidth());
        assertEquals(48, image.getHeight());
        assertSame(ImageTagBundle.DEFAULT, image.getImageInfo().record.tagBundle);
        // The one frame has been taken, so a second acquire finds none.
        assertNull(reader.acquireLatestImage());

        // After flush, a new frame queues no further listener call, yet it can still be acquired
        // with a timestamp no earlier than the first.
        reader.flush();
        drawFrame(reader.getSurface());
        assertEquals(1, queued.size());
        assertTrue(reader.acquireNextImage().getImageInfo().getTimestamp() >= image.getImageInfo().getTimestamp());
        assertEquals(2, reader.queryCount());

        reader.close();
    }
}
