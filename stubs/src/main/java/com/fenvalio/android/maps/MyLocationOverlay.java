// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The device location as an overlay, from LocationManager's GPS provider: enableMyLocation asks
 * for updates (delivered on the main looper), and getMyLocation gives the newest update, or the
 * provider's last known location before the first update.
 */
public class MyLocationOverlay extends Overlay {
    private final LocationManager mLocationManager;
    private Location mLocation;
    private boolean mMyLocationEnabled;
    private boolean mCompassEnabled;

    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public MyLocationOverlay(Context context, MapView mapView) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void enableCompass() {
        mCompassEnabled = true;
    }

    /** Without the location permission (or a GPS provider) no updates come; this does not throw. */
    public void enableMyLocation() {
        mMyLocationEnabled = true;
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mListener,
                    Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no provider: getMyLocation still tries the last known location
        }
    }

    public void disableMyLocation() {
        mMyLocationEnabled = false;
        mLocationManager.removeUpdates(mListener);
    }

    /** Null when there is no fix (or location was never enabled). */
    public GeoPoint getMyLocation() {
        Location location = mLocation;
        if (location == null && mMyLocationEnabled) {
            try {
                location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException | IllegalArgumentException e) {
                location = null;
            }
        }
        if (location == null) {
            return null;
        }
        return new GeoPoint((int) Math.round(location.getLatitude() * 1E6),
                (int) Math.round(location.getLongitude() * 1E6));
    }
}
