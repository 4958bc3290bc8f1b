/*
 * Finds the device location and turns it into addresses and a postal code, reporting every outcome
 * through a Listener that also supplies the Context, the location request and an activity-result
 * launcher. requestPermissionAndLocate starts the flow. Once fine location is granted, it checks
 * location settings and asks the fused provider for the last location, falling back to the Places
 * current-place lookup when that yields nothing. Coordinates from either source, or from a
 * selected autocomplete prediction, go to a GeocodeThread whose result comes back on the main
 * thread. The Places client and autocomplete session token are created lazily and kept for reuse,
 * and Places-based paths run only when mode is 1.
 */
package places

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import logging.Logger
import app.prefs.AlrelioPreferences
import app.util.AppSettings as AppConfig
import app.util.AppUtils
import app.util.PermissionHelper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.orhanobut.hawk.Hawk
import alrelio.base.sdk.common.CommonActivityResult
import java.io.IOException
import java.util.Locale

/**
 * Instances come only from Factory.create. The mode is fixed for the instance's life and gates
 * every Places API call and the settings check.
 */
class PlaceLocator private constructor(private val mode: Int, private val listener: Listener) {

    /**
     * ensurePlacesClient creates this on the first autocomplete or current-place lookup, and it is
     * reused afterwards. fetchPlaceById does not create it, so a selection made before any
     * autocomplete call does nothing. While the listener has no Context it stays null, and then
     * autocomplete does nothing while the current-place lookup reports an error.
     */
    private var placesClient: PlacesClient? = null
    /**
     * Created on the first autocomplete request and reused for all later ones; nothing here resets
     * it.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    private var geocoder: Geocoder? = null
    /**
     * Requested both when fetching a place by ID and when finding the current place. LAT_LNG is
     * what later steps geocode, and ADDRESS feeds the postal-code match.
     */
    private val placeFields = listOf(
        Place.Field.ID,
        Place.Field.NAME,
        Place.Field.LAT_LNG,
        Place.Field.ADDRESS
    )

    /**
     * The locator holds no Activity itself and reaches the Context, preferences and launcher only
     * through these methods. getContext may return null, and callers then skip the work or use an
     * empty string.
     */
    interface Listener {
        fun getContext(): Context?
        fun getAlrelioPref(): AlrelioPreferences
        fun hideProgress()
        // Final success callback of the permission flow, called after hideProgress. The first
        // entry of addresses is the one that passed the country check and supplied the postal
        // code.
        fun showLocationResult(
            latitude: Double,
            longitude: Double,
            addresses: List<Address>,
            postalCode: String?
        )

        fun showToastMessage(message: String, isLong: Boolean)
        fun showStatus(status: String)
        fun getLocationRequest(): LocationRequest
        fun onLocationReady()
        fun onLocationFailed()
        fun onPermissionDeniedForever()
        // The returned launcher gets its result handler replaced on each resolvable settings
        // failure, just before launch.
        fun getActivityResultLauncher(): CommonActivityResult<IntentSenderRequest, ActivityResult>
        fun onActivityResult(result: ActivityResult)
        // Receives only the first geocoded address of a place picked from the predictions.
        fun showAddress(addresses: Address)
        fun showPredictions(predictions: List<PlacePrediction>)
        // Called when location settings cannot be changed, whether the failure came as a
        // resolvable or a plain ApiException.
        fun onSettingsUnavailable()
    }

    /** Creates instances for a mode and a listener. */
    companion object Factory {
        fun create(mode: Int, listener: Listener): PlaceLocator {
            return PlaceLocator(mode, listener)
        }
    }

    // ---------- Public API ----------

    // Only mode 1 works with the Places API
    fun selectPlace(prediction: PlacePrediction) {
        // Other modes ignore the call. With mode 1 the place is fetched and its first geocoded
        // address goes to showAddress.
        if (mode == 1) fetchPlaceById(prediction.id)
    }

    fun autocomplete(query: CharSequence?) {
        if (mode == 1) requestAutocomplete(query)
    }

    /**
     * Prefers the Address's own postal code and falls back to scanning the joined address lines
     * with the configured pattern only when that is null or empty. A null address gives null,
     * because the joined text is empty and matchPostalCode returns null for it.
     */
    fun resolvePostalCode(address: Address?): String? {
        var postal = address?.postalCode
        if (postal.isNullOrEmpty()) {
            val full = joinAddressLines(address)
            postal = matchPostalCode(full)
        }
        return postal
    }

    fun matchPostalCode(fullAddress: String?): String? {
        // Null or empty input returns null before the pattern is compiled, and text with no match
        // also gives null.
        if (fullAddress.isNullOrEmpty()) return null
        // The first part of the full address that matches the configured pattern is returned.
        val match = AppConfig.postalCodeRegex().toRegex().find(fullAddress)
        return match?.value
    }

    fun requestPermissionAndLocate(
        locationProvider: FusedLocationProviderClient?,
        activity: AppCompatActivity?
    ) {
        val callback = object : PermissionHelper.Callback {
            @SuppressLint("MissingPermission")
            override fun onPermissionGranted() {
                // The settings check and the last-location request start together and neither
                // waits for the other, so onLocationReady and the location result can arrive in
                // either order.
                listener.showStatus(getStringFromResId(2131952044))
                checkSettings()
                requestLastLocation(locationProvider, activity)
            }

            override fun onPermissionDenied() {
                // no-op
            }

            override fun onPermissionDeniedForever() {
                // Persists the flag as false in Hawk before the listener is told.
                Hawk.put("shouldShowAutoLocation", false)
                listener.onPermissionDeniedForever()
            }
        }

        // An Activity Context must also be an AppCompatActivity, because it is cast to one for the
        // permission request.
        if (listener.getContext() is Activity) {
            PermissionHelper.requestPermission(
                listener.getContext() as AppCompatActivity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                callback
            )
        } else if (PermissionHelper.hasPermission(
                listener.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Without an Activity no prompt can be shown, so the granted path runs directly. If
            // the permission is missing, nothing happens and no listener method is called.
            callback.onPermissionGranted()
        }
    }

    // ---------- Implementation helpers ----------

    @SuppressLint("SwitchIntDef")
    fun checkSettings() {
        // Other modes return without any listener callback.
        if (mode == 1) {
            checkLocationSettings2()
        }
    }

    // for onSuccessListener

    private fun onSettingsSatisfied(response: LocationSettingsResponse) {
        // The response content is not read; reaching the success listener is enough to report
        // readiness.
        listener.onLocationReady()
    }

    // for onFailureListener
    private fun handleSettingsException(context: Context, e: Exception) {
        // ResolvableApiException is tested first because it is a subclass of ApiException. With
        // the branches reversed, resolvable failures would take the plain branch and the dialog
        // would never launch. Other exception types are ignored.
        when (e) {
            is ResolvableApiException -> {
                val status = e.statusCode
                // RESOLUTION_REQUIRED is the resolvable case, so only that code launches the resolution
                // dialog and other resolvable codes are dropped.
                if (status == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    // A SendIntentException from building or launching the request is swallowed,
                    // and no listener method is called.
                    try {
                        val req: IntentSenderRequest =
                            IntentSenderRequest.Builder((e as ResolvableApiException).resolution).build()
                        // The handler is set before launch so that this dialog's result reaches
                        // onResolutionResult together with this context.
                        listener.getActivityResultLauncher().setOnActivityResult {
                            onResolutionResult(context, it)
                        }
                        listener.getActivityResultLauncher().launch(req)
                    } catch (ignored: IntentSender.SendIntentException) {
                    }
                } else if (status == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                    listener.onSettingsUnavailable()
                }
            }

            is ApiException -> {
                val status = e.statusCode
                if (status == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                    listener.onSettingsUnavailable()
                }
            }
        }
    }

    private fun onResolutionResult(context: Context, result: ActivityResult) {
        // A cancelled dialog ends the flow with an error toast. Any other result code, including
        // success, is passed unchanged to listener.onActivityResult.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            listener.hideProgress()
            listener.showToastMessage(context.getString(R.string.location_determine_error), true)
        } else {
            listener.onActivityResult(result)
        }
    }

    // ---------- Fetch / Autocomplete / Geocode logic ----------

    private fun fetchPlaceById(placeId: String) {
        val request = FetchPlaceRequest.builder(placeId, placeFields).build()
        placesClient?.fetchPlace(request)?.addOnCompleteListener { onFetchPlaceComplete(it) }
    }

    private fun onFetchPlaceComplete(task: Task<FetchPlaceResponse>) {
        // A failed task and a place without coordinates both end in the same error toast. Only a
        // place with coordinates is geocoded, and the let below cannot skip, because a null latLng
        // has already returned.
        if (task.isSuccessful) {
            val place = task.result?.place
            if (place == null || place.latLng == null) {
                listener.hideProgress()
                listener.showToastMessage(getStringFromResId(R.string.location_determine_error), true)
                return
            }
            val ll = place.latLng
            ll?.let {
                geocodeAddresses(it.latitude, it.longitude) { addresses ->
                    onAddressesForPlace(addresses)
                }
            }
        } else {
            listener.hideProgress()
            listener.showToastMessage(getStringFromResId(R.string.location_determine_error), true)
        }
    }

    private fun onAddressesForPlace(addresses: List<Address>?) {
        // A null or empty list returns quietly here. invokeCallback has already hidden progress
        // and, for an empty list, shown the invalid-location toast.
        if (addresses.isNullOrEmpty()) return
        val addr = addresses[0]
        listener.showAddress(addr)
    }

    private fun addressFromPlace(place: Place?): String? {
        // This goes through matchPostalCode, so it gives a result only when the place address
        // contains a match for the postal pattern.
        val address = place?.address ?: return null
        return matchPostalCode(address)
    }

    private fun requestAutocomplete(query: CharSequence?) {
        ensurePlacesClient()
        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance()
        }
        // The country filter comes from AppConfig.countries(), and a null query is passed on as
        // null.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries(AppConfig.countries())
            .setSessionToken(sessionToken)
            .setQuery(query?.toString())
            .build()
        placesClient?.findAutocompletePredictions(request)?.addOnCompleteListener { onAutocompleteResult(it) }
    }

    private fun onAutocompleteResult(task: Task<FindAutocompletePredictionsResponse>) {
        // Failed, null or empty responses are dropped, so the listener hears nothing for them.
        if (task.isSuccessful && task.result != null && !task.result!!.autocompletePredictions.isEmpty()) {
            // Each prediction becomes a PlacePrediction made of its unstyled full text and its
            // place ID, in response order.
            val predictions = task.result!!.autocompletePredictions.map { prediction ->
                PlacePrediction(
                    prediction.getFullText(null).toString(),
                    prediction.placeId
                )
            }
            listener.showPredictions(predictions)
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation(
        locationProvider: FusedLocationProviderClient?,
        activity: AppCompatActivity?
    ) {
        // Both the provider and the activity are needed; the activity ties the completion listener
        // to its lifecycle. If either is missing, the flow goes straight to the current-place
        // lookup.
        if (locationProvider != null && activity != null) {
            locationProvider.lastLocation
                .addOnCompleteListener(activity) { onLastLocationComplete(it) }
        } else {
            tryCurrentPlace()
        }
    }

    private fun onLastLocationComplete(task: Task<Location>) {
        // A failed task and a successful task with no cached location both fall back to
        // tryCurrentPlace. In modes other than 1 that ends the flow with no callback.
        if (task.isSuccessful) {
            val location = task.result
            if (location != null) {
                val lat = location.latitude
                val lon = location.longitude
                Logger.info("LAT ${location.latitude} LNG ${lon}")
                // No Place is passed, so the postal code can only come from the geocoded Address.
                geocodeLatLng(lat, lon, null)
            } else {
                tryCurrentPlace()
            }
        } else {
            tryCurrentPlace()
        }
    }

    private fun geocodeLatLng(latitude: Double?, longitude: Double?, place: Place?) {
        // Geocoding is skipped with no callback if either coordinate is null, but every caller
        // here passes non-null values.
        if (latitude != null && longitude != null) {
            geocodeAddresses(latitude, longitude) { addresses: List<Address>? ->
                onGeocodedAddresses(
                    place,
                    latitude,
                    longitude,
                    addresses
                )
            }
        }
    }

    private fun onGeocodedAddresses(
        place: Place?,
        latitude: Double,
        longitude: Double,
        addresses: List<Address>?
    ) {
        // Rejects the result when there are no addresses, or when a logged-in user's first address
        // has a country code that differs from AppConfig.countries() ignoring case. For example,
        // 'de' against 'DE' passes, while a null country code counts as a mismatch. Logged-out
        // users skip the country check.
        if (addresses.isNullOrEmpty() || (AppUtils.isUserLoggedIn(listener.getAlrelioPref()) && !addresses[0].countryCode.equals(
                AppConfig.countries(), ignoreCase = true
            ))
        ) {
            handleError(null)
            return
        }
        // A match in the Places address is tried before the Address fields.
        val postal = resolveAddress(place, addresses[0])
        listener.hideProgress()
        listener.showLocationResult(latitude, longitude, addresses, postal)
    }

    private fun resolveAddress(place: Place?, address: Address?): String? {
        // The order is a pattern match in the Places address, then the Address's own postal code,
        // then a pattern match over its joined lines. The result is null if all three fail.
        var postal = addressFromPlace(place)
        if (postal.isNullOrEmpty()) {
            postal = resolvePostalCode(address)
        }
        return postal
    }

    @SuppressLint("MissingPermission")
    private fun tryCurrentPlace() {
        if (mode == 1) {
            findCurrentPlace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun findCurrentPlace() {
        ensurePlacesClient()
        // Uses the shared field list so the chosen place carries LAT_LNG and ADDRESS.
        val req = FindCurrentPlaceRequest.newInstance(placeFields)
        val task = placesClient?.findCurrentPlace(req)
        // A null task means no client exists because the listener has no Context, and this is
        // reported as an error.
        if (task == null) {
            handleError(null)
            return
        }
        // task and task2 refer to the same Task object: one is captured from the enclosing scope,
        // and the other is passed to the listener.
        task.addOnCompleteListener { task2 -> onCurrentPlaceComplete(task, task2) }
    }

    private fun onCurrentPlaceComplete(
        task: Task<*>,
        task2: Task<FindCurrentPlaceResponse>
    ) {
        // Success also needs a non-null response. Otherwise the task's exception, which may be
        // null, goes to handleError.
        if (task.isSuccessful && task2.result != null) {
            onCurrentPlaceResponse(task2.result!!)
        } else {
            handleError(task.exception)
        }
    }

    private fun onCurrentPlaceResponse(response: FindCurrentPlaceResponse) {
        // Picks the highest-likelihood place: for likelihoods 0.2 and 0.7 the 0.7 place wins. An
        // empty list gives null, which is handled as an error.
        val best = response.placeLikelihoods.maxByOrNull { it.likelihood }
        val place = best?.place
        val latLng = place?.latLng
        if (latLng == null) {
            handleError(null)
            return
        }
        // The place is passed on so that its address can supply the postal code ahead of the
        // geocoded one.
        geocodeLatLng(latLng.latitude, latLng.longitude, place)
    }

    private fun handleError(ex: Exception?) {
        // With a null exception, the logged text is the string "null", because concatenating a
        // null message with "" produces it.
        Logger.error(ex?.message + "")
        // The order is toast, then onLocationFailed, then hideProgress.
        listener.showToastMessage(getStringFromResId(R.string.location_determine_error), true)
        listener.onLocationFailed()
        listener.hideProgress()
    }

    private fun geocodeAddresses(latitude: Double, longitude: Double, onDone: (List<Address>?) -> Unit) {
        // Starts the retry count at 1, and geocodeWithRetry counts up from there.
        geocodeWithRetry(1, latitude, longitude, onDone)
    }

    private fun startGeocodeThread(
        latitude: Double,
        longitude: Double,
        ctx: Context?,
        onDone: (List<Address>?) -> Unit
    ) {
        // GeocodeThread builds its own Geocoder from the given context.
        GeocodeThread(ctx, latitude, longitude, onDone).start()
    }

    private fun geocodeWithRetry(
        retries: Int,
        latitude: Double,
        longitude: Double,
        onDone: (List<Address>?) -> Unit
    ) {
        try {
            if (geocoder == null) {
                geocoder = listener.getContext()?.let { Geocoder(it, Locale.getDefault()) }
            }
            startGeocodeThread(
                latitude,
                longitude,
                listener.getContext()
            ) { list: List<Address>? -> invokeCallback(onDone, list) }
        } catch (ioe: IOException) {
            @Suppress("KotlinConstantConditions")
            if (retries + 1 < 12) {
                geocodeWithRetry(retries + 1, latitude, longitude, onDone)
            }
        }
    }

    private fun invokeCallback(onDone: (List<Address>?) -> Unit, list: List<Address>?) {
        // There are three cases: null hides progress only; an empty list hides progress and shows
        // the invalid-location toast; a non-empty list leaves progress as it is. In every case
        // onDone runs after those steps.
        if (list != null) {
            if (list.isEmpty()) {
                listener.hideProgress()
                listener.showToastMessage(getStringFromResId(R.string.revf_location_invalid), true)
            }
        } else {
            listener.hideProgress()
        }
        onDone(list)
    }

    /**
     * Looks up addresses for a coordinate on a background thread. The result is posted to
     * the main thread; on API 33+ it is posted from the geocoder callback.
     */
    class GeocodeThread(
        private val context: Context?,
        private val latitude: Double,
        private val longitude: Double,
        private val function: (List<Address>?) -> Unit
    ) : Thread() {
        /**
         * The Geocoder is created on this worker thread. A null context gives no Geocoder, which
         * leads to a null result on API 33+ and, below 33, through the safe call.
         */
        override fun run() {
            val gc = context?.let { Geocoder(it, Locale.getDefault()) }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Use listener API on 33+
                    if (gc != null) {
                        // Asks for at most one address. Both listener methods post back to the
                        // main looper, so the callback never runs on this thread.
                        gc.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(location: List<Address>) {
                                Handler(Looper.getMainLooper()).post { deliverResult(function, location) }
                            }

                            override fun onError(errorMessage: String?) {
                                // Errors are delivered as null rather than as an empty list, so
                                // invokeCallback hides progress without showing the
                                // invalid-location toast.
                                Handler(Looper.getMainLooper()).post { deliverEmpty(function) }
                            }
                        })
                    } else {
                        Handler(Looper.getMainLooper()).post { deliverEmpty(function) }
                    }
                } else {
                    @Suppress("DEPRECATION")
                    val results = gc?.getFromLocation(latitude, longitude, 1)
                    Handler(Looper.getMainLooper()).post { deliverList(function, results) }
                }
            } catch (e: IOException) {
                // An IOException from the lookup is also delivered as null.
                Handler(Looper.getMainLooper()).post { deliverEmpty(function) }
            }
        }

        /**
         * These helpers forward to the callback unchanged and keep null apart from a list, because
         * invokeCallback treats the two differently.
         */
        companion object {
            private fun deliverResult(function: (List<Address>?) -> Unit, location: List<Address>) {
                function(location)
            }

            private fun deliverList(function: (List<Address>?) -> Unit, data: List<Address>?) {
                function(data)
            }

            private fun deliverEmpty(function: (List<Address>?) -> Unit) {
                function(null)
            }
        }
    }

    private fun joinAddressLines(address: Address?): String {
        val sb = StringBuilder("")
        if (address != null && address.maxAddressLineIndex >= 0) {
            sb.append(address.getAddressLine(0))
            val lines = address.maxAddressLineIndex
            // Every remaining line up to the last index is appended, separated by a space.
            for (i in 1..lines) {
                // A line that throws is logged and skipped, and the join continues with the next
                // index.
                try {
                    sb.append(" ").append(address.getAddressLine(i))
                } catch (e: Exception) {
                    Logger.info("Exception in getting address line")
                }
            }
        }
        return sb.toString()
    }

    private fun getStringFromResId(resId: Int): String {
        // Returns an empty string while the listener has no Context, so toasts then carry empty
        // text.
        return listener.getContext()?.getString(resId) ?: ""
    }

    private fun ensurePlacesClient() {
        // The client is created only once and only when a Context exists; later calls keep the
        // first client.
        if (placesClient != null) return
        listener.getContext()?.let {
            placesClient = Places.createClient(it)
        }
    }

    private fun checkLocationSettings2() {
        // A null Context returns without calling the listener. Any Context can run the check, but
        // the failure listener is attached only for an Activity and tied to its lifecycle, so a
        // non-Activity Context never gets failure callbacks.
        val activity = listener.getContext() ?: return
        val builder = LocationSettingsRequest.Builder().addLocationRequest(listener.getLocationRequest())
        val settingsClient = LocationServices.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnSuccessListener { response -> onSettingsSatisfied(response) }
        if (activity is Activity) {
            task.addOnFailureListener(activity) { e -> handleSettingsException(activity, e) }
        }
    }
}
