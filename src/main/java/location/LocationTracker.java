/*
 * Holds the callback that location errors go to; it is null until set.
 */
package location;

import errors.ErrorCallback;

public class LocationTracker {

    public ErrorCallback errorCallback;
}
