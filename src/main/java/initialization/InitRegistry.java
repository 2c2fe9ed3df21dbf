/*
 * Eagerly created process-wide instance reached through get(); besides the callback set it carries
 * a read-write lock, and its load state starts at loading (0), with loaded being 1.
 */
package initialization;

import textinput.InitCallback;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The one registry of init callbacks, and whether loading has finished. */
public class InitRegistry {

    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_LOADED = 1;

    private static final InitRegistry INSTANCE = new InitRegistry();

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final Set<InitCallback> callbacks = new HashSet<>();
    /**
     * Volatile, so a state written on one thread is seen by readers on other threads without
     * taking the lock.
     */
    public volatile int loadState = LOAD_STATE_LOADING;

    public static InitRegistry get() {
        return INSTANCE;
    }

    public int getLoadState() {
        return loadState;
    }
}
