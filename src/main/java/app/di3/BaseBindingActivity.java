package app.di3;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;


import app.screen.ScreenController;
import places.LocationView;
import toolbar.ToolbarConfig;

/**
 * Base of the screens that keep a typed binding of their layout and need the device location:
 * the layout of getLayoutId is inflated into the shared toolbar frame, then onCreated runs, then
 * the location is asked for (with the permission) when the screen requires it on start.
 *
 * @param <B> the binding of the screen's layout
 */
public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity2 {

    private static final int REQUEST_LOCATION = 4101;

    protected B binding;
    protected B viewBinding;

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = viewBinding = (B) getBaseBinding(getLayoutId());
        setupToolbar();
        onCreated(savedInstanceState);
        if (isLocationRequiredOnStart()) requestLocation();
    }

    public void onCreated(Bundle savedInstanceState) {
        onActivityReady(savedInstanceState);
    }

    public void onActivityReady(Bundle savedInstanceState) {
        onActivityCreated(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    protected boolean hasOptionsMenu() {
        return false;
    }

    protected ToolbarConfig getToolbarOptions() {
        return getToolbarConfig();
    }

    protected ToolbarConfig getToolbarConfig() {
        return null;
    }

    protected ScreenController getScreenController() {
        return null;
    }

    protected void setupToolbar() {
    }

    protected boolean isLocationRequiredOnStart() {
        return shouldRequestPermissions();
    }

    /** Asks for the location permission if needed, then for the last known location. */
    protected void requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        fetchLastLocation();
    }

    private void fetchLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = manager == null ? null : LocationView.lastKnownLocation(manager);
        if (location == null) {
            onLocationUnavailable();
        } else {
            // The second argument tells a mocked (spoofed) location: 1, else 0.
            onLocationReceived(location, location.isFromMockProvider() ? 1 : 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLastLocation();
        } else {
            onLocationRequestFailed();
        }
    }

    protected void onLocationReceived(Location location, int isSpooferDetected) {
        onLocationFetched(location, isSpooferDetected);
    }

    protected void onLocationFetched(Location location, int isSpooferDetected) {
    }

    protected void onLocationRequestFailed() {
        onLocationUnavailable();
    }

    protected void onLocationUnavailable() {
    }
}
