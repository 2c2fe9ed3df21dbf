/*
 * Callback asked to start a refresh; the tests count its calls.
 */
package observers;

public interface RefreshTrigger {

    void trigger();
}
