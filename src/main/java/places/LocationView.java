package places;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;

import com.alrelio.threesixty.R;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.util.PermissionHelper;
import base.BaseView2;

/**
 * A screen (an activity) that looks up the device's current address: fetchCurrentLocation asks for
 * the permission, reads the last known location, geocodes it and hands the result to the hooks.
 * Screens name the same hook in several ways; each name defaults to the next one.
 */
public interface LocationView extends BaseView2 {

    /** Asks for the location permission, then looks up the current address. */
    default void fetchCurrentLocation() {
        Activity activity = (Activity) this;
        PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionHelper.Callback() {
            @Override
            public void onPermissionGranted() {
                LocationView.this.onPermissionGranted();
                locate(activity);
            }

            @Override
            public void onPermissionDenied() {
                LocationView.this.onPermissionDenied();
            }

            @Override
            public void onPermissionDeniedForever() {
                LocationView.this.onPermissionDeniedForever();
            }
        });
    }

    @SuppressLint("MissingPermission")
    default void locate(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !LocationManagerCompat.isLocationEnabled(manager)) {
            onLocationSettingsDenied();
            return;
        }
        onLocationPermissionRequired(activity.getString(R.string.fetching_location));
        Location location = lastKnownLocation(manager);
        if (location == null) {
            onLocationFailed(activity);
        } else {
            geocode(activity, location.getLatitude(), location.getLongitude());
        }
    }

    /** The newest last known location of the enabled providers, or null. */
    @SuppressLint("MissingPermission")
    static Location lastKnownLocation(LocationManager manager) {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
        }
        return newest;
    }

    /** Looks the address up off the main thread and hands it on there. */
    default void geocode(Activity activity, double lat, double lng) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Address> addresses;
            try {
                addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(lat, lng, 1);
            } catch (IOException | IllegalArgumentException e) {
                addresses = null;
            }
            List<Address> found = addresses;
            main.post(() -> {
                if (activity.isFinishing()) return;
                if (found == null || found.isEmpty()) {
                    onLocationFailed(activity);
                    return;
                }
                hideProgress();
                onAddressesResolved(lat, lng, found, found.get(0).getPostalCode());
            });
        }).start();
    }

    default void onLocationFailed(Activity activity) {
        String message = activity.getString(R.string.location_not_found);
        hideProgress();
        showToastMessage(message, true);
        onLocationError(message);
    }

    // ---- started, with a status text ----
    default void onLocationPermissionRequired(String status) {
        onLoadingStarted(status);
    }

    default void onLoadingStarted(String status) {
        onRequestStarted(status);
    }

    default void onRequestStarted(String status) {
    }

    // ---- permission ----
    default void onPermissionGranted() {
    }

    default void onPermissionDenied() {
    }

    default void onPermissionDeniedForever() {
    }

    // ---- no location ----
    default void onLocationError(String message) {
        onLocationError();
    }

    default void onLocationError() {
        onAddressNotFound();
    }

    default void onAddressNotFound() {
    }

    default void onLocationSettingsDenied() {
        onLocationDisabled();
    }

    default void onLocationDisabled() {
    }

    // ---- place suggestions ----
    default void onPlacesLoaded(List<Place> places) {
        onPlaceSuggestions(places);
    }

    default void onPlaceSuggestions(List<Place> places) {
        onPlacesFetched(places);
    }

    default void onPlacesFetched(List<Place> places) {
    }

    default void onNoSuggestions() {
    }

    // ---- one address ----
    default void onAddressResolved(Address address) {
        onAddressSelected(address);
    }

    default void onAddressSelected(Address address) {
        onAddressFetched(address);
    }

    default void onAddressFetched(Address address) {
    }

    // ---- the current location's addresses ----
    default void onAddressesResolved(double lat, double lng, List<? extends Address> addresses, String postalCode) {
        onLocationDetailsFetched(lat, lng, addresses, postalCode);
    }

    default void onLocationDetailsFetched(double lat, double lng, List<? extends Address> addresses, String postalCode) {
        onLocationResolved(lat, lng, addresses, postalCode);
    }

    default void onLocationResolved(double lat, double lng, List<? extends Address> addresses, String postalCode) {
    }
}
