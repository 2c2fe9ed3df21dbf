/*
 * Pairs an Android context with the tracker whose callback receives location errors.
 */
package location;

import android.content.Context;

public class LocationClient {

    public final Context context;
    public final LocationTracker tracker;

    public LocationClient(Context context, LocationTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }
}
