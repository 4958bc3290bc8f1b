/*
 * Serves the area search screen in three ways: it turns the "getUserLocations" request callbacks
 * into view calls, offers Places autocomplete predictions for typed text, and geocodes either a
 * picked place's title or the device's last known location. The sessionToken field is shared by
 * searchPlaces and fetchPlaceDetails, so the predictions and the later pick fall in one session.
 * All geocoding goes through geocode, which runs the Geocoder on a new thread and posts the result
 * back to the main looper. As a result, every view callback that follows a lookup runs on the main
 * thread.
 */
package app.search

import scheduler.SchedulerProvider
import android.content.Context
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.util.AppSettings
import app.util.PermissionHelper
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import places.LocationView
import places.Place
import java.io.IOException
import java.util.Locale
import app.R
import app.tradein.repository.AlrelioRepository
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import logging.Logger

class SearchAreaPresenter
    (alrelioRepository: AlrelioRepository, searchAreaView: base.BaseView2, baseSchedulerProvider: scheduler.SchedulerProvider, context: Context) : BaseAlrelioPresenter(alrelioRepository, baseSchedulerProvider, searchAreaView, context) {

    // The cast throws a ClassCastException at construction if the view passed in does not
    // implement SearchAreaView.
    private val searchAreaView = searchAreaView as SearchAreaView

    private fun handleLocations(response: AlrelioResponse<ArrayList<ConsumerAddress>>) {
        Logger.info("getConsumerLocations call successful")
        searchAreaView.showConsumerLocations(response.data)
    }

    // Shows the same "failed to load locations" toast whatever call failed, because onError does
    // not look at the call tag.
    private fun handleError(e : Throwable?) {
        searchAreaView.showToastMessage(context.getString(R.string.failed_load_locations), true)
        Logger.error("getConsumerLocations call in error" + e?.message)
    }

    // Unlike onFailure and onSuccess, this reacts to every call tag, then lets the base presenter
    // do its own handling.
    override fun onError(callTag: String, e: Throwable?, intParams: HashMap<String, Any>?) {
        handleError(e)
        super.onError(callTag,e,intParams)
    }

    // Only "getUserLocations" failures reach the view, with the server's message; other tags are
    // dropped, and the base class is not called.
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any>?) {
        if (callTag == "getUserLocations") searchAreaView.showToastMessage(response?.msg, true)
    }


    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any>?) {
        // The response itself is cast to the AlrelioResponse type wrapping the address list.
        if (callTag == "getUserLocations") handleLocations(response as AlrelioResponse<java.util.ArrayList<ConsumerAddress>>)
    }

    // A success without data takes the same path, so showConsumerLocations receives whatever data
    // the response holds, which may be null.
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any>?) {
        onSuccess(callTag,response,intParams)
    }

    // Null means the next searchPlaces call opens a new session. It is created on the first query
    // and cleared by fetchPlaceDetails.
    private var sessionToken: AutocompleteSessionToken? = null

    /** Null until Places has been initialised by the app. */
    private fun placesClient(): PlacesClient? =
        if (Places.isInitialized()) Places.createClient(context) else null

    /** Offers the places whose text matches the query, limited to the configured countries. */
    fun searchPlaces(query: CharSequence?) {
        val client = placesClient()
        // An empty list is pushed rather than returning silently, so results from an earlier query
        // do not stay on screen.
        if (query.isNullOrBlank() || client == null) {
            searchAreaView.showPlaces(emptyList())
            return
        }
        // The token is reused across successive queries until a place is fetched.
        if (sessionToken == null) sessionToken = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries(AppSettings.countries())
            .setSessionToken(sessionToken)
            .setQuery(query.toString())
            .build()
        // Each of the two listeners below calls onSearchFinished, so the view's search indicator
        // ends on both success and failure.
        searchAreaView.onSearchStarted()
        client.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                searchAreaView.onSearchFinished()
                // getFullText(null) gives the plain text with no highlight spans, and that text
                // becomes the Place title used later by fetchPlaceDetails.
                searchAreaView.showPlaces(response.autocompletePredictions.map { Place(it.getFullText(null).toString(), it.placeId) })
            }
            .addOnFailureListener { e ->
                searchAreaView.onSearchFinished()
                // On failure the shown list is left as it was; the error is only logged.
                Logger.error("searchPlaces failed " + e.message)
            }
    }

    /** Looks the place's text up and hands on the first address found for it. */
    fun fetchPlaceDetails(place: Place) {
        val title = place.title
        // A missing title fails at once through onLocationError, and the session token is kept.
        if (title.isNullOrEmpty()) {
            onLocationError()
            return
        }
        // At most one match is asked for. A null list, which is also what an IOException yields,
        // takes the error path the same as an empty one.
        geocode({ it.getFromLocationName(title, 1) }) { addresses ->
            if (addresses.isNullOrEmpty()) onLocationError() else searchAreaView.onPlaceDetailsFetched(addresses[0])
        }
        // A picked place ends the autocomplete session.
        sessionToken = null
    }

    /** The first run of digits of an allowed pin code length in the text, or null. */
    fun extractPinCode(addressText: String?): String? {
        // Null or empty text returns null without building a regex.
        if (addressText.isNullOrEmpty()) return null
        // Dropping a trailing end anchor lets the configured pattern match inside longer text. The
        // digit lookarounds then stop it from matching part of a longer number: with a setting of
        // "\\d{6}$", "Main Rd 560001 City" yields "560001", while "1234567" yields null.
        val pattern = AppSettings.postalCodeRegex().removeSuffix("$")
        return Regex("(?<!\\d)$pattern(?!\\d)").find(addressText)?.value
    }

    /** Asks for the location permission, then geocodes the last known location of the device. */
    fun requestCurrentLocation(activity: Activity) {
        PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, object : PermissionHelper.Callback {
            override fun onPermissionGranted() = fetchLastLocation(activity)

            // A plain denial is ignored: no progress was shown yet, so there is nothing to undo.
            override fun onPermissionDenied() {}

            override fun onPermissionDeniedForever() = searchAreaView.onPermissionDeniedForever()
        })
    }

    // The lint warning is suppressed because this is reached only from onPermissionGranted.
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation(activity: Activity) {
        searchAreaView.showLoading(context.getString(R.string.getting_address))
        // Both a missing LocationManager and a null result from LocationView.lastKnownLocation
        // leave location null.
        val location = (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.let { LocationView.lastKnownLocation(it) }
        if (location == null) {
            searchAreaView.hideProgress()
            // Without a location the view still gets a callback, with 0.0, 0.0 and null addresses
            // and pin, so it must treat null addresses as "not resolved".
            searchAreaView.onCurrentLocationResolved(0.0, 0.0, null, null)
        } else geocode({ it.getFromLocation(location.latitude, location.longitude, 1) }) { addresses ->
            searchAreaView.hideProgress()
            // The geocoder's postal code is preferred, and the first address line is searched only
            // when that is null; with no addresses the pin is null.
            val pin = addresses?.firstOrNull()?.let { it.postalCode ?: extractPinCode(it.getAddressLine(0)) }
            searchAreaView.onCurrentLocationResolved(location.latitude, location.longitude, addresses, pin)
        }
    }

    /** Runs the geocoder lookup off the main thread and hands the result back on it. */
    private fun geocode(lookup: (Geocoder) -> List<Address>?, onDone: (List<Address>?) -> Unit) {
        // The handler is bound to the main looper, so posting from the worker thread delivers
        // onDone on the main thread.
        val main = Handler(Looper.getMainLooper())
        Thread {
            // Only an IOException is turned into a null result; any other exception from lookup is
            // not caught here.
            val addresses = try {
                lookup(Geocoder(context, Locale.getDefault()))
            } catch (e: IOException) {
                Logger.error("geocoding failed " + e.message)
                null
            }
            // onDone runs even after a failure, receiving null, so callers always get exactly one
            // reply.
            main.post { onDone(addresses) }
        }.start()
    }

    // Hides progress as well, though fetchPlaceDetails does not show any itself.
    private fun onLocationError() {
        searchAreaView.hideProgress()
        searchAreaView.showToastMessage(context.getString(R.string.location_determine_error), true)
    }
}
