// Stand-in for the location services' availability value, which Maven Central does not serve.
package com.google.android.gms.location;

public class LocationAvailability {

    public int a0;

    public LocationAvailability(int a0) {
        this.a0 = a0;
    }
}
