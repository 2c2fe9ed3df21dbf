/*
 * Reports whether location is switched on, asking the system LocationManager.
 */
package location;

import android.content.Context;
import android.location.LocationManager;

public final class LocationSettings {

    public static boolean isLocationServiceEnabled(Context context) {
        return context.getSystemService(LocationManager.class).isLocationEnabled();
    }
}
