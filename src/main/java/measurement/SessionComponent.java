package measurement;

import android.os.Looper;

/** A part of the service whose calls run on a worker thread once it is initialized. */
public class SessionComponent {

    public final MeasurementService service;
    private boolean initialized;

    public SessionComponent(MeasurementService service) {
        this.service = service;
    }

    public void initialize() {
        initialized = true;
    }

    public void checkOnWorkerThread() {
        // Only the main thread is refused. A thread with no Looper passes, since myLooper() is
        // then null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        // Throws until initialize() has been called.
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
