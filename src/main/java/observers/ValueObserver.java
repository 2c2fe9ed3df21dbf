/*
 * Observer of a location availability value, with get and empty hooks.
 */
package observers;

public interface ValueObserver {

    void onLocationAvailability(Object value);

    Object get();

    void onEmpty();
}
