// Stand-in for the location services' availability value. Maven Central serves that library only as an
// Android aar, which this Maven build cannot compile against.
package com.google.android.gms.location;

public class LocationAvailability {

    public int locationStatus;

    public LocationAvailability(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    /** Location is available while its status is below 1000. */
    public boolean isLocationAvailable() {
        return locationStatus < 1000;
    }
}
