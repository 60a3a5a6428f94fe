// Stands in for the device's geocoding service behind android.location.Geocoder: a Robolectric shadow,
// registered in robolectric.properties, with the one member the app calls. Every Geocoder answers the
// addresses last put here (a test's call plays the service), at most as many as asked; none put, an empty
// list. What is put lasts for the JVM: one test class, as surefire forks one for each. Robolectric's own
// ShadowGeocoder takes addresses on one instance, and the screen makes its own.
package com.tcs.backend;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Geocoder.class)
public class GeocoderStand {

    private static List<Address> addresses = List.of();

    /** Puts the addresses that the service answers for any location. */
    public static void put(Address... answer) {
        addresses = List.of(answer);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
