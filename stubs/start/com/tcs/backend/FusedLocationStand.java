// Stands in for the device's location service behind Play services' FusedLocationProviderClient (no Play
// services run under Robolectric): a Robolectric shadow, registered in robolectric.properties, with the one
// member the app calls. The last location is the device's last known fix as Robolectric's LocationManager
// holds it, GPS first, else network; null when the device has none.
package com.tcs.backend;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FusedLocationProviderClient.class)
public class FusedLocationStand {

    @Implementation
    public Task<Location> getLastLocation() {
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location fix = device.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return Tasks.forResult(fix != null ? fix : device.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }
}
