/*
 * Base fragment that adds device location on top of BaseFragment. onViewCreated calls
 * initiateLocationFetcher, which, for the Play Services service type, creates the fused client, a
 * high-accuracy request and a callback that forwards results to onLocationReceived.
 * getCurrentLocation checks the fine-location permission, shows progress, reads the last known
 * location and reports it or toasts when none is available, hiding progress on every path. onPause
 * and onResume act only while mRequestingLocationUpdates is true. A static helper opens
 * turn-by-turn navigation in Google Maps or any geo-capable app.
 */
package alrelio.base.sdk.base.fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import resources.AppStrings;

import logging.Logger;

import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.PermissionUtils;

/**
 * A BaseFragment for Location Services
 */
public abstract class BaseLocationFragment extends BaseFragment {

    private static final String TAG = "BaseLocationFragment";

    protected boolean initRoute;

    /**
     * A flag to check whether the current location should be requested
     */
    protected boolean requestingCurrentLocation;

    /**
     * onPause and onResume act only when this is true.
     */
    protected boolean mRequestingLocationUpdates;

    /**
     * 10 seconds, used both as the desired interval and as the minimum interval.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * These stay null until initiateLocationFetcher runs with the Play Services type.
     */
    protected FusedLocationProviderClient mFusedLocationClient;
    protected LocationCallback mLocationCallBack;
    protected LocationRequest mLocationRequest;


    /**
     * Progress hooks bracket the last-location fetch in getCurrentLocation.
     */
    public abstract void hideProgress();

    /**
     * When client successfully gets the location, write your business logic inside this method
     * {@link #mLocationCallBack}
     */
    public abstract void onLocationReceived(Location location);

    /**
     * Called when the location permissions are not granted
     */
    public abstract void onLocationPermissionDenied();

    /**
     *  used to set estimation of time
     */
    public abstract void setUpEstimatedTime(String formattedTime);

    public abstract void showProgress();

    public void createLocationRequest() {
        // Both intervals are 10000 ms, so the fused provider is asked for high-accuracy fixes and
        // never delivers them faster than every 10 seconds.
        mLocationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_IN_MILLISECONDS)
                .setMinUpdateIntervalMillis(UPDATE_INTERVAL_IN_MILLISECONDS)
                .build();
    }


    public void getCurrentLocation() {
        // Uses the injected activity and this fragment for the permission check.
        PermissionUtils.checkPermissionAndRun(activity, this, "android.permission.ACCESS_FINE_LOCATION", () -> {
            // Progress is shown before the fetch; every branch of getCurrentLocationGoogle hides
            // it again.
            showProgress();
            // 1: fused location client
            if (getLocationServiceType() == ConstantsKt.GOOGLE_PLAY_SERVICES)
                getCurrentLocationGoogle();
        });
    }

    private void getCurrentLocationGoogle() {
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener((Activity) context, task -> {
                    if (task.isSuccessful()) {
                        Location location = task.getResult();
                        // A successful task can still carry a null location when no fix is cached;
                        // the user gets a toast and no callback runs.
                        if (location == null) {
                            Toast.makeText(context, AppStrings.locationUnavailable, Toast.LENGTH_LONG).show();
                            hideProgress();
                            return;
                        }
                        Logger.log("LAT " + location.getLatitude() + " LNG " + location.getLongitude());
                        // The result is delivered before progress is hidden.
                        onLocationReceived(location);
                        hideProgress();
                    } else {
                        // A failed task gets the same toast as a missing location.
                        Toast.makeText(context, AppStrings.locationUnavailable, Toast.LENGTH_LONG).show();
                        hideProgress();
                    }
                });
    }

    public LocationRequest getLocationRequest() {
        return mLocationRequest;
    }

    public int getLocationServiceType() {
        // Read on every call, so getCurrentLocation and stopLocationUpdates use the current
        // service type.
        return ActivityUtilsKt.getLocationServiceType();
    }

    public boolean getRequestingCurrentLocation() {
        return requestingCurrentLocation;
    }

    public AlrelioPref getAlrelioPref() {
        return alrelioPref;
    }

    private void initLocationCallBack() {
        mLocationCallBack = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of each delivered batch is passed on.
                onLocationReceived(locationResult.getLocations().get(0));
            }

        };
    }

    /**
     * This fires an intent to open Google Maps for navigation
     *
     * @param context Context of the activity
     * @param lat     Latitude
     * @param lng     Longitude
     * @param label   label that is to be shown in Map
     */
    public static void setMapsNavigation(Context context, double lat, double lng, String label) {
        Intent intent;
        // With Google Maps installed the intent is pinned to its activity; otherwise any app that
        // handles geo URIs may open it.
        if (ActivityUtilsKt.isGoogleMapsInstalled(context)) {
            // Locale.ENGLISH keeps a dot decimal separator; lat 12.5, lng 77.25 and label "Home"
            // give daddr=12.500000,77.250000 (Home).
            String url = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat, lng, label);
            intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        } else {
            // Plain concatenation uses Double.toString, so the same point becomes q=12.5,77.25.
            String uri = "geo:0,0?q=" + lat + "," + lng;
            intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        }
        context.startActivity(intent);
    }

    public void setRequestingCurrentLocation(boolean requestingCurrentLocation) {
        this.requestingCurrentLocation = requestingCurrentLocation;
    }

    public void startLocationUpdates() {
        // The denial callback fires when either the fine or the coarse permission is missing.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionDenied();
        }
    }

    /**
     * Synchronized on this fragment; for any other service type the client, request and callback
     * stay null.
     */
    public synchronized void initiateLocationFetcher(int serviceType) {
        if (serviceType == ConstantsKt.GOOGLE_PLAY_SERVICES) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            createLocationRequest();
            initLocationCallBack();
        }
    }

    public void stopLocationUpdates() {
        // Relies on the client and callback that initiateLocationFetcher built for the same
        // service type.
        if (getLocationServiceType() == ConstantsKt.GOOGLE_PLAY_SERVICES)
            mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop on pause only while the flag is set.
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission check runs again on resume while the flag is set.
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the toolbar is already configured; the injected context comes from
        // onCreateView.
        initiateLocationFetcher(getLocationServiceType());
    }

    /**
     * Source-only retention: the annotation marks service-type values for tools and readers and
     * leaves nothing in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationServiceTypes {
    }

}
