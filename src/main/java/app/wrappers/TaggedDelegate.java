/*
 * Exposes one class that implements many unrelated callback interfaces over a single untyped
 * delegate, which is picked when the object is built. Each method casts the delegate to the type
 * it needs, so a method only works on an instance whose delegate has that runtime type; the wrong
 * pairing throws ClassCastException. The main flows are: reconciling the camera list with the
 * factory, listeners and rollback; keeping a consent map and turning it into a code string;
 * starting measurement sessions from stored preferences; logging profile-install results; and
 * answering platform method calls. Only handleMessage and toString branch on the kind tag; every
 * other method relies on the delegate's type alone.
 */
package app.wrappers;

import adapters.ImageListenerAdapter;

import binarymessages.BinaryHandler;
import binarymessages.BinaryReply;

import calls.MethodCall;

import camera.CameraPresenceListener;
import camera.CameraPresenceProvider;
import camera.CameraRepository;
import camera.ImageAvailableListener;
import camera.ImageReaderProxy;
import camera.ImageTagBundle;
import camera.PresenceObserver;

import channel.MethodResult;
import channel.TextFieldSupport;

import checks.Preconditions;

import collections.ArrayAsCollection;
import collections.CollectionUtils;
import collections.EmptyList;
import collections.IterableUtils;
import collections.ReversedIterator;
import collections.ReversedListView;
import collections.SetUtils;

import completion.CompletionSource;

import concurrent.Completer;

import errors.ErrorCallback;
import errors.ErrorCode;

import factory.CameraFactory;

import frames.FrameMetadata;

import futures.FutureCallback;

import handlers.PlaceholderHandler;

import image.CameraIdentifier;
import image.ImageProxy;
import image.SettableImageProxy;

import imageinfo.ImageInfoRecord;

import initialization.InitRegistry;

import keys.InputHelper;

import location.LocationClient;
import location.LocationSettings;
import location.LocationTracker;

import logging.Logger;

import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.DiagnosticLog;
import measurement.EventLogger;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.SessionComponent;

import messaging.MessageCodec;
import messaging.MessageHandler;
import messaging.MethodCallHandler;

import nullchecks.NullChecks;

import observers.RefreshTrigger;
import observers.ValueObserver;

import profiles.DiagnosticsCallback;

import render.RenderListenerHolder;
import render.RenderListenerHost;

import setup.SetupOptions;

import tasks.SuccessListener;

import textfield.TextField;

import textinput.InitAwareWatcher;
import textinput.InitCallback;
import textinput.WrappingKeyListener;

import time.Clock;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.A_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.gms.location.LocationAvailability;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class TaggedDelegate implements
        PresenceObserver, ImageReaderProxy, ValueObserver, FutureCallback, DiagnosticsCallback, RenderListenerHost,
        MessageHandler, SuccessListener, MethodCallHandler {

    /**
     * Shared static slots. The volatile one makes a published instance visible to other threads.
     */
    public static volatile TaggedDelegate instance;
    public static TaggedDelegate fallbackInstance;

    /**
     * Tag fixed at construction. It decides which delegate the int constructor builds and which
     * branch handleMessage and toString take.
     */
    public final int kind;

    /**
     * The single backing object for every method. No constructor checks that it matches the kind.
     */
    public Object delegate;

    /**
     * Builds a fresh delegate from the tag. Kind 10 leaves it null, and any unlisted tag gets an
     * empty HashSet. For example, new TaggedDelegate(19) nests a kind-20 instance holding a
     * CompletionSource, which clearCallback then reaches through two levels.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                delegate=new A_2();
                break;
            case 10:
                break;
            case 14:
                // An empty consent map. toString reports UNSET for every type until setConsent or
                // setConsentFromCode fills it.
                delegate = new EnumMap<ConsentType, ConsentSource>(ConsentType.class);
                break;
            case 19:
                delegate = new TaggedDelegate(20);
                break;
            case 20:
                delegate=new CompletionSource();
                break;
            case 22:
                delegate = new HashMap();
                break;
            default:
                delegate=new HashSet<Object>();
                break;
        }
    }

    /**
     * The options argument is ignored. Kind 16 keeps the service itself so that isDebugLoggable
     * can read its log.
     */
    public TaggedDelegate(MeasurementService service, SetupOptions options) {
        kind = 16;
        delegate = service;
    }

    public TaggedDelegate(TextField textField) {
        kind = 26;
        delegate = new TextFieldSupport(textField);
    }

    /**
     * requireNonNull fails here with a NullPointerException rather than later inside the session
     * methods.
     */
    public TaggedDelegate(SessionComponent component) {
        kind = 17;
        delegate = Objects.requireNonNull(component);
    }

    /**
     * Copies the entries into a new EnumMap, so later puts on this delegate leave the caller's map
     * unchanged.
     */
    public TaggedDelegate(EnumMap enumMap) {
        kind = 14;
        delegate = new EnumMap<ConsentType, ConsentSource>(ConsentType.class);
        ((EnumMap<ConsentType, ConsentSource>) delegate).putAll(enumMap);
    }

    /**
     * The caller chooses both the tag and the delegate; nothing here checks that they fit
     * together.
     */
    public TaggedDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * A null image passes through as null. Otherwise the image is rewrapped with its own width and
     * height, and with metadata that carries only its timestamp and the default tag bundle.
     */
    public static SettableImageProxy wrapImage(ImageProxy image) {
        return image == null ? null : new SettableImageProxy(image,
                new Size(image.getWidth(), image.getHeight()),
                new FrameMetadata(new ImageInfoRecord(null, ImageTagBundle.DEFAULT, image.getImageInfo().getTimestamp())));
    }

    /**
     * Stores the listener on the holder. clearListener later resets the same field to null.
     */
    @Override
    public void setListener(io.flutter.embedding.engine.renderer.m_2 listener) {
        ((RenderListenerHolder) delegate).listener = listener;
    }

    /**
     * Runs only while the provider is running and has a factory. It pushes the incoming camera ids
     * to the factory, reads back what the factory now offers, and propagates any change to the
     * repository and dependent listeners.
     */
    @Override
    public void updateCameras(Object obj) {
        final List newCameraPresence = (List) obj;
        final CameraPresenceProvider holder = (CameraPresenceProvider) delegate;
        if (holder.running.get()) {
            CameraFactory cameraFactory = holder.cameraFactory;
            if (cameraFactory != null) {
                List cameraIds;
                if (newCameraPresence != null) {
                    // A null presence list is treated as no cameras, so the factory receives an
                    // empty list.
                    ArrayList presentIds = new ArrayList(IterableUtils.sizeOrDefault(newCameraPresence));
                    Iterator it = newCameraPresence.iterator();
                    while (it.hasNext()) {
                        presentIds.add(((CameraIdentifier) it.next()).getCameraId());
                    }
                    cameraIds = presentIds;
                } else {
                    cameraIds = EmptyList.INSTANCE;
                }
                // If the factory rejects the update, no listener is touched. A refresh is
                // requested and the method returns with currentCameras unchanged.
                try {
                    cameraFactory.update(cameraIds);
                } catch (Exception e) {
                    Logger.warn("CameraPresencePrvdr", "CameraFactory failed to update. Triggering refresh.", e);
                    RefreshTrigger trigger = holder.refreshTrigger;
                    if (trigger != null) {
                        trigger.trigger();
                    }
                    return;
                }
                // The published list comes from the factory's own available ids, not from the
                // input. Each id is wrapped in a one-element CameraIdentifier.
                Iterable availableIds = cameraFactory.getAvailableCameraIds();
                ArrayList available = new ArrayList(IterableUtils.sizeOrDefault(availableIds));
                Iterator idIterator = availableIds.iterator();
                while (idIterator.hasNext()) {
                    String id = (String) idIterator.next();
                    NullChecks.checkNotNull(id);
                    available.add(new CameraIdentifier(new ArrayList(new ArrayAsCollection(new String[]{id}, true)), null));
                }

                Iterable current = CollectionUtils.toList(holder.currentCameras);
                // ArrayList.equals is order-sensitive for list arguments. For example, current
                // [A,B] and available [B,A] differ, so listeners get [B,A] even though both added
                // and removed are empty.
                if (!available.equals(current)) {
                    Set oldSet = CollectionUtils.toSet(current);
                    Set newSet = CollectionUtils.toSet(available);
                    // Set differences by example: current {A,B} and available {B,C} give added {C}
                    // and removed {A}.
                    Set added = SetUtils.minus(newSet, oldSet);
                    Set removed = SetUtils.minus(oldSet, newSet);
                    // Records, in order, each listener that has already accepted the new list. A
                    // listener is added only after its call returns, so the rollback undoes
                    // exactly those.
                    List updatedListeners = new ArrayList();
                    ArrayList newCameraIds = new ArrayList(IterableUtils.sizeOrDefault(available));
                    Iterator availableIterator = available.iterator();
                    while (availableIterator.hasNext()) {
                        newCameraIds.add(((CameraIdentifier) availableIterator.next()).getCameraId());
                    }
                    try {
                        // Removals are signalled first, before the repository and listeners see
                        // the new list. Additions are signalled only after currentCameras is
                        // replaced.
                        Iterator it_removed = removed.iterator();
                        while (it_removed.hasNext()) {
                            holder.onCameraRemoved(((CameraIdentifier) it_removed.next()).getCameraId());
                        }
                        CameraRepository repository = holder.cameraRepository;
                        if (repository != null) {
                            Logger.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                            // The repository is updated and recorded before any dependent
                            // listener.
                            repository.onCamerasUpdated(newCameraIds);
                            updatedListeners.add(repository);
                            Logger.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
                        }

                        if (!holder.dependentListeners.isEmpty()) {
                            Logger.debug("CameraPresencePrvdr", "Updating " + holder.dependentListeners.size() + " dependent listeners...");
                            for (CameraPresenceListener listener : holder.dependentListeners) {
                                listener.onCamerasUpdated(newCameraIds);
                                updatedListeners.add(listener);
                            }
                        }

                        // currentCameras changes only after the repository and every dependent
                        // listener have succeeded. An exception before this point leaves the old
                        // list in place.
                        holder.currentCameras = available;
                        Iterator it_added = added.iterator();
                        while (it_added.hasNext()) {
                            holder.onCameraAdded(((CameraIdentifier) it_added.next()).getCameraId());
                        }
                        holder.onCamerasChanged(added, removed);
                    } catch (Exception e2) {
                        Logger.warn("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e2);
                        // Rebuilds the previous id list from the snapshot taken before the update,
                        // to hand back to listeners.
                        ArrayList rollbackCameraIds = new ArrayList(IterableUtils.sizeOrDefault(current));
                        Iterator it = current.iterator();
                        while (it.hasNext()) {
                            rollbackCameraIds.add(((CameraIdentifier) it.next()).getCameraId());
                        }
                        // Restore the already updated listeners in reverse order, then undo the camera changes.
                        Iterator listenerIterator = new ReversedListView(updatedListeners).iterator();
                        while (true) {
                            // Walks the underlying list iterator backwards, so the last listener
                            // updated is restored first. For example, if the repository, L1 and L2
                            // succeed and L3 throws, the restore order is L2, L1, repository, and
                            // L3 is skipped.
                            ReversedIterator reversed = (ReversedIterator) listenerIterator;
                            if (reversed.listIterator.hasPrevious()) {
                                CameraPresenceListener listener = (CameraPresenceListener) reversed.listIterator.previous();
                                // Each restore has its own try, so one failing listener is logged
                                // and the others are still restored.
                                try {
                                    listener.onCamerasUpdated(rollbackCameraIds);
                                } catch (Exception rollbackEx) {
                                    Logger.warn("CameraPresencePrvdr", "Failed to rollback listener: " + listener, rollbackEx);
                                }
                            } else {
                                // Inverts the forward path: cameras that were removed are
                                // re-added, and cameras that were added are removed.
                                Iterator it_removed = removed.iterator();
                                while (it_removed.hasNext()) {
                                    holder.onCameraAdded(((CameraIdentifier) it_removed.next()).getCameraId());
                                }
                                Iterator it_added = added.iterator();
                                while (it_added.hasNext()) {
                                    holder.onCameraRemoved(((CameraIdentifier) it_added.next()).getCameraId());
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fails the completer with the given throwable.
     */
    @Override
    public void notifyError(Throwable th) {
        ((Completer) delegate).setException(th);
    }

    /**
     * Works only on kind 19, whose delegate is a nested kind-20 instance; completes its
     * CompletionSource with null.
     */
    public void clearCallback() {
        ((CompletionSource) ((TaggedDelegate) delegate).delegate).setResult(null);
    }

    /**
     * Goes through wrapImage, so a null from the delegate stays null.
     */
    @Override
    public ImageProxy acquireLatestImage() {
        return wrapImage(((L1_2) delegate).acquireLatestImage());
    }

    @Override
    public int queryCount() {
        return ((L1_2) delegate).b();
    }

    /**
     * Maps the install code to its name for logging, then stores the code on the receiver.
     * Unlisted codes, such as 9, log an empty message.
     */
    @Override
    public void reportInstallResult(int code, Serializable data) {
        String msg;
        switch (code) {
            case 1:
                msg = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                msg = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                msg = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                msg = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                msg = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                msg = "";

        }
        // Codes 6, 7 and 8 log at error level with data cast to Throwable. A non-null,
        // non-Throwable data value there throws ClassCastException before the result code is
        // stored.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", msg, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", msg);
        }
        ((ProfileInstallReceiver) delegate).setResultCode(code);
    }

    @Override
    public void close() {
        ((L1_2) delegate).close();
    }

    @Override
    public int queryCapacity() {
        return ((L1_2) delegate).d();
    }

    @Override
    public void onLocationAvailability(Object obj) {
        // Locks the client so that the check and the callback cannot interleave with other code
        // synchronized on the same client.
        LocationClient client = (LocationClient) obj;
        LocationAvailability availability = (LocationAvailability) delegate;
        synchronized (client) {
            // Updates that report location as available are ignored. Otherwise the error callback
            // fires only when location services are off.
            if (availability.isLocationAvailable()) {
                return;
            }
            LocationTracker tracker = client.tracker;
            Context context = client.context;
            // getClass doubles as a null check on the tracker before the settings lookup.
            tracker.getClass();
            if (LocationSettings.isLocationServiceEnabled(context)) {
                return;
            }
            // With no error callback registered, the disabled-services case passes silently.
            ErrorCallback errorCallback = client.tracker.errorCallback;
            if (errorCallback != null) {
                errorCallback.onError(ErrorCode.locationServicesDisabled);
            }
        }
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public ImageProxy acquireNextImage() {
        return wrapImage(((L1_2) delegate).g());
    }

    @Override
    public Object get() {
        return delegate;
    }

    @Override
    public int getHeight() {
        return ((L1_2) delegate).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((L1_2) delegate).getSurface();
    }

    @Override
    public int getWidth() {
        return ((L1_2) delegate).getWidth();
    }

    @Override
    public void onEmpty() {
    }

    /**
     * Any Throwable from set is passed to setException instead of propagating to the caller.
     */
    @Override
    public void onSuccess(Object obj) {
        Completer completer = (Completer) delegate;
        try {
            completer.set(obj);
        } catch (Throwable th) {
            completer.setException(th);
        }
    }

    /**
     * Wraps the listener in an adapter that refers back to this proxy, then hands the adapter and
     * executor to the delegate's j.
     */
    @Override
    public void addListener(ImageAvailableListener listener, Executor executor) {
        ImageListenerAdapter adapter = new ImageListenerAdapter(0, this, listener);
        ((L1_2) delegate).j(adapter, executor);
    }

    @Override
    public void processFrame(ByteBuffer byteBuffer, BinaryReply reply) {
        MessageCodec.decodeMessage(byteBuffer);
        ((BinaryHandler) delegate).getClass();
    }

    @Override
    public void flush() {
        ((L1_2) delegate).l();
    }

    /**
     * Number listeners and existing wrappers come back unchanged, null stays null, and any other
     * listener gets a new WrappingKeyListener. getClass acts as a null check on the input helper.
     */
    public KeyListener filterKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            InputHelper helper = ((TextFieldSupport) delegate).inputHelper;
            helper.getClass();
            return keyListener instanceof WrappingKeyListener ? keyListener : keyListener == null ? null : keyListener instanceof NumberKeyListener ? keyListener : new WrappingKeyListener(keyListener);
        }
        return keyListener;
    }

    /**
     * A null code means granted and replies true; denial replies false. A pending request becomes
     * an error with the same code, and any other code becomes a generic error.
     */
    public void replyPermissionError(String errorCode) {
        MethodResult reply = (MethodResult) delegate;
        if (errorCode == null) {
            reply.success(Boolean.TRUE);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            reply.success(Boolean.FALSE);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
            reply.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once.", null);
        } else {
            reply.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
        }
    }

    @Override
    public void handleMessage(final MethodCall call, final MethodResult reply) {
        // Kind 28 returns without replying.
        switch(kind) {
            case 28: {
                PlaceholderHandler handler = (PlaceholderHandler) delegate;
                handler.getClass();
                return;
            }
        }
        // For other kinds the delegate is a MethodCall whose payload holds the TextFieldSupport. A
        // null payload means no reply is sent at all.
        MethodCall target = (MethodCall) delegate;
        if (((TextFieldSupport) target.payload) == null) {
            return;
        }
        String method = (String) call.method;
        // Only the string-resource method is answered; every other method name gets
        // notImplemented.
        if (!method.equals("Localization.getStringResource")) {
            reply.notImplemented();
            return;
        }
        // Locale is optional and passed as null when absent. For example, {"key":"title"} calls
        // getStringResource("title", null). A missing key throws JSONException, which becomes an
        // error reply carrying its message.
        JSONObject arguments = (JSONObject) call.payload;
        try {
            String key = arguments.getString("key");
            String locale = arguments.has("locale") ? arguments.getString("locale") : null;
            reply.success(((TextFieldSupport) target.payload).getStringResource(key, locale));
        } catch (JSONException e) {
            reply.error("error", e.getMessage(), null);
        }
    }

    @Override
    public void onError(Throwable th) {
        // The throwable must be non-null. Errors arriving while the provider is stopped are
        // ignored.
        NullChecks.checkParameterNotNull(th, "t");
        CameraPresenceProvider holder = (CameraPresenceProvider) delegate;
        if (holder.running.get()) {
            Logger.warn("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", th);
            RefreshTrigger trigger = holder.refreshTrigger;
            if (trigger != null) {
                trigger.trigger();
            }
        }
    }

    @Override
    public String toString() {
        // Kind 14 renders "1" followed by one code per ConsentType in declaration order, using
        // UNSET for missing entries. With two types, where only the first is set, the result is
        // "1", then the first source's code, then UNSET's code.
        switch(kind) {
            case 14: {
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType value : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) delegate).get(value);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.getCode());
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Does nothing if the flag is unchanged. On any change it first unregisters the watcher's init
     * callback, then stores the flag. Enabling also refreshes the target with the registry's
     * current load state.
     */
    public void setEnabledFlag(boolean enabled) {
        InitAwareWatcher watcher = ((TextFieldSupport) delegate).inputHelper.watcher;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                InitRegistry registry = InitRegistry.get();
                InitCallback callback = watcher.initCallback;
                Preconditions.checkNotNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                // The unlock sits in finally, so a failing remove cannot leave the write lock
                // held.
                lock.writeLock().lock();
                try {
                    registry.callbacks.remove(callback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                int loadState = InitRegistry.get().getLoadState();
                InitAwareWatcher.refresh(watcher.target, loadState);
            }
        }
    }

    /**
     * Forwards the flag unchanged to the web settings boundary.
     */
    public void setPaymentRequestEnabled2(boolean paymentRequestEnabled) {
        ((WebSettingsBoundaryInterface) delegate).setPaymentRequestEnabled(paymentRequestEnabled);
    }

    /**
     * Must run on the worker thread. If the session has expired at the current wall-clock time, it
     * is marked pending. A new session starts here only when the process is in the foreground;
     * otherwise it stays pending for startSessionIfNeeded.
     */
    public void checkForeground() {
        SessionComponent component = (SessionComponent) delegate;
        component.checkOnWorkerThread();
        MeasurementService service = component.service;
        MeasurementService.verifyPreferences(service.preferences);
        Clock clock = service.clock;
        // getClass serves only as a null check on the clock.
        clock.getClass();
        if (service.preferences.isSessionExpired(System.currentTimeMillis())) {
            MeasurementService.verifyPreferences(service.preferences);
            service.preferences.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                DiagnosticLog log = service.log;
                MeasurementService.verifyLog(log);
                log.verbose.log("Detected application was in foreground");
                startNewSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Reports whether the diagnostic log's tag is loggable at DEBUG.
     */
    public boolean isDebugLoggable() {
        DiagnosticLog log = ((MeasurementService) delegate).log;
        MeasurementService.verifyLog(log);
        return Log.isLoggable(log.getTag(), Log.DEBUG);
    }

    public void startSessionIfNeeded(long timestampMillis) {
        SessionComponent component = (SessionComponent) delegate;

        // Both checks run before any preference is read or written.
        component.checkOnWorkerThread();
        component.checkInitialized();

        MeasurementService service = component.service;
        MeasurementService.verifyPreferences(service.preferences);
        // Expiry is tested before lastActivityTime is overwritten with this timestamp.
        boolean expired = service.preferences.isSessionExpired(timestampMillis);
        MeasurementPreferences preferences = service.preferences;
        if (expired) {
            MeasurementService.verifyPreferences(preferences);
            preferences.sessionPending.set(true);
            service.getSessionManager().resetSession();
        }
        MeasurementService.verifyPreferences(preferences);
        preferences.lastActivityTime.set(timestampMillis);
        // A flag left pending earlier, for example by checkForeground in the background, also
        // starts a session here even when this call found no expiry.
        if (preferences.sessionPending.get()) {
            startNewSession(timestampMillis);
        }
    }

    @Override
    public void clearListener() {
        ((RenderListenerHolder) delegate).listener = null;
    }

    /**
     * EnumMap rejects a null type with NullPointerException.
     */
    public void setConsent(ConsentType type, ConsentSource source) {
        ((EnumMap) delegate).put(type, source);
    }

    /**
     * Codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION.
     * Any other value, for example 5, maps to UNSET.
     */
    public void setConsentFromCode(ConsentType type, int i) {
        ConsentSource source;
        if (i == -30) {
            source = ConsentSource.TCF;
        } else if (i != -20) {
            if (i == -10) {
                source = ConsentSource.MANIFEST;
            } else if (i != 0) {
                source = i != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.API;
        }
        ((EnumMap) delegate).put(type, source);
    }

    /**
     * Does nothing while the service is disabled, leaving any pending flag set. Otherwise it
     * records activity, sets the session id property, persists the id and logs the session-start
     * event.
     */
    public void startNewSession(long timestampMillis) {
        SessionComponent component = (SessionComponent) delegate;
        component.checkOnWorkerThread();
        MeasurementService service = component.service;
        if (service.isEnabled()) {
            MeasurementPreferences preferences = service.preferences;
            MeasurementService.verifyPreferences(preferences);
            preferences.lastActivityTime.set(timestampMillis);
            service.clock.getClass();
            // Elapsed realtime appears only in the verbose log; it plays no part in the session
            // id.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            DiagnosticLog log = service.log;
            MeasurementService.verifyLog(log);
            log.verbose.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
            // The session id is the start time in seconds.
            long sessionId = timestampMillis / 1000L;
            EventLogger eventLogger = service.eventLogger;
            MeasurementService.verifyEventLogger(eventLogger);
            eventLogger.setUserProperty(timestampMillis, Long.valueOf(sessionId), "auto", "_sid");
            MeasurementService.verifyPreferences(preferences);
            preferences.sessionId.set(sessionId);
            // The pending flag is cleared only after the new id has been stored.
            preferences.sessionPending.set(false);
            Bundle params = new Bundle();
            params.putLong("_sid", sessionId);
            MeasurementService.verifyEventLogger(eventLogger);
            eventLogger.logEvent(timestampMillis, params, "auto", "_s");
            // The extra event with the stored referrer is logged only when that referrer is
            // non-empty.
            String referrer = preferences.referrer.read();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle = new Bundle();
                bundle.putString("_ffr", referrer);
                MeasurementService.verifyEventLogger(eventLogger);
                eventLogger.logEvent(timestampMillis, bundle, "auto", "_ssr");
            }
        }
    }

}
